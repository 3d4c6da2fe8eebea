/*
 * Hosts a three-page pager of Lenormand, Tarot and Oracle readings and routes every user action
 * and settings event to the per-page view model that handles it. Each page has its own
 * TarotTypeViewModel, stored under the type's name. The ObservableField typeSelector tracks the
 * current page, and every change to it rebinds the layout's viewModel, so most handlers act on
 * whichever page is showing. Toolbar, drawer and bottom-ask actions lead into the share and save
 * helpers, which all obtain their image through produceImageFile. Unlock dialogs call
 * unlockFunction, which writes TarotSettings flags and then refreshes every page through
 * updateFunctionStatus. onCreate registers the EventBus subscriber, the teenagers-mode listener
 * and the page callback, and onDestroy undoes the first two.
 */
package com.dormelin.ixdarix.v6.ui.tarot

import adapter.TarotPagerAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.core.designsystem.widget.BottomAskView
import com.dormelin.ixdarix.entity.FourSeasonsStatus
import com.dormelin.ixdarix.entity.Spread
import com.dormelin.ixdarix.v3.data.Augur
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData
import com.dormelin.ixdarix.v6.ui.data.TarotCardSelection
import common.BaseDialog
import compat.IntentExtras
import crash.CrashReporter
import databinding.ActivityTarotBinding
import deck.SkinFragment
import deck.SpreadClickListener
import deck.SpreadInfoClickListener
import dialog.BalanceInsufficientDialog
import dialog.MessageDialog
import event.FunctionUnlockedEvent
import event.LenormandBaseEvent
import event.LenormandCardsManBAndLadyBEnabledEvent
import event.OracleNoninversionEvent
import event.SkinSetupEvent
import event.TarotCardSelectionEvent
import event.TarotCloseSoundEffectEvent
import event.TarotClosedCounterEvent
import event.TarotDeckSetupEvent
import event.TarotFunctionStatusEvent
import event.TarotOnlyMajorArcanaEvent
import event.TarotOnlyNoninversionEvent
import fourseasons.FourSeasonsFragment
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import settings.TarotSettings
import skin.DeckSkinDialog
import com.dormelin.ixdarix.v6.ui.tarot.DrawerItemListener
import tarot.SpreadListener
import tarot.TarotToolbarListener
import tarot.TarotType
import tarot.TarotTypeViewModel
import tarot.TarotViewModel
import teenagers.TeenagersModeManager
import teenagers.TeenagersModeStatus
import time.Clock
import unlock.LenormandUnlockDialog
import unlock.OracleUnlockDialog
import util.KeyboardHelper
import util.ViewPagerUtils

class TarotActivity : BaseActivity(), SpreadListener, SpreadClickListener, SpreadInfoClickListener {

    /**
     * The first access calls setContentView, so the layout is inflated on first use rather than at
     * construction. In onCreate that first use is selectTarotType, which runs after
     * super.onCreate.
     */
    private val binding: ActivityTarotBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_tarot)
    }

    /**
     * Activity-wide model that holds the augur and opens the recharge, settings and spread-status
     * screens. It is separate from the per-type models returned by getViewModelFor.
     */
    private val viewModel: TarotViewModel by lazy {
        ViewModelProvider(this)[TarotViewModel::class.java]
    }

    /**
     * Lazy, so it can read tarotTypes even though that field is declared further down. Page i
     * shows tarotTypes[i].
     */
    private val pagerAdapter: TarotPagerAdapter by lazy {
        TarotPagerAdapter(this, tarotTypes)
    }

    /**
     * This order fixes the pager positions: 0 is Lenormand, 1 is Tarot and 2 is Oracle. Every
     * position lookup goes through indexOf on this array.
     */
    private val tarotTypes = arrayOf(TarotType.LENORMAND, TarotType.TAROT, TarotType.ORACLE)
    /**
     * ObservableField.set only notifies when the value changes. Overriding notifyChange therefore
     * rebinds the layout on every real page switch. Setting the current type again does nothing,
     * which is why onCreate calls selectTarotType itself for the initial TAROT.
     */
    private val typeSelector = object : ObservableField<TarotType>(TarotType.TAROT) {
        override fun notifyChange() {
            super.notifyChange()
            selectTarotType(get()!!)
        }
    }

    private val toolbarListener = object : TarotToolbarListener {
        override fun onLeftClick(v: View) {

        }

        override fun onTitleClick(v: View) {

        }

        override fun onRightClick(v: View) {

        }

        override fun onHelpClick(v: View) {

        }

        override fun onSpreadClick(v: View) {
            showSkinFragment()
        }

        override fun onRefreshClick(v: View) {

        }

        // Ignored until the bound model reports it is loaded. For example, on Lenormand with
        // teenagers mode off, askMenuVisible becomes true and tarotMenuVisible false. On Oracle
        // both are false. When teenagers mode is enabled and not suspended, askMenuVisible is
        // always false. The drawer opens whenever the model is loaded.
        override fun onMenuClick(v: View) {
            val tarotType = binding.viewModel ?: return
            if (!tarotType.isLoaded()) {
                return
            }

            val type = typeSelector.get()
            if (type != null) {
                val teenagersModelOfOpen = TeenagersModeStatus.isEnabled() && !TeenagersModeStatus.isSuspended()
                val closeSound = !teenagersModelOfOpen
                val sound = type == TarotType.TAROT || type == TarotType.LENORMAND
                tarotType.askMenuVisible.set(closeSound && sound)
                val soundEffect = type == TarotType.TAROT
                tarotType.tarotMenuVisible.set(if (soundEffect) true else false)
            }
            binding.drawerLayout.openDrawer(Gravity.END)
        }

        override fun onShareClick(v: View) {
            shareResult()
        }

        override fun onSaveFrameClick(v: View) {
            hideSaveResultFrame()
        }

        override fun onSaveConfirmClick(v: View) {
            saveResultWithText(binding.saveResultInput.text.toString())
        }
    }

    /**
     * Each item closes the end drawer before acting, except onDeckClick, which first starts the
     * deck settings and then closes it.
     */
    private val drawerListener = object : DrawerItemListener {

        override fun onShareClick(v: View) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            shareResult()
        }

        override fun onSpreadClick(v: View) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            showSkinFragment()
        }

        override fun onSettingsClick(v: View) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            // Only Tarot and Lenormand have a settings screen. On Oracle this item just closes the
            // drawer.
            when (typeSelector.get()!!) {
                TarotType.TAROT -> {
                    viewModel.openTarotSettings(this@TarotActivity)
                }

                TarotType.LENORMAND -> {
                    viewModel.openLenormandSettings(this@TarotActivity)
                }

                else -> {

                }
            }
        }

        override fun onDeckClick(v: View) {
            viewModel.openDeckSettings(this@TarotActivity)
            binding.drawerLayout.closeDrawer(Gravity.END)
        }

        override fun onSkinClick(v: View) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            showSkinDialog()
        }

        override fun onShareImageClick(v: View) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            shareCardImage()
        }

        override fun onSaveResultClick(v: View) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            showSaveResultFrame()
        }

        override fun onShareCardImageClick(v: View) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            shareCardImage()
        }

        override fun onSaveToAlbumClick(v: View) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            saveImageToAlbum()
        }

        override fun onSaveToFileClick(v: View) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            saveImageToFile()
        }

        override fun onMoreClick(v: View) {
            binding.drawerLayout.closeDrawer(Gravity.END)
            binding.viewModel?.openMore(this@TarotActivity)
        }
    }

    /**
     * Both share callbacks of the bottom ask view produce the same card image share.
     */
    private val askListener = object : BottomAskView.OnActionListener {
        override fun onShareImageClick() {
            shareCardImage()
        }

        override fun onShareCardImageClick() {
            shareCardImage()
        }

        override fun onSaveToAlbumClick() {
            saveImageToAlbum()
        }

        override fun onSaveToFileClick() {
            saveImageToFile()
        }
    }

    /**
     * Decides whether the ask button shows, in three steps. If teenagers mode is enabled and not
     * suspended, only the button is hidden and askViewVisible is left as it is. A missing mode, or
     * an askTarotQuestionSwitch other than 1, hides both the view and the button. Otherwise the
     * button shows only on Tarot or Lenormand while no spread is in progress.
     */
    private val askStateCallback = TeenagersModeManager.Listener {
        val tarotType = binding.viewModel ?: return@Listener

        if (TeenagersModeStatus.isEnabled() && !TeenagersModeStatus.isSuspended()) {
            tarotType.askButtonVisible.set(false)
            return@Listener
        }

        val mode = TeenagersModeManager.getTeenagersMode()
        if (mode == null || mode.askTarotQuestionSwitch != 1) {
            tarotType.askViewVisible.set(false)
            tarotType.askButtonVisible.set(false)
            return@Listener
        }

        val type = typeSelector.get()
        tarotType.askButtonVisible.set(
            (type == TarotType.TAROT || type == TarotType.LENORMAND) && !tarotType.isInSpread()
        )
    }

    /**
     * All work waits until scrolling settles, so a swipe is judged once, on the page it lands on.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                val tarotType = binding.viewModel
                if (tarotType != null) {
                    // The ask view shows only for a spread in progress whose cards are all drawn
                    // and whose drawn count is above zero. In every other case, including no
                    // spread, it is hidden.
                    if (tarotType.isInSpread()) {
                        if (tarotType.isAllCardsDrawn() && tarotType.getDrawnCardCount() > 0) {
                            binding.bottomAskView.show()
                            tarotType.askViewVisible.set(true)
                        } else {
                            binding.bottomAskView.hide()
                            tarotType.askViewVisible.set(false)
                        }
                    } else {
                        binding.bottomAskView.hide()
                        tarotType.askViewVisible.set(false)
                    }
                }

                // Landing on a locked page prompts for unlocking. Lenormand needs the Lenormand
                // unlock. Oracle needs both the Tarot function and the Lenormand function flags,
                // so with only one of them set the Oracle dialog still appears.
                when (typeSelector.get()!!) {
                    TarotType.LENORMAND -> {
                        val lenormandSkin = TarotSettings.isLenormandUnlocked()
                        if (!lenormandSkin) {
                            showLenormandUnlockDialog()
                        }
                    }

                    TarotType.ORACLE -> {
                        val oracleCardSkin = TarotSettings.isTarotFunctionUnlocked()
                        val oracleCardSupportDipucha = TarotSettings.isLenormandFunctionUnlocked()
                        val isOracleOrOraclePairSupport = oracleCardSkin && oracleCardSupportDipucha
                        if (!isOracleOrOraclePairSupport) {
                            showOracleUnlockDialog()
                        }
                    }

                    else -> {

                    }
                }
            }
        }

        // Setting typeSelector rebinds binding.viewModel through notifyChange. The idle handler
        // above then works on the newly selected page's model.
        override fun onPageSelected(position: Int) {
            typeSelector.set(tarotTypes[position])
        }
    }

    /**
     * One skin dialog per deck, created on first use and then reused. The numbers passed match the
     * deckType values onSkinSetupEvent maps: 2 is Tarot, 3 is Lenormand and 4 is Oracle.
     */
    private val lenormandSkinDialog: DeckSkinDialog by lazy { DeckSkinDialog.newInstance(3) }
    private val tarotSkinDialog: DeckSkinDialog by lazy { DeckSkinDialog.newInstance(2) }
    private val oracleSkinDialog: DeckSkinDialog by lazy { DeckSkinDialog.newInstance(4) }
    /**
     * Holds at most one SkinFragment per type, so reopening the spread picker reuses the same
     * instance.
     */
    private val fragmentCache = mutableMapOf<TarotType, SkinFragment>()
    private val helper: KeyboardHelper by lazy { KeyboardHelper(this) }

    /**
     * Both slide animations are built on first use and reset on later uses, so the same object is
     * replayed each time.
     */
    private lateinit var showSaveTarotResultFrameAnimation: Animation
    private lateinit var hideSaveTarotResultFrameAnimation: Animation

    /**
     * A null spread is ignored. The fragment goes on the back stack, so back pops it before any
     * other back handling.
     */
    override fun onSpreadInfoClick(spread: Spread?) {
        if (spread == null) {
            return
        }

        supportFragmentManager
            .beginTransaction()
            .add(android.R.id.content, FourSeasonsFragment.newInstance(spread))
            .addToBackStack(null)
            .commit()
    }

    /**
     * checkAskSupported decides through its callback. When the deck supports asking, the cached
     * fragment for the current type is added unless it is already attached, which prevents
     * stacking the same fragment twice. When it does not, the unsupported-deck dialog is shown
     * instead.
     */
    fun showSkinFragment() {
        val tarotType = binding.viewModel ?: return
        tarotType.checkAskSupported {
            if (it) {
                val type = typeSelector.get()!!
                val fragment = if (fragmentCache.contains(type)) {
                    fragmentCache[type]!!
                } else {
                    val fragment = SkinFragment.newInstance(type)
                    fragmentCache[type] = fragment
                    fragment
                }

                if (fragment.isAdded) {
                    return@checkAskSupported
                }

                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment)
                    .addToBackStack(null)
                    .commit()
            } else {
                showDeckUnsupportedDialog()
            }
        }
    }

    fun showSaveResultFrame() {
        val frame = binding.saveResultFrame
        if (!this::showSaveTarotResultFrameAnimation.isInitialized) {
            // Moves X from one full parent width to zero over 250 ms, sliding the frame in from
            // the right.
            showSaveTarotResultFrameAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
            ).apply {
                duration = 250L
            }
        } else {
            showSaveTarotResultFrameAnimation.reset()
        }

        val tarotType = binding.viewModel!!
        // The visible flag is set before the animation starts, so the frame is shown for the whole
        // slide. The back handler reads the same flag.
        tarotType.saveFrameVisible.set(true)
        frame.startAnimation(showSaveTarotResultFrameAnimation)
        frame.requestFocus()
    }

    /**
     * The tag matches the one onCreate removes after a restore. Committing with state loss allowed
     * lets this run from a coroutine callback that may arrive after the state is saved.
     */
    fun showBalanceInsufficientDialog() {
        val dialog = BalanceInsufficientDialog.newInstance(
            getString(R.string.feature_common_balance_insufficient_prompt_title),
            getString(R.string.feature_common_balance_insufficient_prompt_massage),
            getString(R.string.cancel),
            getString(R.string.feature_common_recharge)
        )
            .setOnConfirmListener {
                viewModel.openRecharge(this)
            }
        supportFragmentManager.beginTransaction()
            .add(dialog, "wallet_balance_insufficient_dialog")
            .commitAllowingStateLoss()
    }

    /**
     * The two pops remove up to two back-stack entries pushed over the activity, such as the
     * fragments added by showSkinFragment and onSpreadInfoClick, before the spread starts on the
     * bound model.
     */
    fun openSpread(spread: Spread) {
        supportFragmentManager.popBackStack()
        supportFragmentManager.popBackStack()
        binding.bottomAskView.hide()
        val tarotType = binding.viewModel ?: return
        tarotType.startSpread(spread)
    }

    override fun onSpreadClick(spread: Spread) {
        // Only the spread with id "11" needs a server status check before opening. Every other
        // spread opens at once.
        if (spread.id == "11") {
            fetchFourSeasonsStatus(spread)
        } else {
            openSpread(spread)
        }
    }

    /**
     * Cancels and clears any running animation on the frame. onDestroy calls this and
     * clearShareFrameAnimation.
     */
    fun clearSaveFrameAnimation() {
        val frame = binding.saveFrame
        frame.animation?.cancel()
        frame.clearAnimation()
    }

    fun clearShareFrameAnimation() {
        binding.shareFrame.apply {
            animation?.cancel()
            clearAnimation()
        }
    }

    /**
     * Maps the type strings carried by EventBus events, for example "RayNorman" to LENORMAND. Any
     * other string throws, and the annotated subscribers below let that exception propagate before
     * they change anything.
     */
    @Throws(IllegalAccessException::class)
    fun parseTarotType(type: String): TarotType {
        return when (type) {
            "OracleCard" -> TarotType.ORACLE
            "Tarot" -> TarotType.TAROT
            "RayNorman" -> TarotType.LENORMAND
            else -> throw IllegalAccessException("不支持的塔罗类型")
        }
    }

    fun getViewModelFor(type: TarotType): TarotTypeViewModel {
        // Keyed by type.name, so each type gets one instance in this activity's ViewModelStore.
        // Repeated calls, including after a configuration change, return that same instance.
        return ViewModelProvider(this)[type.name, TarotTypeViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        IntentExtras.getParcelableArrayList(
            intent,
            "selected_card_selections",
            TarotCardSelection::class.java
        )?.let {
            // Preselected cards always go to the Tarot model. The extra is then removed from the
            // intent so it is not read from this intent again.
            getViewModelFor(TarotType.TAROT).setCardSelections(it)
            intent.removeExtra("selected_card_selections")
        }

        // Remove dialogs restored by the system so they are not shown without their listeners
        if (savedInstanceState != null) {
            val fragmentManager = supportFragmentManager
            // Counting the removals avoids committing an empty transaction. These tags cover every
            // dialog this activity shows, and both unlock dialogs share the Lenormand tag. The
            // commit is immediate, so the dialogs are gone before the rest of onCreate runs.
            var removeCount = 0
            val transaction = fragmentManager.beginTransaction()
            fragmentManager.findFragmentByTag("tarot_skin_dialog")?.let {
                transaction.remove(it)
                removeCount += 1
            }
            fragmentManager.findFragmentByTag("deck_unsupported_ask_dialog")?.let {
                removeCount += 1
                transaction.remove(it)
            }
            fragmentManager.findFragmentByTag("four_seasons_spread_unavailable")?.let {
                removeCount += 1
                transaction.remove(it)
            }
            fragmentManager.findFragmentByTag("lenormand_base_function_unlock_dialog")?.let {
                removeCount += 1
                transaction.remove(it)
            }

            fragmentManager.findFragmentByTag("wallet_balance_insufficient_dialog")?.let {
                removeCount += 1
                transaction.remove(it)
            }
            if (removeCount > 0) {
                transaction.commitNowAllowingStateLoss()
            }
        }

        val fromJson = IntentExtras.getParcelable(intent, "augur", Augur::class.java)
        // Set before selectTarotType so that bindAugur receives the augur from the intent, which
        // may be null.
        viewModel.augur.set(fromJson)
        val type: TarotType = typeSelector.get()!!
        // Needed because the initial TAROT value never triggers notifyChange.
        selectTarotType(type)

        binding.setToolbarListener(toolbarListener)
        binding.viewPager.apply {
            ViewPagerUtils.setup(this, true)
            adapter = pagerAdapter
            // Opens on the Tarot page, index 1. The offscreen limit equals the page count, so all
            // three pages stay alive while switching.
            setCurrentItem(tarotTypes.indexOf(typeSelector.get()))
            offscreenPageLimit = tarotTypes.size
            registerOnPageChangeCallback(pageChangeListener)
        }

        // Paired with removeListener in onDestroy. Without that call the manager would keep
        // calling into a destroyed activity.
        TeenagersModeManager.addListener(askStateCallback)

        EventBus.getDefault().register(this)

        // Back is handled in a fixed order: the drawer closes first, then the save frame hides,
        // then a stacked fragment pops. While the model is not loaded, back is swallowed. Next an
        // active spread or drawn cards are reset. Only after all of these does the activity
        // finish.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val tarotType = binding.viewModel ?: return
                    if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
                        binding.drawerLayout.closeDrawer(Gravity.END)
                        return
                    }

                    if (tarotType.saveFrameVisible.get()) {
                        hideSaveResultFrame()
                        return
                    }

                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                        return
                    }

                    if (!tarotType.isLoaded()) {
                        return
                    }

                    if (tarotType.isInSpread() || tarotType.getDrawnCardCount() > 0) {
                        binding.bottomAskView.hide()
                        tarotType.reset()
                        return
                    }

                    finish()
                }
            }
        )

        lifecycleScope.launch {
            // Posts the event once the lifecycle first reaches RESUMED, so subscribers see it
            // after the screen is in front.
            lifecycle.withResumed {
                EventBus.getDefault().post(FunctionUnlockedEvent())
            }
        }
    }


    override fun onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so no event reaches the
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this)
        clearSaveFrameAnimation()
        clearShareFrameAnimation()
        TeenagersModeManager.removeListener(askStateCallback)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLenormandCardsManBAndLadyBEnabledEvent(event: LenormandCardsManBAndLadyBEnabledEvent) {
        // These events carry no value. Each delivery flips the current setting, so two deliveries
        // restore the original state.
        getViewModelFor(TarotType.LENORMAND).apply {
            setManBAndLadyBEnabled(!isManBAndLadyBEnabled())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLenormandOnlyShowNoninversionEvent(event: LenormandBaseEvent) {
        getViewModelFor(TarotType.LENORMAND).apply {
            setOnlyShowNoninversion(!isOnlyShowNoninversion())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOracleOnlyShowNoninversionEvent(event: OracleNoninversionEvent) {
        getViewModelFor(TarotType.ORACLE).apply {
            setOnlyShowNoninversion(!isOnlyShowNoninversion())
        }
    }

    override fun onResume() {
        super.onResume()
        // The teenagers-mode state is queried again on every resume, so changes made elsewhere are
        // picked up when the user returns.
        TeenagersModeManager.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSkinSetupEvent(event: SkinSetupEvent) {
        // Any deckType other than 2, 3 or 4 ends the handler without a change.
        val tarotType = when (event.deckType) {
            2 -> getViewModelFor(TarotType.TAROT)
            3 -> getViewModelFor(TarotType.LENORMAND)
            4 -> getViewModelFor(TarotType.ORACLE)
            else -> null
        } ?: return

        // skinType 2 applies a single skin and 1 a pair skin. Any other value leaves the skin
        // unchanged.
        if (event.skinType == 2) {
            tarotType.applySingleSkin()
        } else if (event.skinType == 1) {
            tarotType.applyPairSkin()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IllegalAccessException::class)
    fun onTarotCardSelectionEvent(event: TarotCardSelectionEvent) {
        getViewModelFor(parseTarotType(event.tarotType)).apply {
            // A selection aimed at a page with a spread in progress is refused with a toast. The
            // current selection stays.
            if (isInSpread()) {
                showToast(R.string.tarot_card_selection_cant_support_on_spread)
                return
            }

            setCardSelections(event.selectedCardSelections)
            setCardSelectionEnabled(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IllegalAccessException::class)
    fun onTarotCloseSoundEffectEvent(event: TarotCloseSoundEffectEvent) {
        getViewModelFor(parseTarotType(event.tarotType)).apply {
            // The event reports "closed", so its inverse becomes the enabled flag.
            setSoundEffectEnabled(!event.isClosed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IllegalAccessException::class)
    fun onTarotClosedCounterEvent(event: TarotClosedCounterEvent) {
        getViewModelFor(parseTarotType(event.tarotType)).apply {
            setCounterEnabled(!event.isClosed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IllegalAccessException::class)
    fun onTarotDeckSetupEvent(event: TarotDeckSetupEvent) {
        // The parse only rejects unknown type strings, by throwing before anything changes. The
        // updates below go to the page model currently bound.
        parseTarotType(event.tarotType)
        // A custom deck or a non-null selection applies the selection, which may be null for a
        // custom deck, and marks the deck as changed. Otherwise the deck is reset. The toast shows
        // in both cases.
        if (event.isCustomDeck || event.selectedCardSelections != null) {
            binding.viewModel?.apply {
                setCardSelections(event.selectedCardSelections)
                setCardSelectionEnabled(true)
                setDeckChanged(true)
            }
        } else {
            binding.viewModel?.apply {
                resetDeck()
            }
        }

        showToast(R.string.tarot_deck_applied)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTarotFunctionStatusEvent(event: TarotFunctionStatusEvent) {
        val type = typeSelector.get()!!
        // The Tarot page needs no unlock, so these events are ignored while it is showing.
        if (type == TarotType.TAROT) {
            return
        }

        val dialog =
            supportFragmentManager.findFragmentByTag("lenormand_base_function_unlock_dialog") as LenormandUnlockDialog?
        val lenormand = TarotSettings.isLenormandUnlocked()
        // Once Lenormand is unlocked, an unlock dialog that is already shown is handled and the
        // page flags are refreshed. No new dialog is opened.
        if (lenormand) {
            dialog?.I()
            updateFunctionStatus()
            return
        }

        // A prompt is opened only when no unlock dialog is already shown under the shared tag, so
        // repeated events do not stack dialogs.
        if (dialog == null) {
            when (type) {
                TarotType.LENORMAND -> {
                    if (!TarotSettings.isLenormandUnlocked()) {
                        showLenormandUnlockDialog()
                    }
                }

                TarotType.ORACLE -> {
                    val isOracleOrOraclePairSupport =
                        TarotSettings.isTarotFunctionUnlocked() && TarotSettings.isLenormandFunctionUnlocked()
                    if (!isOracleOrOraclePairSupport) {
                        showOracleUnlockDialog()
                    }
                }

                else -> {

                }
            }
        }

        updateFunctionStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTarotOnlyShowNoninversionEvent(event: TarotOnlyNoninversionEvent) {
        getViewModelFor(TarotType.TAROT).apply {
            setOnlyShowNoninversion(!isOnlyShowNoninversion())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTarotOnlyUseMajorArcanaEvent(event: TarotOnlyMajorArcanaEvent) {
        // Unlike the other toggles, this one flips the flag on the page model currently bound,
        // whatever its type.
        binding.viewModel?.apply {
            setOnlyUseMajorArcana(!isOnlyUseMajorArcana())
        }
    }

    fun shareResult() {
        val tarotType = binding.viewModel ?: return
        // The current type is passed along, so the model can build its share for that deck.
        tarotType.share(this, typeSelector.get()!!)
    }

    fun saveImageToAlbum() {
        produceImageFile {
            // The time is read after the image file exists and is passed with it to the model.
            val time = Clock.instance().now()
            binding.viewModel?.saveImageToAlbum(this@TarotActivity, it, time)
        }
    }

    fun showSkinDialog() {
        // The when expression covers all three types, so every page has a dialog. An attached
        // dialog is not shown again.
        val dialog = when (typeSelector.get()!!) {
            TarotType.TAROT -> tarotSkinDialog
            TarotType.LENORMAND -> lenormandSkinDialog
            TarotType.ORACLE -> oracleSkinDialog
        }

        if (dialog.isAdded) {
            return
        }

        dialog.f0(supportFragmentManager, "tarot_skin_dialog")
    }

    fun saveImageToFile() {
        produceImageFile {
            val time = Clock.instance().now()
            binding.viewModel?.saveImageToFile(this@TarotActivity, it, time)
        }
    }

    fun shareCardImage() {
        produceImageFile {
            val time = Clock.instance().now()
            binding.viewModel?.shareCardImage(this@TarotActivity, it, time)
        }
    }

    /**
     * Whitespace-only input is sent as an empty string. Other text is sent untrimmed: "  hi "
     * stays "  hi ". The image is produced before the upload starts.
     */
    private fun saveResultWithText(text: String) {
        showLoading()
        val value = if (TextUtils.isEmpty(text.trim())) {
            ""
        } else {
            text
        }

        produceImageFile {
            uploadShareImage(it, value)
        }
    }

    fun fetchFourSeasonsStatus(spread: Spread) {
        showLoading()
        // Any exception inside the coroutine hides the loading indicator and is printed. The
        // spread stays closed in that case.
        lifecycleScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            hideLoading()
            throwable.printStackTrace()
        }) {
            val fourSeasonsStatus = async { viewModel.fetchFourSeasonsStatus() }.await()
            RemoteData.handleRemoteResult(
                fourSeasonsStatus,
                object : RemoteData.Callback<FourSeasonsStatus?> {
                    override fun onResult(data: FourSeasonsStatus?) {
                        hideLoading()
                        // Status 0 shows the unavailable message under a tag that onCreate removes
                        // after a restore. Any other status opens the spread.
                        if (data!!.status == 0) {
                            val message =
                                getString(R.string.feature_tarot_spread_four_seasons_unavailable)
                            showMessageDialog(
                                message,
                                "four_seasons_spread_unavailable"
                            )
                        } else {
                            openSpread(spread)
                        }
                    }

                    override fun onFail(message: String?) {
                        hideLoading()
                        showToast(message)
                    }
                })
        }
    }

    fun uploadShareImage(file: File, text: String) {
        // Exceptions hide the loading indicator and go to CrashReporter. A failed result only
        // shows a toast, so the save frame stays open for another try.
        lifecycleScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            hideLoading()
            throwable.printStackTrace()
            CrashReporter.report(throwable)
        }) {
            val tarotType = binding.viewModel ?: return@launch
            val result = async { tarotType.saveSeagullNote(this@TarotActivity, file, text) }.await()
            hideLoading()
            RemoteData.handleRemoteResult(result, object : RemoteData.Callback<Void?> {
                override fun onResult(data: Void?) {
                    // On success the frame slides out, and its end listener clears the input.
                    showToast(R.string.feature_tarot_seagull_note_save_success)
                    hideSaveResultFrame()
                }

                override fun onFail(message: String?) {
                    showToast(message)
                }
            })
        }
    }

    /**
     * Types write different flags. 1 sets all three. 2 sets only the Tarot function flag. 3 sets
     * the Lenormand unlock and the Lenormand function flags. 4 sets only the Lenormand unlock. Any
     * other type writes nothing but still refreshes, posts and toasts.
     */
    fun unlockFunction(type: Int, dialog: BaseDialog) {
        showLoading()

        lifecycleScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
            hideLoading()
        }) {
            val result = async { viewModel.unlockFunction(type) }.await()
            hideLoading()
            RemoteData.handleRemoteResult(result, object : RemoteData.Callback<Void?> {
                override fun onResult(data: Void?) {
                    when (type) {
                        1 -> {
                            TarotSettings.setTarotFunctionUnlocked(true)
                            TarotSettings.setLenormandUnlocked(true)
                            TarotSettings.setLenormandFunctionUnlocked(true)
                        }

                        2 -> {
                            TarotSettings.setTarotFunctionUnlocked(true)
                        }

                        3 -> {
                            TarotSettings.setLenormandUnlocked(true)
                            TarotSettings.setLenormandFunctionUnlocked(true)
                        }

                        4 -> {
                            TarotSettings.setLenormandUnlocked(true)
                        }
                    }

                    updateFunctionStatus()
                    // Other subscribers learn of the unlock through this event. The local pages
                    // were already refreshed by updateFunctionStatus.
                    EventBus.getDefault().post(FunctionUnlockedEvent())
                    showToast(R.string.feature_tarot_function_unlock_success)
                    dialog.I()
                }

                override fun onFail(message: String?) {
                    // A failure whose message equals the balance-insufficient string opens the
                    // recharge prompt and leaves the unlock dialog as it is. Any other failure
                    // shows the message and passes on to the dialog.
                    if (TextUtils.equals(
                            message,
                            getString(R.string.withdrawals_balance_insufficient)
                        )
                    ) {
                        showBalanceInsufficientDialog()
                    } else {
                        showToast(message)
                        dialog.I()
                    }
                }
            })
        }
    }

    /**
     * Loading is shown inside the coroutine and hidden once the model has created the image. The
     * block then runs on the main thread with the file. With no bound model the file is null, and
     * the non-null assertion lands in the handler, which shows the unknown-error toast and reports
     * the exception.
     */
    private fun produceImageFile(block: (File) -> Unit) {
        lifecycleScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            hideLoading()
            showToast(R.string.unknown_error)
            throwable.printStackTrace()
            CrashReporter.report(throwable)
        }) {
            showLoading()
            val file = async {
                val tarotType = binding.viewModel ?: return@async null
                tarotType.createShareImage(this@TarotActivity)
            }.await()
            hideLoading()
            block(file!!)
        }
    }

    private fun selectTarotType(type: TarotType) {
        // The augur is bound before the model is set on the layout, so the page's first bind
        // already sees it.
        val tarotType = getViewModelFor(type)
        tarotType.bindAugur(viewModel.augur)
        binding.setViewModel(tarotType)
    }

    fun updateFunctionStatus() {
        getViewModelFor(TarotType.TAROT).setFunctionUnlocked(TarotSettings.isTarotFunctionUnlocked())
        getViewModelFor(TarotType.LENORMAND).setFunctionUnlocked(TarotSettings.isLenormandFunctionUnlocked())
        // The Oracle model takes the Tarot function flag. The pager check additionally requires
        // the Lenormand function flag before Oracle stops prompting.
        getViewModelFor(TarotType.ORACLE).setFunctionUnlocked(TarotSettings.isTarotFunctionUnlocked())
    }

    fun showDeckUnsupportedDialog() {
        val title = getString(R.string.kindly_reminder)
        val message =
            getString(R.string.feature_tarot_deck_un_support_ask_question_message)

        // The tag lets onCreate remove this dialog after the activity is recreated.
        MessageDialog.newInstance(title, message)
            .V(
                supportFragmentManager,
                "deck_unsupported_ask_dialog"
            )
    }

    fun showLenormandUnlockDialog() {
        // "All" maps to unlock type 1, "base" to 4 and "advanced" to 3, using the flag table in
        // unlockFunction.
        LenormandUnlockDialog.newInstance()
            .setOnUnlockListener(object : LenormandUnlockDialog.OnUnlockListener {
                override fun onUnlockAll(dialog: BaseDialog) {
                    unlockFunction(1, dialog)
                }

                override fun onUnlockBase(dialog: BaseDialog) {
                    unlockFunction(4, dialog)
                }

                override fun onUnlockAdvanced(dialog: BaseDialog) {
                    unlockFunction(3, dialog)
                }

            })
            .setOnDismissListener {
                // Dismissing while Lenormand is still locked sends the pager back to Tarot, the
                // one page that never prompts, so no unlock check fires again.
                if (!TarotSettings.isLenormandUnlocked()) {
                    binding.viewPager.setCurrentItem(tarotTypes.indexOf(TarotType.TAROT))
                }
            }
            .f0(
                supportFragmentManager,
                "lenormand_base_function_unlock_dialog"
            )
    }

    fun showOracleUnlockDialog() {
        // The two booleans choose the type. Both true gives 1, only either gives 2 and only
        // alsoUnlocking gives 3. Both false starts no unlock.
        OracleUnlockDialog.newInstance()
            .setOnUnlockListener { dialog, either, alsoUnlocking ->
                if (either) {
                    if (alsoUnlocking) {
                        unlockFunction(1, dialog!!)
                    } else {
                        unlockFunction(2, dialog!!)
                    }
                } else if (alsoUnlocking) {
                    unlockFunction(3, dialog!!)
                }
            }
            .setOnDismissListener {
                // Oracle dismissal returns to TAROT while Lenormand is still locked, and also
                // whenever the Oracle functions are still locked.
                if (!TarotSettings.isLenormandUnlocked()) {
                    binding.viewPager.setCurrentItem(tarotTypes.indexOf(TarotType.TAROT))
                    return@setOnDismissListener
                }

                // For example, with Lenormand unlocked and the Tarot function unlocked but the
                // Lenormand function still locked, this check fails and the pager returns to
                // Tarot.
                if (!(TarotSettings.isTarotFunctionUnlocked() && TarotSettings.isLenormandFunctionUnlocked())) {
                    binding.viewPager.setCurrentItem(tarotTypes.indexOf(TarotType.TAROT))
                }
            }
            .f0(
                supportFragmentManager,
                "lenormand_base_function_unlock_dialog"
            )
    }

    fun hideSaveResultFrame() {
        val frame = binding.saveResultFrame
        if (!this::hideSaveTarotResultFrameAnimation.isInitialized) {
            // Moves X from zero to one full parent width over 250 ms, sliding the frame out to the
            // right.
            hideSaveTarotResultFrameAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
            ).apply {
                duration = 250L
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    // The visible flag drops only when the slide ends, so the frame stays on
                    // screen while it moves. Because the listener is attached once at creation, it
                    // also runs for every reset replay.
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.saveResultInput.setText("")
                        val tarotType = binding.viewModel!!
                        tarotType.saveFrameVisible.set(false)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                })
            }
        } else {
            hideSaveTarotResultFrameAnimation.reset()
        }

        frame.startAnimation(hideSaveTarotResultFrameAnimation)
        // Hides the soft keyboard from the input as the frame leaves.
        helper.setSoftInputVisible(binding.saveResultInput, false)
    }

    companion object
}
