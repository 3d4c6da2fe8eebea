/*
 * Shows one category of tarot decks, owned or locked, in a grid, using the activity-scoped
 * DeckListViewModel shared with the host screen. onCreate reads the category and subscribes to the
 * async deck list. Each successful load is filtered by unlock state, sorted newest first and
 * diffed into the adapter, which is built in onViewCreated. Taps go through updateSelection,
 * either to the view model or to the host activity's OnDeckListListener.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.list

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dormelin.ixdarix.core.data.model.TarotUsedDeck
import com.dormelin.ixdarix.core.designsystem.view.isClickThrottled
import com.dormelin.ixdarix.core.model.currentDateTimeInShanghai
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotDeckListCategoryListFragmentBinding
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListDiffCallback
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListUiState
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListViewModel
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.OnDeckListListener
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.DeckListCategory
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.toDeckForUse
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.datetime.LocalDateTime

@AndroidEntryPoint
class DeckListCategoryListFragment : Hilt_DeckListCategoryListFragment(), MavericksView {
    companion object {
        private const val CATEGORY = "category"

        /**
         * The category is stored as a Serializable, and onCreate reads it back with !!, so
         * creating the fragment any other way crashes it.
         */
        fun newInstance(category: DeckListCategory) = DeckListCategoryListFragment().apply {
            arguments = bundleOf(CATEGORY to category)
        }
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    private lateinit var binding: FeatureTarotUiTarotDeckListCategoryListFragmentBinding
    private lateinit var deckItemAdapter: DeckListCategoryListDeckItemAdapter

    private val viewModel: DeckListViewModel by activityViewModel()
    /**
     * The cast is deferred to the first tap, so a host activity that does not implement
     * OnDeckListListener fails with ClassCastException only then.
     */
    private val listener: OnDeckListListener by lazy { requireActivity() as OnDeckListListener }
    private lateinit var category: DeckListCategory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        category = BundleCompat.getSerializable(requireArguments(), CATEGORY, DeckListCategory::class.java)!!

        // The callback runs on each Success of deckList and uses binding and deckItemAdapter,
        // which are set up in onCreateView and onViewCreated.
        viewModel.onAsync(DeckListUiState::deckList) { deckList ->
            val userDecks = viewModel.loadUserDecks()

            val categoryList =
                deckList
                    .filter {
                        // Each deck goes to exactly one category. Adding a category needs new
                        // branches here, in sortTime and in updateSelection.
                        when (category) {
                            DeckListCategory.OWNED -> it.unlocked
                            DeckListCategory.LOCKED -> !it.unlocked
                        }
                    }
                    .sortedByDescending {
                        // Descending order puts the most recent sortTime first.
                        it.sortTime(userDecks)
                    }

            deckItemAdapter.setNewDiffData(DeckListDiffCallback(categoryList))

            // Visible only when no deck matches the category.
            binding.titleText.isVisible = categoryList.isEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureTarotUiTarotDeckListCategoryListFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deckItemAdapter = DeckListCategoryListDeckItemAdapter(this, imageLoader, viewModel.defaultDeckId).apply {
            setOnItemClickListener { adapter, view, position -> onDeckClick(adapter, view, position) }
            setOnItemChildClickListener { adapter, view, position -> onDeckChildClick(adapter, view, position) }
        }

        binding.categoryRecyclerView.apply {
            // The grid has 3 columns in portrait and 5 in any other orientation.
            val spanCount = if (resources.configuration.orientation == ORIENTATION_PORTRAIT) 3 else 5
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = deckItemAdapter
        }
    }

    /**
     * Left empty because the UI is updated only by the onAsync subscription.
     */
    override fun invalidate() {
        // do nothing
    }

    /**
     * For owned decks, the default deck gets the current Shanghai time, so it sorts ahead of past
     * timestamps. Other owned decks use their last used time, or their listed/unlocked time if
     * they were never used. Example: a deck used yesterday sorts before one unlocked last week and
     * never used.
     */
    private fun TarotDeckWithoutCards.sortTime(userDecks: List<TarotUsedDeck>): LocalDateTime {
        return when (category) {
            DeckListCategory.OWNED -> {
                if (id == viewModel.defaultDeckId) {
                    LocalDateTime.currentDateTimeInShanghai()
                } else {
                    userDecks.find { it.deckId == id }?.usedDateTime ?: listedOrUnlockedDateTime
                }
            }
            DeckListCategory.LOCKED -> listedOrUnlockedDateTime
        }
    }

    private fun onDeckClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.isClickThrottled()) {
            return
        }

        // An empty position is ignored. The value is the deck's id.
        val cardId = deckItemAdapter.getItem(position)?.id ?: return

        withState(viewModel) {
            updateSelection(cardId, it)
        }
    }

    private fun updateSelection(cardId: String, uiState: DeckListUiState) {
        // The tap is dropped if the state source has no entry for this id.
        val deckState = uiState.deckUiStateSource()?.get(cardId) ?: return

        when (category) {
            DeckListCategory.OWNED -> {
                // The default deck closes the screen and is then selected. Any other owned deck is
                // handed to the listener only once its details are Success. Otherwise this tap
                // just triggers a refresh fetch.
                if (cardId == viewModel.defaultDeckId) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    viewModel.selectDeck(deckState)
                } else {
                    if (deckState.details is Success) {
                        listener.onDeckUseRequested(deckState.toDeckForUse())
                    } else {
                        viewModel.fetchDeckDetails(cardId, isRefresh = true)
                    }
                }
            }
            // Locked decks are always selected after the screen is closed, without checking their
            // details.
            DeckListCategory.LOCKED -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                viewModel.selectDeck(deckState)
            }
        }
    }

    private fun onDeckChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.isClickThrottled()) {
            return
        }

        val deck = deckItemAdapter.getItem(position) ?: return

        // Only the info button is handled; other child clicks do nothing.
        if (view.id == R.id.info_button) {
            listener.onDeckSelected(deck)
        }
    }
}
