/*
 * Shows a coin's introduction driven by a Mavericks view model. onCreate subscribes to the
 * coinIntro async field and maps each state onto the layout: it starts the load while the field is
 * Uninitialized, shows progress while loading, fills the content on success and offers a retry on
 * failure. Both the system back press and the on-screen button end up popping the parent fragment
 * manager's back stack.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotDeckCoinIntroFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CoinIntroFragment : Hilt_CoinIntroFragment(), MavericksView {
  private val viewModel: CoinIntroViewModel by fragmentViewModel()

  @Inject
  lateinit var imageLoader: ImageLoader

  private lateinit var binding: FeatureTarotUiTarotDeckCoinIntroFragmentBinding

  /**
   * The callback is registered with this fragment as lifecycle owner. It is only enabled while the
   * fragment is started and is removed when the fragment is destroyed.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    requireActivity().onBackPressedDispatcher.addCallback(
      owner = this,
      onBackPressed = ::popBackStackOnBack,
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This subscribes in onCreate, before any view exists, so it follows the fragment's own
    // lifecycle. It only delivers while the fragment is started, and by then onCreateView has
    // assigned binding.
    viewModel.onEach(CoinIntroUiState::coinIntro) { introduction ->
      when (introduction) {
        // The state starts as Uninitialized, which triggers the load. Later Loading, Success and
        // Fail states arrive through this same callback. On Fail, the retry action calls
        // loadIntroduction again.
        Uninitialized -> viewModel.loadIntroduction()
        is Loading -> binding.emptyView.showLoading()
        is Success -> {
          binding.emptyView.hide()
          val data = introduction()
          binding.subtitleText.text = data.name
          binding.titleText.text = data.introduction
          imageLoader.loadInto(this, data.largeImageUrl, binding.coverImage)
          binding.scrollView.isVisible = true
        }
        is Fail -> binding.emptyView.show(
          null,
          introduction.error.message,
          getString(R.string.retry),
        ) { viewModel.loadIntroduction() }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding =
      FeatureTarotUiTarotDeckCoinIntroFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val backButton = binding.backButton
    backButton.setOnClickListener { onBackButtonClick(backButton) }
  }

  /**
   * All rendering is done by the onEach subscription, so state changes need no work here.
   */
  override fun invalidate() = Unit

  private fun popBackStackOnBack(callback: OnBackPressedCallback) {
    parentFragmentManager.popBackStack()
  }

  /**
   * The button clears its own listener first, so repeated taps cannot dispatch back more than
   * once. The dispatch then reaches the callback registered in onAttach.
   */
  private fun onBackButtonClick(button: ImageButton) {
    button.setOnClickListener(null)
    requireActivity().onBackPressedDispatcher.onBackPressed()
  }

  companion object {
    /**
     * The args are stored as Mavericks arguments, and the view model's initial CoinIntroUiState is
     * built from them through its CoinIntroArgs constructor.
     */
    fun newInstance(args: CoinIntroArgs) =
      CoinIntroFragment().apply { arguments = args.asMavericksArgs() }
  }
}
