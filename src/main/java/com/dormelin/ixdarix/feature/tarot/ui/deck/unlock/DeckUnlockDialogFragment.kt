/*
 * Runs one unlock request per dialog and turns its outcome into either a hand-off to the listener
 * or a message panel. The Async result in DeckUnlockUiState is watched from onCreate, so the
 * callbacks are in place before onViewCreated starts the request once the dialog is resumed. The
 * deck id reaches the state through the argument that newInstance stores.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.unlock

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dormelin.ixdarix.core.designsystem.app.runOnResumed
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.feature.tarot.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Dialog that asks the server to unlock a deck and reports the outcome to an
 * [OnDeckUnlockListener] (the parent fragment, else the activity). Same course as the function
 * unlock dialog.
 */
@AndroidEntryPoint
class DeckUnlockDialogFragment : Hilt_DeckUnlockDialogFragment(), MavericksView {
    val viewModel: DeckUnlockViewModel by fragmentViewModel()

    var listener: OnDeckUnlockListener? = null

    override fun invalidate() {
        // The result callbacks below drive the dialog.
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is asked first, so it wins over an activity that also implements the
        // listener; when neither does, listener stays null and the outcome is only shown, never
        // reported.
        listener = parentFragment as? OnDeckUnlockListener
            ?: requireActivity() as? OnDeckUnlockListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onAsync(
            DeckUnlockUiState::async,
            onFail = { showError(it) },
            onSuccess = { onUnlockSuccess(it) },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runOnResumed {
            showLoading(message = getString(R.string.feature_tarot_deck_unlocking))
            // Called inside runOnResumed, after the loading message is set, so the request starts
            // with the dialog already on screen.
            viewModel.unlockDeck()
        }
    }

    /**
     * An order to pay goes to the listener for the payment method choice; a deck the server
     * unlocked at once (paid from the wallet) is confirmed, then the listener marks it unlocked.
     */
    private fun onUnlockSuccess(result: PaymentResult) {
        withState(viewModel) { state ->
            if (result.isUseNewPaymentMethod) {
                // For a new payment method the dialog closes at once, without a message, and hands
                // the order id on.
                dismiss()
                listener?.onDeckUnlocked(result.orderId, state.deckId)
            } else {
                showEmpty(
                    title = null,
                    message = getString(R.string.feature_tarot_deck_unlocked),
                    actionText = getString(android.R.string.ok)
                ) {
                    dismiss()
                    listener?.onDeckUnlockDone(state.deckId)
                }
            }
        }
    }

    private fun showError(e: Throwable) {
        showEmpty(
            title = null,
            message = e.message,
            actionText = getString(android.R.string.ok)
        ) {
            // An error only closes the dialog; the listener hears nothing of a failure.
            dismiss()
        }
    }

    companion object {
        fun newInstance(deckId: String): DeckUnlockDialogFragment {
            return DeckUnlockDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(Mavericks.KEY_ARG, deckId) }
            }
        }
    }
}
