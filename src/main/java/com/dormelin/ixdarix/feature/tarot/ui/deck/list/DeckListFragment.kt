package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.withState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.dormelin.ixdarix.core.designsystem.view.ignoreWindowInsets
import com.dormelin.ixdarix.core.designsystem.view.setOnThrottledClickListener
import com.dormelin.ixdarix.core.designsystem.view.isClickThrottled
import com.dormelin.ixdarix.core.designsystem.widget.showFragmentToast
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotDeckListFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeckListFragment : Hilt_DeckListFragment(), MavericksView {
    private val args: DeckListArgs by args()

    /**
     * Shared with the activity, so the deck state lives on while this fragment is recreated.
     */
    private val viewModel: DeckListViewModel by activityViewModel()

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * The host activity must implement OnDeckListListener, or the first use throws
     * ClassCastException.
     */
    private val listener by lazy { requireActivity() as OnDeckListListener }

    private lateinit var binding: FeatureTarotUiTarotDeckListFragmentBinding

    /**
     * The helper comes from the view model, so card selections are kept across view recreation.
     */
    private val selectCardHelper by lazy { viewModel.selectCardHelper }

    private val deckItemAdapter by lazy { createDeckItemAdapter() }

    private val cardAdapter by lazy { createCardAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onEach(DeckListUiState::deckList, DeckListUiState::isNeedShowDeckCategoryListOnFirst) { deckList, isNeedShowDeckCategoryListOnFirst ->
            when (deckList) {
                // Uninitialized starts the first fetch; the loading view is shown before the
                // request.
                Uninitialized -> reloadDecks()
                is Fail -> {
                    // The error view replaces the list only when nothing was shown before; a
                    // failed refresh keeps stale decks visible.
                    if (deckItemAdapter.data.isEmpty()) {
                        binding.emptyView.show(
                            null,
                            deckList.error.message,
                            getString(R.string.b)
                        ) { reloadDecks() }
                    }
                }
                is Loading -> Unit
                is Success -> {
                    // Outside selection mode, the category list is shown first instead of the
                    // decks, so the list is left untouched here.
                    if (!args.isFromSelection && isNeedShowDeckCategoryListOnFirst) {
                        listener.openCategoryList()
                        return@onEach
                    }

                    deckItemAdapter.setNewDiffData(DeckListDiffCallback(deckList()))

                    binding.cardFrame.isVisible = true
                    binding.emptyView.hide()

                    if (args.isFromSelection) {
                        // In selection mode, the activity is told the list is ready only while the
                        // function is locked.
                        if (!viewModel.isDcFunctionUnlocked()) {
                            listener.openFunctionIntroduction()
                        }
                    }
                }
            }
        }

        viewModel.onEach(DeckListUiState::currentDeck, DeckListUiState::isNeedShowDeckCategoryListOnFirst) { deck, isNeedShowDeckCategoryListOnFirst ->
            if (deck == null) return@onEach

            if (args.isFromSelection || !isNeedShowDeckCategoryListOnFirst) {
                binding.apply {
                    if (titleText.text != deck.chineseName) {
                        titleText.text = deck.chineseName
                    }

                    deckRecyclerView.isVisible = true
                }

                // The pager snaps one page at a time, so the last visible position is the page on
                // screen; scrolling is skipped when it already matches, to avoid a jump loop with
                // the scroll listener that sets the current deck.
                val currentPosition =
                    (binding.categoryRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // -1 when the current deck is not in the adapter's data.
                val targetPosition = deckItemAdapter.data.indexOfFirst { it.id == deck.id }

                if (targetPosition != currentPosition) {
                    binding.categoryRecyclerView.scrollToPosition(targetPosition)
                }
            }
        }

        viewModel.onEach(DeckListUiState::currentDeckUiState, DeckListUiState::isNeedShowDeckCategoryListOnFirst) { deckUiState, isNeedShowDeckCategoryListOnFirst ->
            if (deckUiState != null && (args.isFromSelection || !isNeedShowDeckCategoryListOnFirst)) {
                updateDeckVisibility(deckUiState)
            }
        }

        // Deck details drive the card list: a failure shows one retry row, loading shows one
        // placeholder row, and an unloaded deck starts its own load.
        viewModel.onEach(DeckListUiState::currentDeckUiState, DeckListUiState::currentDeckDetails, DeckListUiState::isNeedShowDeckCategoryListOnFirst) { deckUiState, currentDeckDetails, isNeedShowDeckCategoryListOnFirst ->
            if (deckUiState == null || !args.isFromSelection && isNeedShowDeckCategoryListOnFirst) return@onEach
            // Options act on the loaded deck, so they stay hidden until its details succeed.
            binding.option.isVisible = currentDeckDetails is Success
            when (currentDeckDetails) {
                is Fail -> {
                    cardAdapter.setNewData(
                        listOf(
                            DeckCardUiState.Error(currentDeckDetails.error) {
                                retryCurrentDeck(deckUiState)
                            }
                        )
                    )
                }

                is Loading -> {
                    cardAdapter.setNewData(listOf(DeckCardUiState.Loading))
                }

                is Success -> {
                    cardAdapter.setNewData(currentDeckDetails().deck.cards.map { DeckCardUiState.Card(it) })
                }

                Uninitialized -> viewModel.fetchDeckDetails(deckUiState.deckId)
            }
        }

        viewModel.onEach(
            DeckListUiState::currentDeck,
            DeckListUiState::isDcFunctionUnlocked,
            DeckListUiState::isNeedShowDeckCategoryListOnFirst
        ) { deck, isDcFunctionUnlocked, isNeedShowDeckCategoryListOnFirst ->
            if (args.isFromSelection || !isNeedShowDeckCategoryListOnFirst) {
                binding.contentLayout.isVisible = deck != null
                binding.unlockDcFunction.isVisible = !isDcFunctionUnlocked
                // Cards are locked unless both the deck and the function are unlocked; a null deck
                // counts as locked.
                cardAdapter.updateLockState(deck?.unlocked == true, isDcFunctionUnlocked)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureTarotUiTarotDeckListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.background.ignoreWindowInsets()

        binding.apply {
            close.setOnThrottledClickListener { onCloseClicked() }
            use.setOnThrottledClickListener { onUseClicked() }

            appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                syncHeaderAlpha(appBarLayout, verticalOffset)
            }

            deckPrevious.setOnThrottledClickListener { onPreviousDeckClicked() }
            deckNext.setOnThrottledClickListener { onNextDeckClicked() }
            deckCategoryList.setOnThrottledClickListener { onDeckCategoryClicked() }
            unlockDcFunction.setOnThrottledClickListener { onUnlockDcClicked() }
            option.setOnThrottledClickListener { onOptionClicked() }
        }

        deckItemAdapter.setOnItemChildClickListener { adapter, view, position ->
            onDeckItemChildClicked(adapter, view, position)
        }

        binding.categoryRecyclerView.apply {
            // A horizontal list with a pager snap keeps exactly one deck centred.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(this)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // The deck under the snap point becomes the selected deck only once scrolling
                // stops, so a fling does not fire a selection for every page passed.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisiblePosition =
                            (binding.categoryRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        // -1 means no item is laid out yet, so nothing is selected.
                        if (lastVisiblePosition >= 0) {
                            deckItemAdapter.getItem(lastVisiblePosition)?.let {
                                withState(viewModel) { state ->
                                    val deckState = state.deckUiStateSource.invoke()?.get(it.id) ?: return@withState
                                    viewModel.selectDeck(deckState)
                                }
                            }
                        }
                    }
                }
            })

            adapter = deckItemAdapter
        }

        binding.deckRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = cardAdapter
        }
    }

    private fun createDeckItemAdapter() =
        DeckListDeckItemAdapter(fragment = this, imageLoader = imageLoader)

    private fun onDeckItemChildClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Quick repeat taps on the same view are dropped.
        if (view.isClickThrottled()) return
        val deck = getDeckItem(position) ?: return
        when (view.id) {
            R.id.n0 -> listener.onDeckSelected(deck)
        }
    }

    private fun getDeckItem(position: Int) = deckItemAdapter.getItem(position)

    private fun createCardAdapter(): DeckCardListAdapter {
        return DeckCardListAdapter(
            fragment = this,
            tarotType = args.tarotType,
            imageLoader = imageLoader,
            selectCardHelper = selectCardHelper,
        ).apply {
            // A tap on the whole item is forwarded as a child click on the card view.
            setOnItemClickListener { adapter, view, position ->
                if (view.isClickThrottled()) return@setOnItemClickListener
                view.findViewById<View>(R.id.iv_card_face)?.let {
                    onItemChildClickListener?.onItemChildClick(adapter, it, position)
                }
            }

            setOnItemChildClickListener { adapter, view, position ->
                onCardChildClicked(adapter, view, position)
            }

            setOnItemChildLongClickListener { adapter, view, position ->
                onCardChildLongClicked(adapter, view, position)
            }
        }
    }

    private fun onCardChildLongClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        val model = (adapter as DeckCardListAdapter).getItem(position) as? DeckCardUiState.Card
            ?: return false
        val card = model.card

        when (view.id) {
            R.id.iv_card_face -> {
                view.also { cardView ->
                    val currentRotation = cardView.rotation
                    // Each long press turns the card a further quarter turn from wherever it is,
                    // so repeats accumulate: 90, 180, 270, 360 and so on.
                    val targetRotation = currentRotation + 90f
                    ObjectAnimator.ofFloat(cardView, View.ROTATION, currentRotation, targetRotation)
                        .apply {
                            duration = 250L
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    // The rotation is stored only after the animation ends, so a
                                    // toggle during the animation reads the view's in-progress
                                    // rotation.
                                    selectCardHelper.updateCardRotation(card, targetRotation)
                                }
                            })
                            start()
                        }
                }
            }
        }

        return true
    }

    private fun onCardChildClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.isClickThrottled()) return

        val baseAdapter = adapter as DeckCardListAdapter
        val model = baseAdapter.getItem(position) as? DeckCardUiState.Card ?: return
        val card = model.card

        when (view.id) {
            R.id.fl_group -> listener.openCardIntroduction(card)
            R.id.iv_card_face -> {
                // Read-only mode shows a message instead of changing the selection.
                if (args.isReadOnly) {
                    showFragmentToast(R.string.k)
                    return
                }

                // The card's current on-screen rotation is passed so a selected card keeps the
                // angle it was turned to.
                selectCardHelper.toggleCard(card, view.rotation)
                // The item is looked up again, since the data may have changed since the click
                // position was captured; -1 means it is gone.
                val index = baseAdapter.data.indexOf(model)
                if (index != -1) {
                    baseAdapter.notifyItemChanged(index)
                }
                // Selecting a card can change whether Use or Close is shown.
                withState(viewModel) { state ->
                    state.currentDeckUiState?.let { deckState ->
                        updateDeckVisibility(deckState)
                    }
                }
            }
        }
    }

    private fun showEmptyMessage() {
        binding.emptyView.showLoading(null, getString(R.string.a0))
    }

    private fun reloadDecks() {
        showEmptyMessage()
        viewModel.fetchDeckList()
    }

    private fun onUseClicked() {
        withState(viewModel) { state ->
            submitDeckForUse(state)
        }
    }

    private fun submitDeckForUse(state: DeckListUiState) {
        val deckState = state.currentDeckUiState ?: return
        // Only a fully loaded deck can be submitted; otherwise the tap is ignored.
        if (deckState.details !is Success) return
        listener.onDeckUseRequested(deckState.toDeckForUse())
    }

    private fun onUnlockDcClicked() {
        listener.openFunctionIntroduction()
    }

    private fun onCloseClicked() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onDeckCategoryClicked() {
        listener.openCategoryList()
    }

    private fun onPreviousDeckClicked() {
        val position =
            (binding.categoryRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() - 1
        if (position < 0) return

        binding.categoryRecyclerView.smoothScrollToPosition(position)
    }

    private fun onNextDeckClicked() {
        val position =
            (binding.categoryRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
        if (position > deckItemAdapter.data.size - 1) return

        binding.categoryRecyclerView.smoothScrollToPosition(position)
    }

    // Fades the deck pager out and the title in as the app bar collapses.
    private fun syncHeaderAlpha(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = binding.categoryRecyclerView.height
        // Fraction of the deck pager still shown: offset runs from 0 (fully expanded) down to
        // -height, so a 300px pager at offset -150 gives 0.5. A zero height would divide by zero
        // and give NaN or infinity.
        val expandedPercentage = (totalScrollRange + verticalOffset) * 1f / totalScrollRange
        binding.cardFrame.alpha = expandedPercentage
        binding.titleText.alpha = 1 - expandedPercentage
    }

    private fun updateDeckVisibility(deckState: DeckUiState) {
        // Use replaces Close once a loaded deck differs from the default deck or its card
        // selection has changed; otherwise only Close is offered.
        val hasSelectionChanged = deckState.details is Success &&
            (deckState.deckId != viewModel.defaultDeckId || selectCardHelper.hasSelectionChanged())
        if (!hasSelectionChanged) {
            binding.close.isVisible = true
            binding.use.isVisible = false
        } else {
            binding.close.isVisible = false
            binding.use.isVisible = true
        }
    }

    private fun retryCurrentDeck(deckState: DeckUiState) {
        viewModel.fetchDeckDetails(deckState.deckId)
    }

    override fun invalidate() = Unit

    private fun onOptionClicked() {
        withState(viewModel) { state ->
            state.currentDeck?.let { listener.openFunctionOptions(it) }
        }
    }

    companion object {
        fun newInstance(args: DeckListArgs): DeckListFragment {
            return DeckListFragment().also {
                // Arguments are stored in Mavericks form so `args()` can read them back after
                // recreation.
                it.arguments = args.asMavericksArgs()
            }
        }
    }
}
