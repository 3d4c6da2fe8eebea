package com.dormelin.ixdarix.feature.tarot.ui.deck.list.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.asMavericksArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelin.ixdarix.core.designsystem.view.clicks
import com.dormelin.ixdarix.core.designsystem.view.ignoreWindowInsets
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotDeckListCategoryFragmentBinding
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotDeckListCategoryTabItemBinding
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListArgs
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListUiState
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListViewModel
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.OnDeckListListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class DeckListCategoryFragment: Hilt_DeckListCategoryFragment(), MavericksView {

    companion object {

        /**
         * Tab order; position i of the pager and tab layout maps to categories[i], so OWNED is 0
         * and LOCKED is 1.
         */
        private val categories = arrayOf(
            DeckListCategory.OWNED,
            DeckListCategory.LOCKED,
        )

        fun newInstance(deckListArgs: DeckListArgs): DeckListCategoryFragment {
            return DeckListCategoryFragment().apply {
                arguments = deckListArgs.asMavericksArgs()
            }
        }
    }

    private lateinit var binding: FeatureTarotUiTarotDeckListCategoryFragmentBinding

    /**
     * Lazy because the activity is not attached at construction; a host that does not implement
     * OnDeckListListener throws on first click.
     */
    private val listener by lazy {
        requireActivity() as OnDeckListListener
    }

    /**
     * Scoped to the activity, so this screen and the other deck list screens share one state.
     */
    private val viewModel: DeckListViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the shared state asks to show the category list first, it is reset at once so the
        // request is handled only once.
        viewModel.onEach(DeckListUiState::isNeedShowDeckCategoryListOnFirst) {
            if (it) {
                viewModel.resetState()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FeatureTarotUiTarotDeckListCategoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.background.ignoreWindowInsets()
        binding.returnToDesktop.clicks {
            listener.popBackStack()
        }
        binding.close.clicks {
            // Goes through the back dispatcher so any registered back callbacks still run.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.search.clicks {
            listener.openDeckSearch()
        }

        binding.viewPager.apply {
            // Swiping is off; pages change only through the tabs or setCurrentItem.
            isUserInputEnabled = false
            adapter = DeckListCategoryFragmentAdapter(
                this@DeckListCategoryFragment,
                categories,
            )
            if (savedInstanceState == null) {
                // Starts on the LOCKED tab only on a fresh view; after recreation the pager
                // restores the page the user was on.
                setCurrentItem(categories.indexOf(DeckListCategory.LOCKED), false)
            }
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    override fun invalidate() = Unit

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Each tab gets its own inflated custom view with the category title.
        val indicatorItemBinding = FeatureTarotUiTarotDeckListCategoryTabItemBinding.inflate(layoutInflater)
        val category = categories[position]
        val titleTextRes = when (category) {
            DeckListCategory.OWNED -> R.string.deck_list_category_owned
            DeckListCategory.LOCKED -> R.string.deck_list_category_locked
        }
        indicatorItemBinding.titleText.setText(titleTextRes)
        tab.customView = indicatorItemBinding.root
    }
}
