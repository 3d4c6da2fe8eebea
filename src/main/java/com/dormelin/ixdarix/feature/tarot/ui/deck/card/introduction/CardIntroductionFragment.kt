/*
 * Shows one tarot card's introduction. newInstance packs the tarot type and card into arguments,
 * onCreate reads them back, and a fragment-scoped view model loads the text and card image. Once
 * the view is resumed, each emitted UiState is rendered, and a state that still needs loading
 * triggers the load itself. Loading shows a placeholder message, and a failure can show a retry
 * action that repeats the same load. The back control and system back both pop the parent back
 * stack.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction

import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotDeckCardIntroductionFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CardIntroductionFragment : Hilt_CardIntroductionFragment() {

  private lateinit var tarotType: TarotType

  private lateinit var card: TarotCard

  private lateinit var binding: FeatureTarotUiTarotDeckCardIntroductionFragmentBinding

  private lateinit var viewModel: CardIntroductionViewModel

  @Inject
  lateinit var imageLoader: ImageLoader

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The fragment is the lifecycle owner, so the callback is active only while this fragment is
    // started and is removed when it is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this) { handleBackPressed() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val arguments = requireArguments()
    // Both keys must match newInstance; the !! assertions throw if the fragment was created
    // without them.
    tarotType = BundleCompat.getSerializable(arguments, "tarot_type", TarotType::class.java)!!
    card = BundleCompat.getParcelable(arguments, "card", TarotCard::class.java)!!
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FeatureTarotUiTarotDeckCardIntroductionFragmentBinding.inflate(
      inflater,
      container,
      false,
    )
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.actionsHandler = object : CardIntroductionActionsHandler {
      override fun onBackClick(view: View) {
        // Going through the dispatcher lets the button reach the same callback as system back, so
        // both end in handleBackPressed.
        requireActivity().onBackPressedDispatcher.onBackPressed()
      }
    }
    // Scoped to the fragment, so the state survives the view being recreated while the fragment
    // itself is kept.
    viewModel = ViewModelProvider(this)[CardIntroductionViewModel::class.java]
    viewLifecycleOwner.lifecycleScope.launch {
      // Start collecting once the fragment has reached the resumed state
      withResumed {
        // withResumed runs its block once and returns, so the inner launch keeps collecting in
        // the view's lifecycleScope after that, until the view is destroyed.
        launch { viewModel.uiState.collect { renderState(it) } }
      }
    }
  }

  private fun handleBackPressed() {
    parentFragmentManager.popBackStack()
  }

  private fun retryLoad() {
    viewModel.loadIntroduction(
      this,
      tarotType = tarotType,
      card = card,
    )
  }

  private fun renderState(state: UiState) {
    // isNeedLoad is checked first, so a state that needs loading never shows the loading message;
    // both branches return before any result is shown.
    when {
      state.isNeedLoad -> {
        viewModel.loadIntroduction(
          this,
          tarotType = tarotType,
          card = card,
        )
        return
      }
      state.isLoading -> {
        showEmptyMessage()
        return
      }
    }
    // The placeholder is cleared before the result; an introduction wins over a failure when both
    // are set.
    binding.emptyView.hide()
    when {
      state.introduction != null -> {
        binding.cardIntroduction = state.introduction
        // A drawable that is Animatable is started after being set; any other drawable is shown
        // still.
        binding.cardImage.setImageDrawable(state.cardFaceDrawable)
        (state.cardFaceDrawable as? Animatable)?.start()
      }
      state.failureState != null -> {
        showFailure(state.failureState)
      }
    }
  }

  private fun showFailure(state: FailureState) {
    val message = when (state) {
      // These two failures yield no message, so nothing is shown and the view stays empty after
      // the earlier hide.
      FailureState.InvalidToken,
      FailureState.BalanceInsufficient,
      -> {
        null
      }
      is FailureState.Error -> {
        "[${state.code}] ${state.message}"
      }
      is FailureState.Exception -> {
        // May be null, in which case neither a message nor a retry action is shown.
        state.throwable.message
      }
    }

    if (message != null) {
      // For code 404 and message Not found, the text reads "[404] Not found"; the retry action
      // reruns the same load.
      binding.emptyView.show(
        null,
        message,
        getString(R.string.l),
      ) { retryLoad() }
    }
  }

  private fun showEmptyMessage() {
    binding.emptyView.show(
      null,
      getString(R.string.a0),
    )
  }

  companion object {

    fun newInstance(
      tarotType: TarotType,
      card: TarotCard,
    ) = CardIntroductionFragment().apply {
      arguments = Bundle().apply {
        // These keys must match the ones onCreate reads.
        putSerializable("tarot_type", tarotType)
        putParcelable("card", card)
      }
    }

  }
}
