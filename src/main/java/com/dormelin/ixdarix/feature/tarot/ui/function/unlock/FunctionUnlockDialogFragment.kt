package com.dormelin.ixdarix.feature.tarot.ui.function.unlock

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dormelin.ixdarix.core.designsystem.app.runOnResumed
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.feature.tarot.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Dialog that starts unlocking a tarot reading function and reports the payment
 * result to an [OnFunctionUnlockListener].
 */
@AndroidEntryPoint
class FunctionUnlockDialogFragment : Hilt_FunctionUnlockDialogFragment(), MavericksView {
    val viewModel: FunctionUnlockViewModel by fragmentViewModel()

    /** Callback notified about the outcome of the unlock. */
    var listener: OnFunctionUnlockListener? = null

    override fun invalidate() {
        // Dialogs are driven by the payment result callbacks; nothing to render here.
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefer the parent fragment as listener, otherwise fall back to the activity.
        listener = parentFragment as? OnFunctionUnlockListener
            ?: requireActivity() as? OnFunctionUnlockListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so a failed or successful payment result reaches the dialog
        // exactly through these callbacks; invalidate draws nothing.
        viewModel.onAsync(
            FunctionUnlockUiState::paymentResult,
            onFail = { showError(it) },
            onSuccess = { onPaymentSuccess(it) },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Show progress and start the unlock once the view is resumed.
        runOnResumed {
            showLoadingDialog()
            viewModel.unlockTarotFunction()
        }
    }

    fun onPaymentSuccess(result: PaymentResult) {
        // Only the new payment method completes the unlock here; the listener gets the order id
        // and the dialog closes at once.
        if (result.isUseNewPaymentMethod) {
            dismiss()
            withState(viewModel) {
                listener?.onFunctionUnlocked(it.tarotFunction, result.orderId)
            }
        } else {
            // Any other method is not finished in this dialog: after the message is confirmed, the
            // listener is asked via onUnlockRequested to continue the unlock itself.
            showEmpty(
                title = null,
                message = getString(R.string.W),
                actionText = getString(android.R.string.ok)
            ) {
                dismiss()
                withState(viewModel) {
                    listener?.onUnlockRequested(it.tarotFunction)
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
            dismiss()
        }
    }

    private fun showLoadingDialog() {
        showLoading(message = getString(R.string.x0))
    }

    companion object {
        /** Creates the dialog with the function arguments required to open it. */
        fun newInstance(args: FunctionUnlockArgs): FunctionUnlockDialogFragment {
            return FunctionUnlockDialogFragment().apply {
                // The state's secondary constructor reads these arguments to build the initial
                // state, so the dialog must be created through this factory.
                arguments = args.asMavericksArgs()
            }
        }
    }
}
