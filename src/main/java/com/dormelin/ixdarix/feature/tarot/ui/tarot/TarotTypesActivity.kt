/*
 * Hosts a ViewPager2 with one divination page per entry in tarotTypes and ties the pages to a
 * shared TarotTypesViewModel, an end-side drawer menu, a shake detector and custom back handling.
 * Subclasses supply the types, the default type, the handlers and the ask listener. onCreate first
 * copies the intent extras into the shared view model, then builds the binding and the pager. Each
 * time the pager settles, that page's view model becomes the drawer's data source, the ask
 * controls are recomputed, and a page lacking its required coin pushes an introduction fragment.
 * Page view models report shuffle, spread, reset, finish, card and coin events through
 * OnTarotTypeCallback, and a disabled pager (isPagerBlocked) blocks shaking, back and spread
 * reshuffles.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.addCallback
import androidx.core.content.IntentCompat
import androidx.databinding.ObservableArrayList
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.ixdarix.lib.tarot.view.tarot.Coin
import com.dormelin.ixdarix.core.designsystem.app.DesignSystemActivity
import com.dormelin.ixdarix.core.designsystem.util.CrashReporter
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.designsystem.view.dispatchInsetsToChildren
import com.dormelin.ixdarix.core.designsystem.widget.BottomAskView
import com.dormelin.ixdarix.core.designsystem.widget.openDrawerWithCallback
import com.dormelin.ixdarix.core.designsystem.widget.showActivityToast
import com.dormelin.ixdarix.core.model.channel.ChannelAuditState
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.model.user.Diviner
import com.dormelin.ixdarix.core.shake.OnShakerListener
import com.dormelin.ixdarix.core.shake.Shaker
import com.dormelin.ixdarix.core.shake.bindToLifecycle
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotTypesActivityBinding
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotTypesActivityMenuLayoutBinding
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckSelectedCard
import java.io.File
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionFragment
import com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroArgs
import com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroFragment
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionFragment
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionFragment
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.OnTarotTypeCallback
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeFragmentStateAdapter
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel
import com.dormelin.ixdarix.v3.app.TeenagersModeManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Page positions follow the order of tarotTypes: viewPager.currentItem indexes straight into it,
 * and indexOf is used to jump to TAROT or to defaultTarotType.
 */
abstract class TarotTypesActivity : DesignSystemActivity(), OnTarotTypeCallback {
    abstract val tarotTypes: Array<TarotType>

    abstract val defaultTarotType: TarotType

    abstract val actionsHandler: TarotTypesActionsHandler

    abstract val menuActionsHandler: TarotTypesMenuActionsHandler

    abstract val askClickListener: BottomAskView.OnAskClickListener

    private lateinit var tarotTypeFragmentStateAdapter: TarotTypeFragmentStateAdapter
    lateinit var binding: FeatureTarotUiTarotTypesActivityBinding

    /**
     * Null when the adapter holds no fragment for the current position. Because the adapter is
     * lateinit, reading this before the pager is set up in onCreate throws.
     */
    val currentViewModel: TarotTypeViewModel?
        get() = tarotTypeFragmentStateAdapter.getTypeFragment(binding.viewPager.currentItem)?.viewModel

    /**
     * Inflated once, then used as the navigation drawer header. Its typeViewModel is rebound every
     * time the pager settles on a page.
     */
    private val menuBinding by lazy {
        FeatureTarotUiTarotTypesActivityMenuLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity, so every page and the drawer share one instance of diviner, deck
     * cards, audit state and ask flags.
     */
    val tarotTypesViewModel: TarotTypesViewModel by lazy {
        ViewModelProvider(this)[TarotTypesViewModel::class.java]
    }

    /**
     * When an item is tapped, openDrawerWithCallback is called on the end-side drawer, and the
     * coin is added in its callback. The coin therefore goes to whichever page is current when the
     * callback runs. A null item does nothing.
     */
    private val coinsFunctionItemAdapter = CoinsFunctionItemAdapter().apply {
        setOnItemClickListener { adapter, _, position ->
            (adapter as CoinsFunctionItemAdapter).getItem(position)?.let { item ->
                binding.drawerLayout.openDrawerWithCallback(MENU_DIRECTION) {
                    currentViewModel?.addCoinsFunctionCoin(item.coin)
                }
            }
        }
    }

    /**
     * Copies the current page's coinsFunctionItems into the drawer adapter as a new list. It is
     * attached to exactly one page's list at a time; see the idle handler in onCreate.
     */
    private val coinsFunctionsChangedCallback = object : TarotCoinsFunctionsChangedCallback() {
        override fun onChanged(sender: ObservableArrayList<CoinsFunctionItemUiState>) {
            coinsFunctionItemAdapter.setNewData(sender.toMutableList())
        }
    }

    /**
     * A shake reshuffles the current page only when no fragment is on the back stack, the drawer
     * is closed and paging is not blocked. The ask view fades out first. The shaker is created
     * lazily when bindToLifecycle is called in onCreate.
     */
    private val shaker: Shaker by lazy {
        Shaker.create(this, object : OnShakerListener {
            override fun onShake() {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    return
                }

                if (binding.drawerLayout.isDrawerOpen(MENU_DIRECTION)) {
                    return
                }

                if (this@TarotTypesActivity.isPagerBlocked) {
                    return
                }

                binding.actionsLayout.askView.hideWithFade()
                currentViewModel?.reshuffleForShake()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null. onShuffle reads it back from the shared view model to decide whether a
        // diviner is present.
        val diviner = IntentCompat.getParcelableExtra(intent, "diviner", Diviner::class.java)
        val deckSelectedCards = IntentCompat.getParcelableArrayListExtra(
            intent,
            "deck_selected_card_list",
            DeckSelectedCard::class.java,
        )?.also {
            // The extra is removed after reading. A recreated activity keeps its view model, so
            // reading the extra again would add the same cards a second time.
            intent.removeExtra("deck_selected_card_list")
        }

        tarotTypesViewModel.diviner.set(diviner)
        deckSelectedCards?.let {
            tarotTypesViewModel.deckSelectedCards.addAll(it)
        }
        tarotTypesViewModel.showAskArea.set(true)
        tarotTypesViewModel.showSpreadButton.set(true)
        TeenagersModeManager.fetchTeenagersMode()

        // Registered non-recursively, so only fragments of supportFragmentManager itself are seen.
        // When a function or deck introduction is detached, the page is checked again. For
        // example, leaving the LENORMAND intro without a decision coin moves the pager to the
        // TAROT page. TAROT always passes.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    // Falls back to the tarot page when the current type's coin is missing.
                    if (f is FunctionIntroductionFragment || f is DeckIntroductionFragment) {
                        when (tarotTypes[binding.viewPager.currentItem]) {
                            TarotType.TAROT -> true
                            TarotType.LENORMAND -> tarotTypesViewModel.hasDecisionCoin()
                            TarotType.ORACLE -> tarotTypesViewModel.hasCopperCash()
                        }.let {
                            if (!it) {
                                binding.viewPager.setCurrentItem(tarotTypes.indexOf(TarotType.TAROT))
                            }
                        }
                    }
                }
            },
            false,
        )

        // This must be assigned before anything reads currentViewModel or isPagerBlocked. The
        // fragment callback above only reads binding later, when a fragment detaches.
        binding = FeatureTarotUiTarotTypesActivityBinding.inflate(layoutInflater)
        binding.apply {
            lifecycleOwner = this@TarotTypesActivity
            viewModel = tarotTypesViewModel
            actionsHandler = this@TarotTypesActivity.actionsHandler

            drawerLayout.run {
                setStatusBarBackgroundColor(Color.TRANSPARENT)
                setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            viewPager.run {
                dispatchInsetsToChildren()
                tarotTypeFragmentStateAdapter =
                    TarotTypeFragmentStateAdapter(
                        supportFragmentManager,
                        lifecycle,
                        tarotTypes,
                    )
                // Keeps every page within the offscreen range, so getTypeFragment can reach each
                // page's fragment and the pages keep their state while swiping.
                offscreenPageLimit = tarotTypes.size
                adapter = tarotTypeFragmentStateAdapter
                registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                        }

                        // Work is done only when scrolling becomes idle, so it runs once per
                        // settled page change rather than on every scroll frame.
                        override fun onPageScrollStateChanged(state: Int) {
                            if (ViewPager2.SCROLL_STATE_IDLE != state) {
                                return
                            }
                            //Clear old
                            with(tarotTypeFragmentStateAdapter) {
                                (0 until itemCount).forEach {
                                    getTypeFragment(it)?.viewModel?.run {
                                        coinsFunctionItems.removeOnListChangedCallback(
                                            coinsFunctionsChangedCallback,
                                        )
                                    }
                                }
                            }

                            currentViewModel?.let {
                                menuBinding.typeViewModel = it
                                val coinsFunctionItems = it.coinsFunctionItems
                                coinsFunctionItems.addOnListChangedCallback(
                                    coinsFunctionsChangedCallback,
                                )
                                // Called directly because the list callback only fires on later
                                // changes. This call fills the adapter right away.
                                coinsFunctionsChangedCallback.onChanged(coinsFunctionItems)

                                tryShowAskQuestionButton(it)
                                // The ask view appears only when the page has spread positions,
                                // has drawn cards, and every card in the spread is flipped.
                                // Otherwise it fades out.
                                if (it.hasSpreadPositions() &&
                                    it.hasDrewCards() &&
                                    it.isSpreadAllCardFlipped()
                                ) {
                                    binding.actionsLayout.askView.showWithFade()
                                } else {
                                    binding.actionsLayout.askView.hideWithFade()
                                }

                                // LENORMAND needs a decision coin and ORACLE needs copper cash.
                                // Without it, the matching function introduction is pushed. With
                                // copper cash, the oracle page loads the user's options and
                                // settings. If the chosen deck is not downloaded, swiping is
                                // disabled until onReset turns it back on.
                                when (it.tarotType) {
                                    TarotType.TAROT -> Unit

                                    TarotType.LENORMAND -> {
                                        if (!tarotTypesViewModel.hasDecisionCoin()) {
                                            navigateToFunctionIntroductionUi(TarotType.LENORMAND)
                                        }
                                    }

                                    TarotType.ORACLE -> {
                                        if (tarotTypesViewModel.hasCopperCash()) {
                                            lifecycleScope.launch {
                                                currentViewModel?.run {
                                                    if (loadUserTarotOptions()) {
                                                        fetchUserTarotSettings()?.let {
                                                            if (!isOracleDeckDownloaded(it)) {
                                                                //Disable paging
                                                                binding.viewPager.isUserInputEnabled = false
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            navigateToFunctionIntroductionUi(TarotType.ORACLE)
                                        }
                                    }
                                }
                            }
                        }
                    },
                )
                // Opens on the default type's page. Its index comes from tarotTypes.
                setCurrentItem(tarotTypes.indexOf(this@TarotTypesActivity.defaultTarotType))
            }

            menuBinding.run {
                menuActionsHandler = this@TarotTypesActivity.menuActionsHandler
                this.diviner = diviner
                // Vertical dividers between menu rows: inset 15dp at the start, no inset at the
                // end, and no divider after the last row.
                val divider = MaterialDividerItemDecoration(
                    this@TarotTypesActivity,
                    MaterialDividerItemDecoration.VERTICAL,
                ).apply {
                    dividerInsetEnd = 0
                    isLastItemDecorated = false
                    dividerInsetStart = this@TarotTypesActivity.dpToPx(15f)
                }
                menuList.addItemDecoration(divider)
                menuList.adapter = coinsFunctionItemAdapter
            }
            navigationView.addHeaderView(menuBinding.root)

            // The subclass listener receives taps on the ask view in the actions layout.
            actionsLayout.askView.onAskClickListener = this@TarotTypesActivity.askClickListener
        }

        setContentView(binding.root)
        (binding.root as ViewGroup).dispatchInsetsToChildren()
        // Back is handled in this order. Pop a stacked fragment; otherwise close the drawer. A
        // blocked pager or a busy page swallows the press. A page with spread positions, drawn
        // cards or added coins is reset through shuffleForNoSpread. Only when none of these apply
        // is this callback removed and back dispatched again, which hands it to the activity's
        // default handling.
        onBackPressedDispatcher.addCallback {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
                return@addCallback
            }

            if (binding.drawerLayout.isDrawerOpen(MENU_DIRECTION)) {
                binding.drawerLayout.closeDrawer(MENU_DIRECTION)
                return@addCallback
            }

            if (this@TarotTypesActivity.isPagerBlocked) {
                return@addCallback
            }

            currentViewModel?.run {
                if (!isIdle()) {
                    return@addCallback
                }
                if (hasSpreadPositions() || hasDrewCards() || hasCoinsAdded()) {
                    binding.actionsLayout.askView.hideWithFade()
                    shuffleForNoSpread(this@TarotTypesActivity)
                    return@addCallback
                }
            }

            remove()
            onBackPressedDispatcher.onBackPressed()
        }
        shaker.bindToLifecycle(lifecycle)

        // These steps run one after another: start the rotations once resumed, then sync unlock
        // states. The audit collector is launched as a child because repeatOnLifecycle suspends
        // until the lifecycle is destroyed.
        lifecycleScope.launch {
            lifecycle.withResumed {
                startSecondaryAnimationOnView()
                startPrimaryAnimationOnView()
            }
            lifecycle.withStarted {
                tarotTypesViewModel.syncFunctionUnlockStates()
            }
            launch {
                tarotTypesViewModel.auditState.collect { onAuditStateChanged(it) }
            }
            // The channel's audit state is checked again on each resume; a check still running
            // on pause is cancelled.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    tarotTypesViewModel.refreshChannel()
                }
            }
        }
    }

    /**
     * Does nothing while divination is disabled. Here divinationenabled only means a diviner is
     * present. For example, with no diviner and a small drawn-card count, onlyUseEnabled becomes
     * true and the ask view shows content with (false, true).
     */
    override fun onShuffle(tarotTypeViewModel: TarotTypeViewModel) {
        if (!tarotTypesViewModel.isDivinationEnabled()) return
        val diviner = tarotTypesViewModel.diviner.get()
        val divinationenabled = diviner != null
        val options = tarotTypeViewModel
        options.onlyUseEnabled.set(!divinationenabled && options.isDrewCardCountSmall())
        options.shuffling.set(true)
        binding.actionsLayout.askView.showContent(divinationenabled, options.onlyUseEnabled.get())
    }

    /**
     * Ignored while paging is blocked. Otherwise the ask view is hidden and the page is
     * reshuffled.
     */
    override fun onSpreadReady(tarotTypeViewModel: TarotTypeViewModel) {
        if (isPagerBlocked) return

        binding.actionsLayout.askView.hideWithFade()
        tarotTypeViewModel.reshuffle()
    }

    /**
     * Recomputes the ask controls for the current page on every audit emission. The recomputation
     * reads isChannelNeedAudit itself.
     */
    private fun onAuditStateChanged(state: ChannelAuditState) {
        tryShowAskQuestionButton(currentViewModel)
    }

    /**
     * True only while user swiping is disabled. In this class that happens only in the oracle
     * branch of the idle handler, and onReset clears it.
     */
    val isPagerBlocked: Boolean
        get() = !binding.viewPager.isUserInputEnabled

    /**
     * Any reset restores swiping, which unblocks shaking, back and spread reshuffles for every
     * page.
     */
    override fun onReset(tarotTypeViewModel: TarotTypeViewModel) {
        binding.viewPager.run {
            if (!isUserInputEnabled) {
                isUserInputEnabled = true
            }
        }
        binding.actionsLayout.askView.hideWithFade()
    }

    /**
     * Deck cards passed in through the intent are shown once, on the TAROT page. A copy is handed
     * over before the shared list is cleared, so later finishes do not show them again.
     */
    override fun onFinish(tarotTypeViewModel: TarotTypeViewModel) {
        tryShowAskQuestionButton(tarotTypeViewModel)
        if (TarotType.TAROT == tarotTypeViewModel.tarotType && tarotTypesViewModel.deckSelectedCards.isNotEmpty()) {
            tarotTypesViewModel.deckSelectedCards.run {
                tarotTypeViewModel.showSelectedCards(toMutableList())
                clear()
            }
        }
    }

    override fun onCardSelected(
        tarotTypeViewModel: TarotTypeViewModel,
        card: TarotCard?,
    ) {
        // A null card returns without navigating.
        navigateToCardIntroductionUi(tarotTypeViewModel.tarotType, card ?: return)
    }

    override fun onCoinTossed(
        tarotTypeViewModel: TarotTypeViewModel,
        coin: Coin,
    ) {
        navigateToDecisionCoinIntroductionUi(coin)
    }

    protected fun navigateToCardIntroductionUi(
        tarotType: TarotType,
        card: TarotCard,
    ) {
        // withResumed postpones the transaction until the activity is resumed, which avoids
        // committing after its state has been saved. The fragment is added above the pager and
        // placed on the back stack, so back pops it first.
        lifecycleScope.launch {
            lifecycle.withResumed {
                supportFragmentManager.beginTransaction().run {
                    add(R.id.fragment_container, CardIntroductionFragment.newInstance(tarotType, card))
                    addToBackStack(null)
                    commit()
                }
            }
        }
    }

    /**
     * Opens the coin introduction using only the coin's name and deck id. Like the other
     * introductions, it is stacked and waits for the resumed state.
     */
    protected fun navigateToDecisionCoinIntroductionUi(coin: Coin) {
        lifecycleScope.launch {
            lifecycle.withResumed {
                supportFragmentManager.beginTransaction().run {
                    add(
                        R.id.fragment_container,
                        CoinIntroFragment.newInstance(
                            CoinIntroArgs(
                                coinName = coin.name,
                                deckId = coin.deckId,
                            ),
                        ),
                    )
                    addToBackStack(null)
                    commit()
                }
            }
        }
    }

    private fun navigateToFunctionIntroductionUi(tarotType: TarotType) {
        // Only LENORMAND and ORACLE reach this method from this class. TAROT has no function id
        // and throws.
        val functionId = when (tarotType) {
            TarotType.TAROT -> throw NotImplementedError()
            TarotType.LENORMAND -> "7"
            TarotType.ORACLE -> "10"
        }
        lifecycleScope.launch {
            lifecycle.withResumed {
                supportFragmentManager.beginTransaction().run {
                    add(
                        R.id.fragment_container,
                        FunctionIntroductionFragment.newInstance(
                            tarotType,
                            functionId,
                        ),
                    )
                    addToBackStack(null)
                    commit()
                }
            }
        }
    }

    /**
     * The view model is the lambda's receiver, and the lambda also gets the saved file. If there
     * is no current page, nothing runs. Any failure shows a toast, prints the stack trace and
     * reports it to CrashReporter.
     */
    fun screenshot(onScreenshot: TarotTypeViewModel.(File) -> Unit) {
        lifecycleScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                showActivityToast(R.string.screenshot_failed)
                throwable.printStackTrace()
                CrashReporter.recordException(throwable)
            },
        ) {
            currentViewModel?.let {
                onScreenshot(it, it.saveScreenshot(this@TarotTypesActivity))
            }
        }
    }

    /**
     * The checks run inside a coroutine, so they take effect after this method returns. The caller
     * gets the Job.
     */
    private fun tryShowAskQuestionButton(tarotTypeViewModel: TarotTypeViewModel?): Job = lifecycleScope.launch {
        tarotTypesViewModel.apply {
            // While the channel is under audit, every ask and spread control is hidden;
            // otherwise the ask button and title show, and the ask area and spread option follow
            // isDivinationEnabled and the page's canShowAskArea.
            if (isChannelNeedAudit()) {
                showAskButton.set(false)
                showAskArea.set(false)
                showAskTitle.set(false)
                tarotTypeViewModel?.let {
                    it.showAskOption.set(false)
                    it.showSpreadOption.set(false)
                    it.showAskFlag.set(false)
                }
            } else {
                showAskButton.set(true)
                showAskTitle.set(true)
                tarotTypeViewModel?.let {
                    it.showAskOption.set(true)
                    it.showAskFlag.set(true)
                }

                if (isDivinationEnabled()) {
                    tarotTypeViewModel?.let {
                        it.canShowAskArea().let { visible ->
                            showAskArea.set(visible)
                            it.showSpreadOption.set(visible)
                        }
                    }
                } else {
                    showAskArea.set(false)
                    tarotTypeViewModel?.let {
                        it.showSpreadOption.set(false)
                    }
                }
            }
            // This applies whatever the audit state: the spread button shows only while the page
            // has no spread positions.
            tarotTypeViewModel?.let {
                showSpreadButton.set(!it.hasSpreadPositions())
            }
        }
    }

    private fun startSecondaryAnimationOnView() {
        binding.actionsLayout.imageView.run {
            startAnimation(createRotateAnimation())
        }
    }

    private fun startPrimaryAnimationOnView() {
        binding.actionsLayout.imageView.run {
            startAnimation(createRotateAnimation())
        }
    }

    /**
     * Rotates 0 to 360 degrees around the view's center at a linear speed. At 3000 ms per turn
     * with infinite repeats, the view makes one full turn every three seconds.
     */
    private fun createRotateAnimation(): Animation = RotateAnimation(
        0f,
        360f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
    ).apply {
        interpolator = LinearInterpolator()
        duration = 3_000
        repeatCount = Animation.INFINITE
    }

    companion object {
        /**
         * The drawer sits on the end side. Every drawer check, close and open in this class uses
         * this gravity.
         */
        private const val MENU_DIRECTION = Gravity.END
    }
}
