/*
 * Shows the theme cards for a given tarot type, deck and spread, and reports the card the user
 * taps through SelectSpreadHelper. newInstance packs the three values into arguments, and onCreate
 * reads them back; this must happen before the lazy adapter is first used, since the adapter reads
 * tarotType. Once the fragment is started, it collects the view model's UI state, and updateView
 * draws the loading, error, empty or list view. Both back presses and the toolbar's close item pop
 * this fragment off its parent's back stack.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.themecard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.dormelin.ixdarix.core.designsystem.view.ignoreWindowInsets
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails
import com.dormelin.ixdarix.core.model.tarot.TarotThemeCard
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiSpreadThemeCardListFragmentBinding
import com.dormelin.ixdarix.feature.tarot.ui.spread.SelectSpreadHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class ThemeCardListFragment : Hilt_ThemeCardListFragment() {

    companion object {
        fun newInstance(
            tarotType: TarotType,
            deckId: String,
            spread: TarotSpreadDetails,
        ): ThemeCardListFragment {
            // These keys must match the ones read in onCreate, where a missing value makes the
            // `!!` throw.
            val arg = Bundle().apply {
                putSerializable("tarot_type", tarotType)
                putString("deck_id", deckId)
                putParcelable("spread_details", spread)
            }
            return ThemeCardListFragment().also { it.arguments = arg }
        }
    }

    private lateinit var tarotType: TarotType

    private lateinit var deckId: String

    private lateinit var spread: TarotSpreadDetails

    private lateinit var viewModel: ThemeCardListViewModel
    private lateinit var binding: FeatureTarotUiSpreadThemeCardListFragmentBinding

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * The adapter is created on first access in onViewCreated, after onCreate has set tarotType;
     * touching it earlier would throw on the uninitialized lateinit.
     */
    private val themeCardListAdapter by lazy {
        ThemeCardListAdapter(
            this,
            tarotType,
            imageLoader,
            object : ThemeCardListItemActionsHandler {
                override fun onThemeCardClick(themeCard: TarotThemeCard) {
                    useSpread(themeCard)
                }
            },
        )
    }

    /**
     * The checks run in a fixed order, and needLoad, isLoading and errorMessage each return early.
     * needLoad only asks for a load and draws nothing; the new state comes back through uiState.
     */
    private fun updateView(state: ThemeCardListUiState) {
        if (state.needLoad) {
            viewModel.loadThemeCardList(tarotType, deckId)
            return
        } else if (state.isLoading) {
            binding.emptyView.showLoading(message = getString(R.string.loading))
            return
        } else {
            val errorMessage = state.errorMessage
            if (errorMessage != null) {
                binding.emptyView.show(
                    null,
                    errorMessage,
                    getString(android.R.string.ok),
                ) { viewModel.loadThemeCardList(tarotType, deckId) }
                return
            }
        }

        val allThemeCard = state.allThemeCards
        // A null allThemeCards leaves the view as it was. For example, two top cards and three
        // others give five items, with the top ones first.
        if (allThemeCard != null) {
            val itemList = mutableListOf<ThemeCardItem>()
            state.topThemeCards?.let {
                itemList += it
            }
            itemList += allThemeCard
            if (itemList.isNotEmpty()) {
                binding.emptyView.hide()
                binding.contentLayout.visibility = View.VISIBLE
                themeCardListAdapter.setNewData(itemList)
            } else {
                // This is reached when allThemeCards is empty and topThemeCards is null or empty.
                binding.emptyView.show(null, getString(R.string.no_theme_card))
            }
        }
    }

    private fun useSpread(card: TarotThemeCard) {
        // The call runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            SelectSpreadHelper.notifySelectSpread(tarotType, spread, card)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is tied to this fragment's lifecycle, so it only handles back presses while
        // the fragment is started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = requireArguments()
        tarotType = BundleCompat.getSerializable(arguments, "tarot_type", TarotType::class.java)!!
        deckId = arguments.getString("deck_id")!!
        spread = BundleCompat.getParcelable(arguments, "spread_details", TarotSpreadDetails::class.java)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FeatureTarotUiSpreadThemeCardListFragmentBinding.inflate(
            inflater,
            container,
            false,
        )
        binding.headerImage.ignoreWindowInsets()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, so its state outlives a configuration change.
        viewModel = ViewModelProvider(this)[ThemeCardListViewModel::class.java]

        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.close) {
                // The close item goes through the dispatcher so that the callback from onAttach
                // does the pop. Every item returns true, which marks the click as handled.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            true
        }
        binding.recyclerView.adapter = themeCardListAdapter

        lifecycleScope.launch {
            // Start collecting the UI state once the fragment has reached STARTED
            withStarted {
                // The withStarted block cannot suspend, so this inner launch keeps collecting in
                // lifecycleScope after the block returns. Each emitted state is passed to
                // updateView.
                launch {
                    viewModel.uiState.onEach { updateView(it) }
                        .collect()
                }
            }
        }
    }
}
