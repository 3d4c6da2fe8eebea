/*
 * Shows the Lenormand spreads for one deck and opens a details screen for the chosen spread. The
 * deck id comes from the newInstance arguments and is read in onCreate. The activity-scoped view
 * model emits UI state, and renderState turns each state into a loading, error or list view; it
 * also starts the first load when the state asks for one. Item taps go through onSpreadSelected
 * and add a details fragment to the child container. Any emission from
 * SelectSpreadHelper.selectionFlow closes this screen.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.dormelin.ixdarix.core.designsystem.view.dispatchInsetsToListedChildren
import com.dormelin.ixdarix.core.designsystem.view.ignoreWindowInsets
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiLenormandSpreadListFragmentBinding
import com.dormelin.ixdarix.feature.tarot.ui.spread.SelectSpreadHelper
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListItemActionsHandler
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LenormandSpreadListFragment : Hilt_LenormandSpreadListFragment() {

    private lateinit var deckId: String
    private lateinit var binding: FeatureTarotUiLenormandSpreadListFragmentBinding
    private lateinit var viewModel: LenormandSpreadListViewModel

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Created lazily on first access in onViewCreated, after Hilt has injected imageLoader. The
     * anonymous handler forwards item taps to the fragment's private onSpreadSelected.
     */
    private val adapter: LenormandSpreadListAdapter by lazy {
        LenormandSpreadListAdapter(
            this,
            imageLoader,
            object : SpreadListItemActionsHandler {
                override fun onSpreadSelected(spread: TarotSpread) = this@LenormandSpreadListFragment.onSpreadSelected(spread)
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without going through newInstance, since the deck id
        // is required.
        deckId = requireArguments().getString(ARG_DECK_ID)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FeatureTarotUiLenormandSpreadListFragmentBinding.inflate(inflater, container, false)
        binding.headerImage.ignoreWindowInsets()

        return binding.root.apply { (this as ViewGroup).dispatchInsetsToListedChildren(binding.fragmentContainer) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the loaded state outlives this fragment's view and is shared
        // with other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity())[LenormandSpreadListViewModel::class.java]

        with(binding) {
            toolbar.setOnMenuItemClickListener(::handleMenuItemClick)
            recyclerView.adapter = adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected for the whole view lifecycle, without waiting for STARTED. Each selection
            // pops this fragment off the parent's back stack.
            launch {
                SelectSpreadHelper.selectionFlow
                    .onEach { parentFragmentManager.popBackStack() }
                    .collect()
            }
            // Suspends until the view is STARTED and then launches the collector in the outer
            // scope. From then on, collection runs until the view is destroyed, not only while
            // started.
            withStarted {
                launch {
                    viewModel.uiState
                        .onEach(::renderState)
                        .collect()
                }
            }
        }
    }

    private fun onSpreadSelected(spread: TarotSpread) {
        showSpreadDetails(spread)
    }

    private fun handleMenuItemClick(item: MenuItem): Boolean {
        // Returns true for every item, so all menu clicks count as handled, including ids other
        // than back.
        if (item.itemId == R.id.back) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        return true
    }

    private fun showSpreadDetails(spread: TarotSpread) {
        // Uses add rather than replace, so the list stays underneath. The back stack entry lets
        // Back remove only the details.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_container, SpreadDetailsFragment.newInstance(TarotType.LENORMAND, spread.id, deckId, true))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Checks run in a fixed order: a state with needLoad set only triggers a load, even if spreads
     * are present. A state with no flags, no error and null spreads leaves the views unchanged.
     */
    private fun renderState(state: LenormandSpreadListUiState) {
        if (state.needLoad) {
            viewModel.loadSpreadList()
            return
        }
        if (state.isLoading) {
            binding.emptyView.showLoading(message = getString(R.string.spread_list_empty))
            return
        }

        val message = state.errorMessage
        if (message != null) {
            // The retry action reloads through the view model, which then emits a new state back
            // into this method.
            binding.emptyView.show(null, message, getString(R.string.retry)) { retry() }
            return
        }

        val items = state.spreads ?: return
        binding.emptyView.hide()
        binding.listContainer.isVisible = true
        adapter.setNewData(items)
    }

    private fun retry() {
        viewModel.loadSpreadList()
    }

    companion object {

        private const val ARG_DECK_ID = "deck_id"

        /**
         * Use this factory, because onCreate requires the deck id argument it stores.
         */
        fun newInstance(deckId: String): LenormandSpreadListFragment {
            return LenormandSpreadListFragment().apply {
                arguments = Bundle().apply { putString(ARG_DECK_ID, deckId) }
            }
        }
    }
}
