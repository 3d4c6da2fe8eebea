/*
 * Hosts the skin screen for one SkinType passed as an argument. The screen has two paged tabs,
 * owned and unowned, filled by SkinTabsFragmentAdapter, with a header bound to SkinMainViewModel.
 * The type is read from the arguments in onCreate, before onViewCreated hands it to the adapter. A
 * system back press and the bound click handler both pop the parent back stack, undoing the
 * transaction that added this fragment.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.feature.skin.R
import com.dormelin.ixdarix.feature.skin.databinding.FeatureSkinUiSkinMainFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SkinMainFragment : Hilt_SkinMainFragment() {
    /**
     * The order sets page positions, and the adapter and tab labels both index this same array, so
     * they stay aligned.
     */
    private val tabs: Array<SkinTab> = arrayOf(SkinTab.OWNED, SkinTab.UNOWNED)
    private lateinit var skinType: SkinType
    private lateinit var binding: FeatureSkinUiSkinMainFragmentBinding
    private lateinit var viewModel: SkinMainViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one in newInstance; the !! throws if the fragment was created
        // without that argument.
        skinType = BundleCompat.getSerializable(requireArguments(), "skin_type", SkinType::class.java)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FeatureSkinUiSkinMainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this)[SkinMainViewModel::class.java]
        binding.viewModel = viewModel

        binding.actionsHandler = object : SkinMainActionsHandler {
            override fun onClick(view: View) {
                // Going through the dispatcher reaches the back callback registered in onAttach.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        binding.viewPager.apply {
            // Swiping is off, so pages change only through the tabs; a limit of tabs.size, which
            // is two, keeps both pages alive.
            isUserInputEnabled = false
            adapter = SkinTabsFragmentAdapter(this@SkinMainFragment, skinType, tabs)
            offscreenPageLimit = tabs.size
            // Opens on UNOWNED, index 1, without animation.
            setCurrentItem(tabs.indexOf(SkinTab.UNOWNED), false)
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (tabs[position]) {
                SkinTab.OWNED -> tab.setText(R.string.u)
                SkinTab.UNOWNED -> tab.setText(R.string.v)
            }
        }.attach()

        lifecycleScope.launch {
            // Calls refresh each time the view reaches RESUMED and cancels the block when the view
            // drops below that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.refresh()
            }
        }
    }

    companion object {
        fun newInstance(skinType: SkinType): SkinMainFragment {
            val args = Bundle().apply {
                putSerializable("skin_type", skinType)
            }
            return SkinMainFragment().apply {
                arguments = args
            }
        }
    }
}
