package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.viewModel
import com.dormelin.ixdarix.core.designsystem.app.ProgressDialogFragment
import com.dormelin.ixdarix.core.designsystem.app.ProgressDialogViewModel
import com.dormelin.ixdarix.core.designsystem.app.PromptDialogFragment
import com.dormelin.ixdarix.core.designsystem.app.PromptDialogFragment.Prompt
import com.dormelin.ixdarix.core.designsystem.app.runOnStarted
import com.dormelin.ixdarix.core.designsystem.net.isWifiConnected
import com.dormelin.ixdarix.core.designsystem.widget.showActivityToast
import com.dormelin.ixdarix.core.designsystem.widget.showShortToast
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.model.decodeFromString
import com.dormelin.ixdarix.core.model.encodeToString
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotDeckListActivityBinding
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckHelper
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckSelectedCard
import com.dormelin.ixdarix.feature.tarot.ui.deck.SelectCardHelper
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionFragment
import com.dormelin.ixdarix.feature.tarot.ui.deck.download.DeckDownloadDialogFragment
import com.dormelin.ixdarix.feature.tarot.ui.deck.download.OnDeckDownloadListener
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionFragment
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.OnDeckUnlockedListener
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.DeckListCategoryFragment
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.search.DeckListSearchFragment
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionFragment
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.OnFunctionUnlockedListener
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsFragment
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotMainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeckListActivity : Hilt_DeckListActivity(), MavericksView, OnDeckListListener,
    OnDeckUnlockedListener, OnDeckDownloadListener, OnFunctionUnlockedListener,
    PromptDialogFragment.OnPromptClickListener {

    private val args by lazy { readArgs() }
    private val binding by lazy { inflateBinding() }
    private val viewModel: DeckListViewModel by viewModel()
    /**
     * The helper comes from the view model, so the card selection survives configuration changes.
     */
    private val cardHelper by lazy { createCardHelper() }

    /**
     * A missing argument throws; the screen must be started through startDeckList, which always
     * puts DeckListArgs under Mavericks.KEY_ARG.
     */
    private fun readArgs(): DeckListArgs {
        return IntentCompat.getParcelableExtra(
            intent, Mavericks.KEY_ARG, DeckListArgs::class.java
        )!!
    }

    private fun inflateBinding(): FeatureTarotUiTarotDeckListActivityBinding {
        return FeatureTarotUiTarotDeckListActivityBinding.inflate(layoutInflater)
    }

    private fun createCardHelper(): SelectCardHelper {
        return viewModel.selectCardHelper
    }

    private fun showFunctionUnlockPrompt() {
        val prompt = Prompt(
            title = getString(R.string.f),
            message = getString(R.string.b0),
            positiveText = getString(R.string.m0),
            negativeText = getString(R.string.m),
            cancelable = false,
            customTag = null
        )
        PromptDialogFragment.newInstance(prompt).show(supportFragmentManager, "dc_function_need_unlock")
    }

    private fun showDownloadPrompt(deckForUse: DeckForUse) {
        val prompt = Prompt(
            title = getString(R.string.d),
            message = getString(R.string.q),
            positiveText = getString(R.string.c),
            negativeText = getString(android.R.string.cancel),
            cancelable = false,
            customTag = DeckForUse.serializer().encodeToString(deckForUse)
        )
        PromptDialogFragment.newInstance(prompt)
            .show(supportFragmentManager, "download_in_non_wifi_network")
    }

    private fun showUseSkinsPrompt(
        deckForUse: DeckForUse,
        shuffle: Boolean
    ) {
        val prompt = Prompt(
            title = getString(R.string.f),
            message = getString(R.string.B),
            positiveText = getString(R.string.j),
            negativeText = getString(R.string.e),
            cancelable = false,
            customTag = TagUseDeckSkins.serializer().encodeToString(TagUseDeckSkins(deckForUse, shuffle))
        )
        PromptDialogFragment.newInstance(prompt).show(supportFragmentManager, "use_deck_skins")
    }

    private fun showDeckUnlockPrompt(deckForUse: DeckForUse) {
        val prompt = Prompt(
            title = getString(R.string.l0),
            message = getString(R.string.c0),
            positiveText = getString(R.string.m0),
            negativeText = getString(R.string.m),
            cancelable = false,
            customTag = DeckForUse.serializer().encodeToString(deckForUse)
        )
        PromptDialogFragment.newInstance(prompt).show(supportFragmentManager, "deck_need_unlock")
    }

    private fun applyFragmentAnimation(transaction: FragmentTransaction) {
        // The enter animation and the pop-exit animation are set; the exit and pop-enter slots are
        // 0, meaning no animation.
        transaction.setCustomAnimations(
            R.anim.a, 0, 0, R.anim.b
        )
    }

    private fun applyDeck(
        deckForUse: DeckForUse,
        shuffle: Boolean
    ) {
        val deck = deckForUse.extras
        val deckSkins = deck.deckSkins
        // Either a card back or a tablecloth is enough to ask about skins; the answer is handled
        // in onPositiveClick or onNegativeClick under "use_deck_skins".
        if (deckSkins.run { hasCardBack || hasTablecloth }) {
            runOnStarted {
                showUseSkinsPrompt(deckForUse, shuffle)
            }
        } else {
            // Only oracle decks store their details here; for other types, details are stored only
            // when skins are accepted.
            if (args.tarotType == TarotType.ORACLE) {
                viewModel.applyDeckDetails(deck)
            }
            realApplyDeck(deck, shuffle)
        }

    }

    /**
     * The commit waits until the activity is started, which avoids committing a transaction after
     * state is saved.
     */
    private fun addFragmentToBackStack(
        fragment: Fragment, transaction: ((FragmentTransaction) -> Unit)? = null
    ) = lifecycleScope.launch {
        withStarted {
            supportFragmentManager.commit {
                transaction?.invoke(this)
                add(binding.fragmentContainer.id, fragment)
                addToBackStack(null)
            }
        }
    }

    /**
     * Order of checks: deck unlock, then function unlock, then availability or download, then
     * shuffle, then skins, then apply.
     */
    private fun checkDeckUnlockState(deckForUse: DeckForUse) {
        val deck = deckForUse.cards
        if (!deck.unlocked) {
            // A locked deck that cannot be unlocked only shows a toast and goes no further.
            if (deck.allowUnlock) {
                runOnStarted {
                    showDeckUnlockPrompt(deckForUse)
                }
                return
            }
            this.showShortToast(R.string.E)
            return
        }
        useDeck(deckForUse)
    }

    private fun useDeck(deckForUse: DeckForUse) {
        // A changed card selection needs the function to be unlocked; without it, the deck flow
        // stops here and the unlock prompt is shown.
        if (!viewModel.isDcFunctionUnlocked() && cardHelper.hasSelectionChanged()) {
            runOnStarted {
                showFunctionUnlockPrompt()
            }
            return
        }
        prepareDeckUse(deckForUse)
    }

    private fun prepareDeckUse(deckForUse: DeckForUse) {
        val deckId = deckForUse.deckId
        val deck = deckForUse.extras
        val isPurchased = viewModel.isDeckUnlocked(deckId)
        // Purchased decks are checked with canUseDeck on the whole pair; other decks are checked
        // on the extras and their skins only.
        val isDeckAvailable = if (isPurchased) {
            viewModel.canUseDeck(deckForUse)
        } else {
            viewModel.isDeckAvailable(deck, deck.deckSkins)
        }
        // A purchased deck has its card list emptied and its card back taken from the cards half,
        // so the payload carried through dialogs and download stays small and uses that card back.
        val preparedDeckForUse = if (isPurchased) {
            deckForUse.copy(
                extras = deck.copy(
                    deck = deck.deck.copy(
                        cardBackImageUrl = deckForUse.cards.cardBackImageUrl,
                        cards = emptyList()
                    )
                )
            )
        } else {
            deckForUse
        }
        // A missing deck is downloaded at once on Wi-Fi; on any other network the user must
        // confirm first, and the confirm button opens the same download dialog.
        if (!isDeckAvailable) {
            if (isWifiConnected()) {
                showDownloadDialog(preparedDeckForUse)
            } else {
                runOnStarted {
                    showDownloadPrompt(preparedDeckForUse)
                }
            }
        } else {
            checkShuffleState(preparedDeckForUse)
        }
    }

    /**
     * isDeckNeedShuffle suspends, so this runs in lifecycleScope; declining the shuffle prompt
     * drops the deck use, because onNegativeClick has no case for it.
     */
    private fun checkShuffleState(deckForUse: DeckForUse) = lifecycleScope.launch {
        val shuffle = viewModel.isDeckNeedShuffle(deckForUse.extras)
        if (shuffle) {
            runOnStarted {
                val prompt = Prompt(
                    title = getString(R.string.e0),
                    message = getString(R.string.d0),
                    positiveText = getString(android.R.string.ok),
                    negativeText = getString(android.R.string.cancel),
                    cancelable = false,
                    customTag = DeckForUse.serializer().encodeToString(deckForUse)
                )
                PromptDialogFragment.newInstance(prompt).show(supportFragmentManager, "deck_need_shuffle")
            }
        } else {
            applyDeck(deckForUse, false)
        }
    }

    companion object {

        fun startDeckList(
            activity: Activity,
            tarotType: TarotType,
            openMainOnNoSpecifiedType: Boolean = false,
            deckSelectedCards: List<DeckSelectedCard> = emptyList(),
            isFromSelection: Boolean = false,
            isReadOnly: Boolean = false,
            isNeedShowDeckCategoryListOnFirst: Boolean = false
        ) {
            val args = DeckListArgs(
                tarotType = tarotType,
                isInSpreadMode = isReadOnly,
                deckSelectedCards = ArrayList(deckSelectedCards),
                isNeedShowDeckCategoryListOnFirst = isNeedShowDeckCategoryListOnFirst,
                isFromSelection = isFromSelection,
                openMainOnNoSpecifiedType = openMainOnNoSpecifiedType,
                isReadOnly = isReadOnly
            )
            val intent = Intent(activity, DeckListActivity::class.java)
            intent.putExtra(Mavericks.KEY_ARG, args)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The list fragment is added only on first creation; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(
                    binding.fragmentContainer.id,
                    DeckListFragment.newInstance(args)
                )
            }
        }

        // uniqueOnly keeps this subscription from replaying the last state after recreation, which
        // would show the progress dialog or use the deck again.
        viewModel.onEach(
            DeckListUiState::deckUiStateForUse,
            uniqueOnly("fetch_deck_details_progress")
        ) {
            // Uninitialized is skipped so that nothing happens before the first fetch.
            if (it != Uninitialized) {
                if (it is Loading) {
                    ProgressDialogViewModel.show(this, "fetch_deck_details_progress")
                        .showProgress(getString(R.string.I))
                    ProgressDialogFragment.newInstance()
                        .show(supportFragmentManager, "fetch_deck_details_progress")
                } else {
                    val fragment =
                        supportFragmentManager.findFragmentByTag("fetch_deck_details_progress") as? ProgressDialogFragment
                    if (it is Success) {
                        // The result is acted on only if the progress dialog is still attached; if
                        // it is already gone, the success or failure is dropped.
                        fragment?.run {
                            dismiss()
                            onDeckUseRequested(it().toDeckForUse())
                        }
                    } else if (it is Fail) {
                        fragment?.run {
                            dismiss()
                            it.error.message?.let { err ->
                                this@DeckListActivity.showActivityToast(err)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rendering is done by the fragments; this screen reacts only through the onEach subscription.
     */
    override fun invalidate() {}

    override fun onTarotFunctionSelected(tarotFunction: TarotFunction) {
        viewModel.fetchDeckList()
    }

    override fun openFunctionOptions(deck: TarotDeckWithoutCards) {
        addFragmentToBackStack(
            FunctionOptionsFragment.newInstance(args.tarotType, deck.id),
            ::applyFragmentAnimation
        )
    }

    override fun openCardIntroduction(card: TarotCard) {
        addFragmentToBackStack(CardIntroductionFragment.newInstance(args.tarotType, card))
    }

    override fun onDeckUseRequested(deckForUse: DeckForUse) {
        checkDeckUnlockState(deckForUse)
    }

    /**
     * The deck list is refreshed first; when a payload was passed through the introduction, the
     * interrupted deck use resumes at the function check.
     */
    override fun onDeckUnlocked(deckId: String, deckPayload: String?) {
        viewModel.updateDeckList(deckId)
        deckPayload?.let {
            useDeck(DeckForUse.serializer().decodeFromString(it))
        }
    }

    override fun onDeckFunctionChosen(
        deckId: String,
        tarotFunction: TarotFunction
    ) {
        viewModel.updateDeckList(deckId)
    }

    /**
     * A download without a payload only finishes the download and does not go on to the shuffle
     * check.
     */
    override fun onDeckDownloaded(deckPayload: String?) {
        if (deckPayload != null) {
            checkShuffleState(DeckForUse.serializer().decodeFromString(deckPayload))
        }
    }

    private fun realApplyDeck(deck: TarotDeckWithExtras, shuffle: Boolean) = lifecycleScope.launch {
        val deckId = deck.deck.id
        val defaultDeckId = viewModel.defaultDeckId
        // The chosen deck is already the one in use, so nothing needs to be applied
        if (defaultDeckId == deckId) {
            if (args.openMainOnNoSpecifiedType) {
                TarotMainActivity.start(this@DeckListActivity, cardHelper.getSelectedCards())
                closeScreen()
            } else {
                DeckHelper.notifyStateChanged(
                    args.tarotType,
                    false,
                    shuffle,
                    cardHelper.getSelectedCards()
                )
                closeScreen()
            }
            return@launch
        }
        viewModel.applyDeck(deck)
        // Selected cards are passed on only when the selection changed; otherwise the main screen
        // starts without cards and listeners get null.
        if (cardHelper.hasSelectionChanged()) {
            if (args.openMainOnNoSpecifiedType) {
                TarotMainActivity.start(this@DeckListActivity, cardHelper.getSelectedCards())
            } else {
                DeckHelper.notifyStateChanged(
                    args.tarotType,
                    true,
                    shuffle,
                    cardHelper.getSelectedCards()
                )
            }
        } else {
            if (args.openMainOnNoSpecifiedType) {
                TarotMainActivity.start(this@DeckListActivity)
            } else {
                DeckHelper.notifyStateChanged(args.tarotType, true, shuffle, null)
            }
        }
        closeScreen()
    }

    private fun showDownloadDialog(deckForUse: DeckForUse) {
        val fragment = DeckDownloadDialogFragment.show(
            deckForUse.extras,
            deckForUse.extras.deckSkins,
            DeckForUse.serializer().encodeToString(deckForUse)
        )
        fragment.show(supportFragmentManager, "DeckDownloadDialogFragment")
    }

    private fun showDeckIntroduction(
        deck: TarotDeckWithoutCards,
        deckPayload: String? = null
    ) {
        val deckIntroductionFragment = DeckIntroductionFragment.newInstance(
            args.tarotType, deck.id, deckPayload = deckPayload
        )
        addFragmentToBackStack(deckIntroductionFragment)
    }

    private fun showFunctionIntroduction() {
        val tarotType = args.tarotType
        // Oracle has no function introduction, so nothing is opened for it.
        val function = when (tarotType) {
            TarotType.TAROT -> "3"
            TarotType.LENORMAND -> "6"
            TarotType.ORACLE -> return
        }
        addFragmentToBackStack(FunctionIntroductionFragment.newInstance(tarotType, function))
    }

    override fun onPositiveClick(tag: String?, payload: String?) {
        // Prompts shown without a tag are ignored.
        val tag1 = tag ?: return
        when (tag1) {
            "deck_need_shuffle" -> {
                if (payload != null) {
                    applyDeck(DeckForUse.serializer().decodeFromString(payload), true)
                }
            }

            "deck_need_unlock" -> {
                if (payload != null) {
                    val deck = DeckForUse.serializer().decodeFromString(payload).cards
                    showDeckIntroduction(deck, payload)
                }
            }

            "download_in_non_wifi_network" -> {
                if (payload != null) {
                    showDownloadDialog(DeckForUse.serializer().decodeFromString(payload))
                }
            }

            "use_deck_skins" -> {
                if (payload != null) {
                    val (deck, shuffle) = TagUseDeckSkins.serializer().decodeFromString(payload)
                    val extras = deck.extras
                    viewModel.applyDeckDetails(extras)
                    realApplyDeck(extras, shuffle)
                }
            }

            "dc_function_need_unlock" -> {
                openFunctionIntroduction()
            }
        }
    }

    override fun onNegativeClick(tag: String?, payload: String?) {
        val tag1 = tag ?: return
        when (tag1) {
            "use_deck_skins" -> {
                if (payload != null) {
                    val (deck, shuffle) = TagUseDeckSkins.serializer().decodeFromString(payload)
                    realApplyDeck(deck.extras, shuffle)
                }
            }

            "dc_function_need_unlock", "deck_need_unlock" -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Free decks go straight to the function introduction; other decks open their own
     * introduction, without a payload.
     */
    override fun onDeckSelected(deck: TarotDeckWithoutCards) {
        val freeDeck = viewModel.isFreeDeck(deck.id)
        if (freeDeck) {
            showFunctionIntroduction()
        } else {
            showDeckIntroduction(deck)
        }
    }

    override fun openFunctionIntroduction() {
        showFunctionIntroduction()
    }

    override fun closeScreen() {
        finish()
    }

    override fun popBackStack() {
        // Passing null with the inclusive flag pops every back-stack entry and returns to the root
        // list fragment.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun openCategoryList() {
        addFragmentToBackStack(DeckListCategoryFragment.newInstance(args))
    }

    override fun openDeckSearch() {
        addFragmentToBackStack(DeckListSearchFragment.newInstance())
    }
}
