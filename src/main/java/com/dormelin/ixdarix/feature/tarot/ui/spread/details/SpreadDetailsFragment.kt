/*
 * Shows the details of one tarot spread and lets the user choose it. newInstance packs the spread
 * arguments into a bundle, and onCreate reads them back. onViewCreated then collects the view
 * model's uiState and passes each state to renderUiState, which starts a load, shows a message or
 * binds the header image. The action button reads the current state once and then takes one of
 * three paths: it opens the four seasons dialog, pushes the theme card list as a child fragment,
 * or reports the selection through SelectSpreadHelper. The dialog reports back through
 * onSpreadDetailsSelected.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.github.piasy.rxandroidaudio.PlayConfig
import com.github.piasy.rxandroidaudio.RxAudioPlayer
import com.dormelin.ixdarix.core.designsystem.view.ignoreWindowInsets
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiSpreadDetailsFragmentBinding
import com.dormelin.ixdarix.feature.tarot.ui.spread.SelectSpreadHelper
import com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons.FourSeasonsAvailableStateDialogFragment
import com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons.OnFourSeasonsAvailableStateListener
import com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SpreadDetailsFragment : Hilt_SpreadDetailsFragment(), OnFourSeasonsAvailableStateListener {
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * These four fields come only from the arguments bundle in onCreate, so reading a lateinit one
     * before onCreate throws.
     */
    private lateinit var tarotType: TarotType
    private lateinit var spreadId: String
    private var deckId: String? = null
    private var isUseMode: Boolean = false
    private lateinit var binding: FeatureTarotUiSpreadDetailsFragmentBinding
    private lateinit var viewModel: SpreadDetailsViewModel
    /**
     * This stays null until an image load runs its builder outside use mode, and until then
     * playGodEyeSound does nothing.
     */
    private var audioPlayer: RxAudioPlayer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed. While it is active, back pops the parent back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        // These keys must match those written in newInstance. The !! throws if tarot_type or
        // spread_id is missing, while deck_id may be absent and stays null.
        tarotType = BundleCompat.getSerializable(bundle, "tarot_type", TarotType::class.java)!!
        spreadId = bundle.getString("spread_id")!!
        deckId = bundle.getString("deck_id")
        isUseMode = bundle.getBoolean("is_use_mode")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FeatureTarotUiSpreadDetailsFragmentBinding.inflate(inflater)
        binding.backgroundImage.ignoreWindowInsets()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any playing sound when the view is torn down, so it does not outlive the screen.
        audioPlayer?.stopPlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[SpreadDetailsViewModel::class.java]
        binding.viewModel = viewModel
        binding.backButton.setOnClickListener {
            // Sending the button through the dispatcher means the callback registered in onAttach
            // handles it, just like a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.actionButton.setOnClickListener {
            tryUseSpread()
        }
        // Collection starts the first time the view reaches RESUMED and keeps running until the
        // view lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            withResumed {
                launch {
                    viewModel.uiState.onEach(::renderUiState).collect()
                }
            }
        }
    }

    private fun showLoadError() {
        val message = getString(R.string.loading)
        binding.emptyView.show(null, message)
    }

    private fun showThemeCardList(spreadDetails: TarotSpreadDetails) {
        // With no deck id there is no theme card list to show, so the click does nothing.
        val deckId = deckId ?: return
        childFragmentManager.commit {
            add(
                R.id.fragment_container,
                ThemeCardListFragment.newInstance(tarotType, deckId, spreadDetails),
            )
            // The back stack entry is added to the child manager, so the list can be popped off
            // this fragment's container.
            addToBackStack(null)
        }
    }

    private fun playGodEyeSound() {
        // Playback errors are only printed, and the Boolean play result is not used.
        audioPlayer?.let {
            it
                .play(PlayConfig.res(requireContext(), R.raw.god_eye).streamType(3).build())
                .subscribeOn(Schedulers.io())
                .subscribe(object : DefaultObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        onPlayResult(t)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }

                    private fun onPlayResult(result: Boolean) {
                    }
                })
        }
    }

    private fun showFourSeasonsDialog(spreadDetails: TarotSpreadDetails) {
        FourSeasonsAvailableStateDialogFragment.newInstance(spreadDetails)
            .show(
                childFragmentManager,
                "CheckFourSeasonsAvailableStateDialog",
            )
    }

    private fun bindSpreadDetails(spreadDetails: TarotSpreadDetails?) {
        if (spreadDetails != null) {
            // onSuccess plays the sound once the header image has loaded. This has an effect only
            // if the builder ran outside use mode, because only then is audioPlayer set.
            imageLoader.loadInto(
                this,
                spreadDetails.detailsImageUrl,
                binding.headerImage,
                onSuccess = { _, _ ->
                    playGodEyeSound()
                },
                builder = {
                    crossFade()

                    if (!isUseMode) {
                        audioPlayer = RxAudioPlayer.getInstance()
                    }

                    binding.emptyView.hide()
                },
            )

            // The view model's loading flag is set to true only in use mode.
            viewModel.loading.set(isUseMode)
        } else {
            binding.emptyView.hide()
        }
    }

    private fun renderUiState(uiState: SpreadDetailsUiState) {
        // The checks run in order, so the first match wins. A state with needLoad true and an
        // errorMessage triggers a load rather than the retry view.
        if (uiState.needLoad) {
            viewModel.loadSpreadDetails(spreadId, deckId)
        } else if (uiState.isLoading) {
            showLoadError()
        } else if (uiState.errorMessage != null) {
            binding.emptyView.show(
                null,
                uiState.errorMessage,
                getString(R.string.retry),
            ) {
                // Retry asks for the same spreadId and deckId again.
                viewModel.loadSpreadDetails(spreadId, deckId)
            }
        } else {
            if (uiState.spreadDetails != null) {
                bindSpreadDetails(uiState.spreadDetails)
            }
        }
    }

    /**
     * Called by the four seasons dialog when it hands back a spread to select.
     */
    override fun onSpreadDetailsSelected(spreadDetails: TarotSpreadDetails) {
        selectSpread(spreadDetails)
    }

    private fun tryUseSpread() {
        lifecycleScope.launch {
            // first() takes the current state once instead of subscribing. With no details loaded
            // yet, the click does nothing.
            val spreadDetails = viewModel.uiState.first().spreadDetails
            if (spreadDetails != null) {
                // the four seasons spread needs its availability checked first
                if (spreadDetails.id == "11") {
                    showFourSeasonsDialog(spreadDetails)
                } else {
                    // A spread without a theme card is selected at once; one with a theme card
                    // first opens the card list.
                    if (!spreadDetails.hasThemeCard) {
                        selectSpread(spreadDetails)
                    } else {
                        showThemeCardList(spreadDetails)
                    }
                }
            }
        }
    }

    private fun selectSpread(spreadDetails: TarotSpreadDetails) {
        // Passes the tarotType from the arguments along with the chosen spread.
        SelectSpreadHelper.notifySelectSpread(tarotType, spreadDetails)
    }

    companion object {
        fun newInstance(
            tarotType: TarotType,
            spreadId: String,
            deckId: String?,
            isUseMode: Boolean,
        ): SpreadDetailsFragment {
            // A null deckId is stored as null, so getString("deck_id") in onCreate returns null.
            val bundle = bundleOf(
                "tarot_type" to tarotType,
                "spread_id" to spreadId,
                "deck_id" to deckId,
                "is_use_mode" to isUseMode,
            )
            return SpreadDetailsFragment().apply { arguments = bundle }
        }
    }
}
