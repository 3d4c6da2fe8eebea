package com.dormelin.ixdarix.feature.tarot.ui.deck.list.search

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.dormelin.ixdarix.core.designsystem.view.focusAndShowSystemBarsForFragment
import com.dormelin.ixdarix.core.designsystem.view.hideSystemBarsForFragment
import com.dormelin.ixdarix.core.designsystem.view.ignoreWindowInsets
import com.dormelin.ixdarix.core.designsystem.view.setOnThrottledClickListener
import com.dormelin.ixdarix.core.designsystem.view.isClickThrottled
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotDeckListSearchFragmentBinding
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListDiffCallback
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListUiState
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListViewModel
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.OnDeckListListener
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.list.DeckListCategoryListDeckItemAdapter
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.toDeckForUse
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 套牌搜索列表
 */
@AndroidEntryPoint
class DeckListSearchFragment : Hilt_DeckListSearchFragment(), MavericksView {
    private val deckListListener by lazy { requireActivity() as OnDeckListListener }
    private val viewModel: DeckListViewModel by activityViewModel()

    private lateinit var binding: FeatureTarotUiTarotDeckListSearchFragmentBinding
    private lateinit var deckItemAdapter: DeckListCategoryListDeckItemAdapter

    @Inject
    internal lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts with an empty keyword so any keyword kept in the activity-scoped view model does
        // not show old results when the screen opens.
        viewModel.searchDecks("")

        // Runs for every change of the deck list or keyword. A failed or loading list, or an empty
        // keyword, clears the results and hides the empty text, so "no match" only shows after a
        // real search.
        viewModel.onEach(DeckListUiState::deckList, DeckListUiState::searchKeyword) { deckListResult, searchKeyword ->
            if (deckListResult !is Success || searchKeyword.isEmpty()) {
                deckItemAdapter.setNewData(emptyList())
                binding.emptyText.isVisible = false
                return@onEach
            }

            // Unlocked decks are read on every emission, so each result uses the user's latest
            // usage times.
            val unlockedDecks = viewModel.loadUserDecks()

            val decks = deckListResult()
                .filter { deck ->
                    deck.chineseName.contains(searchKeyword) ||
                        deck.englishName.contains(searchKeyword) ||
                        deck.secondaryName.contains(searchKeyword)
                }
                .sortedByDescending { deck ->
                    unlockedDecks
                        .find { it.deckId == deck.id }
                        ?.usedDateTime
                        ?: deck.listedOrUnlockedDateTime
                }

            // The diff callback updates only changed items, so the grid keeps its position when a
            // search adds to or narrows earlier results.
            deckItemAdapter.setNewDiffData(DeckListDiffCallback(decks))
            binding.emptyText.isVisible = decks.isEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureTarotUiTarotDeckListSearchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.background.ignoreWindowInsets()

        binding.close.setOnThrottledClickListener {
            onCloseClick(it)
        }

        binding.searchKeyword.apply {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            isSingleLine = true
            setOnEditorActionListener { v, actionId, event ->
                onSearchEditorAction(this, v, actionId, event)
            }
        }

        // The adapter is built once the view exists; the onEach block in onCreate uses it and the
        // binding, so those emissions must not run before onViewCreated.
        deckItemAdapter = DeckListCategoryListDeckItemAdapter(
            context = this,
            imageLoader = imageLoader,
            defaultDeckId = viewModel.defaultDeckId
        ).apply {
            setOnItemClickListener { _, view, position ->
                onDeckItemClick(view, position)
            }

            setOnItemChildClickListener { _, view, position ->
                onDeckChildClick(view, position)
            }
        }

        binding.resultRecyclerView.apply {
            // Three columns in portrait and five otherwise, fixed when the view is created.
            val spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                3
            } else {
                5
            }

            layoutManager = GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)

            adapter = deckItemAdapter
        }

        // Focus and the keyboard wait until the fragment is started, so the search field gets
        // focus once the window is actually showing.
        lifecycleScope.launch {
            withStarted {
                focusAndShowSystemBarsForFragment(binding.searchKeyword)
            }
        }
    }

    /**
     * Intentionally empty; Mavericks needs this method, but the view updates from onEach in
     * onCreate.
     */
    override fun invalidate() {
        // State is observed with onEach { } instead.
    }

    private fun onCloseClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onSearchEditorAction(editText: EditText, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSystemBarsForFragment(view)
            viewModel.searchDecks(editText.text.toString())
        }
        // Returns true for every editor action, including ones that are not search, so none of
        // them reaches the default handling.
        return true
    }

    /**
     * 套牌列表点击事件
     */
    private fun onDeckItemClick(view: View, position: Int) {
        if (view.isClickThrottled()) {
            return
        }

        // A position that no longer has an item, for example after a quick data change, ignores
        // the click.
        val deck = deckItemAdapter.getItem(position) ?: return
        withState(viewModel) { onDeckStateClick(deck.id, view, it) }
    }

    /**
     * 套牌列表子项点击事件
     */
    private fun onDeckChildClick(view: View, position: Int) {
        if (view.isClickThrottled()) {
            return
        }

        when (view.id) {
            R.id.info_button -> {
                val deck = deckItemAdapter.getItem(position) ?: return

                hideSystemBarsForFragment(view)
                deckListListener.onDeckSelected(deck)
            }
        }
    }

    private fun onDeckStateClick(deckId: String, view: View, state: DeckListUiState) {
        // Does nothing until the deck states load and contain this deck.
        val deckStateItem = state.deckUiStateSource.invoke()?.get(deckId) ?: return
        // Default and locked decks go through selection. Other unlocked decks are used directly
        // once their details have loaded.
        if (deckId == viewModel.defaultDeckId || !deckStateItem.deck.unlocked) {
            deckListListener.popBackStack()
            viewModel.selectDeck(deckStateItem)
        } else {
            hideSystemBarsForFragment(view)
            if (deckStateItem.details is Success) {
                deckListListener.onDeckUseRequested(deckStateItem.toDeckForUse())
            } else {
                // Details are not loaded yet, so they are fetched with the flag set to true; the
                // click makes no other change.
                viewModel.fetchDeckDetails(deckId, true)
            }
        }
    }

    companion object {
        fun newInstance(): DeckListSearchFragment {
            val args = Bundle()
            return DeckListSearchFragment().apply { arguments = args }
        }
    }
}
