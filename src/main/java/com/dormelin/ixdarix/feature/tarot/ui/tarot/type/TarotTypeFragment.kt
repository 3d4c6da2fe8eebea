/*
 * Shows the table for one tarot type through a TarotView and forwards the user's gestures on it to
 * a callback owned by the parent fragment or activity. The callback is resolved in onAttach and
 * the type is read from the arguments in onCreate. In onViewCreated the fragment gets a view model
 * keyed by that type, hands it the TarotView with itself as listener, and starts collectors for
 * skins, deck changes, spread selection and unlock events, each filtered to its own type. The
 * collectors and the listener hooks share three fields: the pending skins state, the cards held
 * back until a shuffle ends, and the one-shot auto-shuffle flag. Every shuffle is preceded by
 * onReset on the callback.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.ICoinView
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckSelectedCard
import com.ixdarix.lib.tarot.view.tarot.Spread
import com.ixdarix.lib.tarot.widget.TarotView
import com.dormelin.ixdarix.core.designsystem.view.dispatchInsetsToChildren
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotTypeFragmentBinding
import com.dormelin.ixdarix.feature.tarot.toTarotCard
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckHelper
import com.dormelin.ixdarix.feature.tarot.ui.spread.SelectSpreadHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Passed to viewModel.init as the TarotView listener; the gesture hooks it uses forward the view
 * model to onTarotTypeCallback, and the rest are left empty.
 */
@AndroidEntryPoint
internal class TarotTypeFragment : Hilt_TarotTypeFragment(), TarotView.OnTarotListener {

    private lateinit var binding: FeatureTarotUiTarotTypeFragmentBinding

    /**
     * Assigned in onViewCreated, so onResume, onPause and all listener hooks depend on the view
     * having been created first.
     */
    lateinit var viewModel: TarotTypeViewModel

    /**
     * Read in onCreate; it keys the view model and filters every shared-flow event below.
     */
    private lateinit var tarotType: TarotType

    private lateinit var onTarotTypeCallback: OnTarotTypeCallback

    /**
     * Last skins event for this type from tarotSharedFlow; whichever of onCollectEnd or the deck
     * collector's in-place branch runs first clears it, so the skins are applied once.
     */
    private var deckSkinsState: DeckHelper.DeckSkinsState? = null

    /**
     * Selected cards from a deck event that forced a reshuffle; showing them waits for
     * onShuffleEnd because the shuffle lays the table out again.
     */
    private var pendingCards: List<DeckSelectedCard>? = null

    /**
     * Only ever cleared in this class, so it starts true for each new fragment instance.
     */
    private var autoShuffleEnabled = true

    override fun onCollectEnd() {
        val state = deckSkinsState ?: return
        deckSkinsState = null
        // A missing card back ends here, since the tarotSharedFlow collector already saved the
        // tablecloth on its own in that case.
        val cardBackUri = state.cardBackUri ?: return
        // Runs in the fragment's scope rather than the view's; setting the card back and saving
        // the skins are started as two concurrent children.
        lifecycleScope.launch {
            launch { viewModel.setCardBack(this@TarotTypeFragment, cardBackUri) }
            launch { viewModel.saveSkins(cardBackUri, state.tableclothUri) }
        }
    }

    override fun onCoinSingleTap(tarotView: TarotView, coinView: ICoinView<out View>) {
        // A coin view with no coin is ignored.
        coinView.state.coin?.let { onTarotTypeCallback.onCoinTossed(viewModel, it) }
    }

    override fun onCoinDoubleTap(tarotView: TarotView, coinView: ICoinView<out View>) {
    }

    override fun onCardSingleTap(tarotView: TarotView, cardView: ICardView<out View>) {
        // Cards that have no card or do not convert through toTarotCard are ignored.
        cardView.state.card?.toTarotCard()?.let { card ->
            onTarotTypeCallback.onCardSelected(viewModel, card)
        }
    }

    override fun onCardDoubleTap(tarotView: TarotView, cardView: ICardView<out View>) {
    }

    override fun onCardLongPress(tarotView: TarotView, cardView: ICardView<out View>) {
    }

    override fun onCardDrew(tarotView: TarotView, cardView: ICardView<out View>) {
    }

    override fun onCardFlipped(tarotView: TarotView, cardView: ICardView<out View>) {
    }

    override fun onDesktopLongPress(tarotView: TarotView) {
    }

    override fun onDesktopDoubleTap(tarotView: TarotView) {
        onTarotTypeCallback.onSpreadReady(viewModel)
    }

    /**
     * Once every card of the spread is flipped, the callback's onShuffle is invoked.
     */
    override fun onSpreadAllCardFlipped(tarotView: TarotView) {
        onTarotTypeCallback.onShuffle(viewModel)
    }

    override fun onShuffleEnd(tarotView: TarotView, spread: Spread) {
        // Held-back cards are shown before the ready flag is set and onFinish is called.
        pendingCards?.let {
            pendingCards = null
            viewModel.showSelectedCards(it)
        }
        // The table is laid out: the menu's save-record item reads this.
        viewModel.ready.set(true)
        onTarotTypeCallback.onFinish(viewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment takes precedence; if it exists but does not implement
        // OnTarotTypeCallback, the cast throws rather than falling back to the activity.
        onTarotTypeCallback = parentFragment?.let {
            it as OnTarotTypeCallback
        } ?: run {
            requireActivity() as OnTarotTypeCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments make requireArguments throw, and a missing or mistyped entry makes the
        // !! throw.
        tarotType = BundleCompat.getSerializable(
            requireArguments(),
            TAROT_TYPE,
            TarotType::class.java,
        )!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FeatureTarotUiTarotTypeFragmentBinding.inflate(inflater)
        binding.tarotView.dispatchInsetsToChildren()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keying by tarotType.name gives each type its own view model instance in this fragment's
        // store.
        viewModel =
            ViewModelProvider(this)[tarotType.name, TarotTypeViewModel::class.java]
        // Only TAROT and LENORMAND enable spreads; ORACLE, for example, sets false.
        viewModel.spreadEnabled.set(
            tarotType == TarotType.TAROT || tarotType == TarotType.LENORMAND)
        viewModel.init(this, tarotType, binding.tarotView, this)

        viewLifecycleOwner.lifecycleScope.launch {
            // The card back and tablecloth collectors start at once, without waiting for the first
            // resume.
            launch {
                viewModel.cardBackFlow.onEach {
                    viewModel.setCardBack(this@TarotTypeFragment, it.skinUri)
                }.collect()
            }

            launch {
                viewModel.tableclothFlow.onEach {
                    viewModel.setTablecloth(this@TarotTypeFragment, it.skinUri)
                }.collect()
            }

            // These collectors start only after the first resume and, being in the view's scope,
            // keep running until the fragment's view is destroyed.
            withResumed {
                // For a locked oracle, this waits for the unlock to appear in user preferences,
                // then shuffles once and cancels its own collector so later emissions do nothing.
                if (tarotType == TarotType.ORACLE && !viewModel.isPreferenceEnabled()) {
                    launch {
                        viewModel.userPreferencesFlow.onEach {
                            if (tarotType != TarotType.ORACLE) {
                                return@onEach
                            }

                            if (it.oracleDcFunctionUnlocked) {
                                tryShuffle()
                                this@launch.cancel()
                            }
                        }.collect()
                    }
                }

                launch {
                    viewModel.deckSharedFlow.onEach {
                        // For a deck change of this type, a forced shuffle or a different deck
                        // type reshuffles; otherwise the deck reloads in place.
                        if (it.deckChanged && it.tarotType == tarotType) {
                            val deckType = viewModel.getUsingDeck(viewModel.hasSpreadPositions()).first
                            if (it.isNeedShuffle || viewModel.isDeckChanged(deckType)) {
                                // The cards are held until onShuffleEnd instead of being shown on
                                // the table that is about to be reshuffled.
                                pendingCards = it.selectedCards
                                onTarotTypeCallback.onReset(viewModel)
                                viewModel.shuffleForNoSpread(requireActivity())
                            } else {
                                viewModel.reloadDeck(deckType)
                                // Applies the pending skins the same way onCollectEnd does,
                                // clearing the field first so they are not applied twice.
                                deckSkinsState?.let { state ->
                                    deckSkinsState = null
                                    state.cardBackUri?.let { uri ->
                                        viewModel.setCardBack(this@TarotTypeFragment, uri)
                                    }
                                    viewModel.saveSkins(state.cardBackUri, state.tableclothUri)
                                }
                                it.selectedCards?.let(viewModel::showSelectedCards)
                            }
                        } else if (it.tarotType == tarotType) {
                            // For an unchanged deck, only the selected cards are shown, inside the
                            // current card group when one resolves.
                            it.selectedCards
                                ?.also {
                                    val groupId = viewModel.getTarotOnlyUsePreferencesChangedCardGroupId()
                                    if (groupId != null) {
                                        viewModel.showCardGroup(groupId, it)
                                    } else {
                                        viewModel.showSelectedCards(it)
                                    }
                                }
                        }
                    }.collect()
                }

                launch {
                    viewModel.tarotSharedFlow.collect {
                        if (it.tarotType != tarotType) {
                            return@collect
                        }

                        // The card back waits in deckSkinsState, while the tablecloth, when
                        // present, is applied right away; a null tablecloth leaves the state
                        // stored without applying anything.
                        deckSkinsState = it
                        val tableclothUri = it.tableclothUri ?: return@collect
                        viewModel.setTablecloth(this@TarotTypeFragment, tableclothUri)
                        // With no card back, the save happens here, because onCollectEnd returns
                        // without saving in that case.
                        if (it.cardBackUri == null) {
                            viewModel.saveSkins(null, tableclothUri)
                        }
                    }
                }

                launch {
                    // Spread selections arrive through a shared helper flow, so events for other
                    // types are skipped; each selection resets the table and shuffles with that
                    // spread.
                    SelectSpreadHelper.selectionFlow.onEach {
                        if (it.tarotType != tarotType) {
                            return@onEach
                        }

                        onTarotTypeCallback.onReset(viewModel)
                        viewModel.shuffleForSpread(
                            activity = requireActivity(),
                            selectedSpread = it,
                        )
                    }.collect()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block is restarted on every resume of the fragment and cancelled on pause, while
            // its coroutine lives in the view's scope.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tryShuffle()
                // A function-preference change records the new state before reshuffling, so the
                // next resume does not reshuffle again, and it skips the card-effect and
                // card-group checks.
                if (viewModel.isTarotFunctionPreferencesChangedWithoutCardEffects()) {
                    viewModel.updatePreviousFunctionPreferenceState()
                    onTarotTypeCallback.onReset(viewModel)
                    viewModel.shuffleForNoSpread(requireActivity())
                    return@repeatOnLifecycle
                }

                if (viewModel.isTarotCardEffectsPreferenceChanged()) {
                    viewModel.updateDeckCardEffect(requireActivity())
                }

                // When a changed card group resolves, only that group is shown.
                viewModel.getTarotOnlyUsePreferencesChangedCardGroupId()?.also {
                    viewModel.showCardGroup(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onPause() {
        // The view model is paused before the fragment's own pause runs.
        viewModel.pause()
        super.onPause()
    }

    companion object {
        /**
         * Argument key read in onCreate.
         */
        private const val TAROT_TYPE = "tarot_type"
    }

    /**
     * Auto-shuffles at most once: every path that actually shuffles, or starts a deck download,
     * clears autoShuffleEnabled, so later resumes skip this. Returning early because the oracle is
     * locked leaves the flag set, so the next resume or unlock tries again.
     */
    private suspend fun tryShuffle() {
        if (!autoShuffleEnabled) {
            return
        }

        // Only an oracle whose user options load goes through the unlock and download checks;
        // every other case falls through to a plain shuffle.
        if (tarotType == TarotType.ORACLE && viewModel.loadUserTarotOptions()) {
            if (!viewModel.isPreferenceEnabled()) {
                return
            }

            val boxName = viewModel.fetchUserTarotSettings()
            // A named deck that is not downloaded starts a download instead of shuffling, and the
            // flag is cleared so a resume during the download does not shuffle.
            if (boxName != null && !viewModel.isOracleDeckDownloaded(boxName)) {
                autoShuffleEnabled = false
                showShuffleDialog(boxName) { launchTryShuffle() }
                return
            } else {
                viewModel.resetUserTarotData()
            }
        }

        autoShuffleEnabled = false
        onTarotTypeCallback.onReset(viewModel)
        viewModel.shuffleForNoSpread(requireActivity())
    }

    // Shuffles once the fragment is resumed again after the deck download finished.
    private fun launchTryShuffle() {
        // Uses the fragment's scope, so a download that finishes while the fragment is paused
        // still shuffles once it resumes.
        lifecycleScope.launch {
            withResumed {
                autoShuffleEnabled = false
                onTarotTypeCallback.onReset(viewModel)
                viewModel.shuffleForNoSpread(requireActivity())
            }
        }
    }

    private fun showShuffleDialog(boxName: String, onContinue: () -> Unit) {
        // Progress updates the loading message, failure offers a retry that restarts the whole
        // download, and success hides the loading view before continuing.
        viewModel.downloadOracleDeck(
            fragment = this,
            deckId = boxName,
            onProgress = { current ->
                showCountMessage(current)
            },
            onFailure = { errorMessage ->
                showErrorDialog(boxName, errorMessage, onContinue)
            },
            onSuccess = {
                hideLoading()
                onContinue()
            },
        )
        // The loading view shows a count of zero as soon as the download is requested.
        showCountMessage(0)
    }

    private fun showErrorDialog(
        boxName: String,
        errorMessage: String,
        onContinue: () -> Unit,
    ) {
        // The retry button calls showShuffleDialog again with the same deck and continuation.
        binding.emptyView.show(
            title = getString(R.string.feature_tarot_error_title),
            message = errorMessage,
            buttonText = getString(R.string.feature_tarot_retry),
            onButtonClick = { showShuffleDialog(boxName, onContinue) },
        )
    }

    private fun showCountMessage(current: Int) {
        // The current count is formatted into the progress string.
        binding.emptyView.showLoading(
            message = getString(
                R.string.feature_tarot_progress,
                current,
            ),
        )
    }

    private fun hideLoading() {
        binding.emptyView.hide()
    }
}
