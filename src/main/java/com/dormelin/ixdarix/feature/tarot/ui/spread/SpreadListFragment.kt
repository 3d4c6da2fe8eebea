/*
 * Shows the spreads for one tarot type and deck as a list, with a row of card-count icon tabs kept
 * in step with the list. The type and deck come from the arguments bundle built by newInstance and
 * are read in onCreate. onViewCreated builds the tabs from the activity-scoped view model's
 * cardCountTabs, attaches the adapter, and starts coroutines that sync data, watch
 * SelectSpreadHelper.selectionFlow and feed loaded spreads to the adapter. The userTouching flag
 * is shared by the touch, scroll and tab listeners, so a drag moves the selected tab and a tab tap
 * moves the list without the two feeding back into each other.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.dormelin.ixdarix.core.designsystem.content.getDrawable
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.designsystem.view.dispatchInsetsToChildren
import com.dormelin.ixdarix.core.designsystem.view.ignoreWindowInsets
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiSpreadListFragmentBinding
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class SpreadListFragment : Hilt_SpreadListFragment() {

    /**
     * Both are filled in onCreate from the arguments, and the !! there throws if either key is
     * absent.
     */
    private lateinit var tarotType: TarotType
    private lateinit var deckId: String

    private lateinit var binding: FeatureTarotUiSpreadListFragmentBinding

    private lateinit var viewModel: SpreadListViewModel

    @Inject
    lateinit var imageLoader: ImageLoader
    private lateinit var spreadListAdapter: SpreadListAdapter

    // Set while the user drags the list, so that scrolling drives the tab selection.
    private var userTouching = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this as the lifecycle owner ties the callback to the fragment, so it is removed
        // when the fragment is destroyed; a back press pops this fragment from its parent manager.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = ::handleBackPressed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            // The keys must match the ones written in newInstance.
            tarotType = BundleCompat.getSerializable(this, "tarot_type", TarotType::class.java)!!
            deckId = getString("deck_id")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureTarotUiSpreadListFragmentBinding.inflate(inflater).apply {
            backgroundImage.ignoreWindowInsets()
            (root as ViewGroup).dispatchInsetsToChildren()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // it outlives a recreated view.
        viewModel = ViewModelProvider(requireActivity())[SpreadListViewModel::class.java]
        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            onAppBarOffsetChanged(verticalOffset)
        }
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        // 15dp in pixels, used as the bounds of both the selected and unselected icons.
        val iconSize = requireContext().dpToPx(15f)
        viewModel.cardCountTabs.forEach { model ->
            binding.tabLayout.newTab().run {
                customView = ImageView(requireContext()).apply {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setImageDrawable(
                        StateListDrawable().apply {
                            // The first state matches a selected tab view and the second, using
                            // the negated attribute, matches an unselected one, so the icon swaps
                            // as the selection changes.
                            addState(
                                intArrayOf(android.R.attr.state_selected),
                                getDrawable(model.selectedIconRes)?.apply {
                                    setBounds(0, 0, iconSize, iconSize)
                                }
                            )
                            addState(
                                intArrayOf(-android.R.attr.state_selected),
                                getDrawable(model.unselectedIconRes)?.apply {
                                    setBounds(0, 0, iconSize, iconSize)
                                }
                            )
                        }
                    )
                }
                binding.tabLayout.addTab(this)
            }
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // While the user drags, onScrolled calls selectTab, and reacting here would
                    // jump the list back to the start of that group.
                    if (userTouching || tab == null) {
                        return
                    }
                    // Scrolls to the first spread whose card count matches the tab; with card
                    // counts [1, 1, 3, 3, 5], the 3-card tab gives index 2. A count with no
                    // spreads gives -1, which is dropped, so nothing moves.
                    spreadListAdapter.data
                        .indexOfFirst { it.cardCount == viewModel.cardCountTabs[tab.position].cardCount }
                        .takeIf { it >= 0 }
                        ?.let { index ->
                            userTouching = false
                            binding.recyclerView.scrollToPosition(index)
                        }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                // Tapping the current tab again returns the list to the start of its group.
                override fun onTabReselected(tab: TabLayout.Tab?) = onTabSelected(tab)
            })
        }

        spreadListAdapter = SpreadListAdapter(
            this,
            imageLoader,
            object : SpreadListItemActionsHandler {

                override fun onSpreadSelected(spread: TarotSpread) {
                    showSpreadDetails(spread)
                }
            }
        )
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // Returns false so the RecyclerView still handles the touch itself; the listener only
        // records that the user is interacting.
        binding.recyclerView.setOnTouchListener { _, _ ->
            userTouching = true
            false
        }
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                // The flag is cleared only once scrolling settles, so a fling after the finger
                // lifts still drives the tabs.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }
                    userTouching = false
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!userTouching) {
                        return
                    }
                    // The first visible item's card count picks the tab; if no tab has that count,
                    // indexOfFirst gives -1 and getTabAt returns null, so the selection stays as
                    // it is.
                    val currentPosition = layoutManager.findFirstVisibleItemPosition()
                    val currentData = spreadListAdapter.getItem(currentPosition) ?: return
                    val tabIndex =
                        viewModel.cardCountTabs.indexOfFirst { it.cardCount == currentData.cardCount }
                    binding.tabLayout.getTabAt(tabIndex)?.also { binding.tabLayout.selectTab(it) }
                }
            }
        )
        binding.recyclerView.adapter = spreadListAdapter

        // These coroutines run in the fragment's lifecycle scope, so they are cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            launch {
                viewModel.syncSpreadData(tarotType)
            }
            launch {
                SelectSpreadHelper.selectionFlow
                    .onEach { parentFragmentManager.popBackStackImmediate() }
                    .collect()
            }
            // The block waits until the fragment is resumed and runs once; the inner launch keeps
            // collecting after that, and each emitted list replaces the adapter's data.
            lifecycle.withResumed {
                launch {
                    viewModel.loadSpreads(tarotType)
                        .onEach { spreadListAdapter.setNewData(it) }
                        .collect()
                }
            }
        }
    }

    private fun handleBackPressed(callback: OnBackPressedCallback) {
        parentFragmentManager.popBackStack()
    }

    /**
     * The offset is 0 when the app bar is fully expanded and grows more negative as it collapses.
     * With a 300px header and a 100px toolbar, the fade spans 200px, so an offset of -100 gives a
     * factor of 0.5 and an alpha of 0.5.
     */
    private fun onAppBarOffsetChanged(verticalOffset: Int) {
        val headerHeight = binding.actionImage.height
        val maxAlphaDistance = headerHeight - binding.toolbar.height
        val factor = -verticalOffset / maxAlphaDistance.toFloat()
        binding.actionImage.alpha = 1 - factor
    }

    /**
     * The close item goes through the back dispatcher so it follows the same path as a system back
     * press; true is returned for every item.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        return true
    }

    /**
     * The details screen is added over the list in this fragment's own container and put on the
     * child back stack.
     */
    private fun showSpreadDetails(spread: TarotSpread) {
        childFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                SpreadDetailsFragment
                    .newInstance(tarotType, spread.id, deckId, true)
            )
            .addToBackStack(null)
            .commit()
    }

    companion object {

        /**
         * Writes the two arguments that onCreate requires.
         */
        fun newInstance(tarotType: TarotType, deckId: String) = SpreadListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("tarot_type", tarotType)
                putString("deck_id", deckId)
            }
        }
    }
}
