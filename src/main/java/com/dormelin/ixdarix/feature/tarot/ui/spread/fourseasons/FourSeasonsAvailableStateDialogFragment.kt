/*
 * Checks whether the four-seasons spread is available before passing the chosen spread details on
 * to a listener. newInstance stores the details in the arguments, and onCreate reads them back.
 * The view model's state flow then drives the dialog. None starts the check and Loading shows a
 * spinner. Success either hands off the details or shows an "unavailable" notice, and Failure
 * either closes or shows the error. The listener is resolved in onAttach, and it is only used
 * after a successful availability check.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.designsystem.app.EmptyDialogFragment
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadFourSeasonsAvailableState
import com.dormelin.ixdarix.feature.tarot.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class FourSeasonsAvailableStateDialogFragment :
    Hilt_FourSeasonsAvailableStateDialogFragment() {
    private lateinit var viewModel: FourSeasonsAvailableStateViewModel
    private lateinit var spreadDetails: TarotSpreadDetails
    private var listener: OnFourSeasonsAvailableStateListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried before the activity. If neither implements the interface,
        // the listener stays null and an available result just dismisses the dialog.
        listener = (parentFragment as? OnFourSeasonsAvailableStateListener) ?: (requireActivity() as? OnFourSeasonsAvailableStateListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a fragment built without the spread_details argument, i.e. not through
        // newInstance, crash here.
        spreadDetails = BundleCompat.getParcelable(requireArguments(), KEY_SPREAD_DETAILS, TarotSpreadDetails::class.java)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment's ViewModelStore, so the state and any check in flight survive
        // configuration changes.
        viewModel = ViewModelProvider(this)[FourSeasonsAvailableStateViewModel::class.java]

        lifecycleScope.launch {
            // withResumed runs its block once, at the first resume. The inner launch keeps
            // collecting in lifecycleScope after that, including while paused, until the view's
            // owner lifecycle is destroyed.
            withResumed {
                launch {
                    viewModel.state
                        .onEach { dataState ->
                            when (dataState) {
                                is DataState.Failure -> onFailure(dataState.state)
                                DataState.Loading -> onLoading()
                                // Only the None state starts the check. A state already Loading or
                                // Success when collection begins is rendered without checking
                                // again.
                                DataState.None -> viewModel.checkFourSeasonsAvailableState()
                                is DataState.Success -> onSuccess(dataState.data)
                            }
                        }.collect()
                }
            }
        }
    }

    private fun onLoading() {
        showLoadingDialog()
    }

    private fun onSuccess(availableState: TarotSpreadFourSeasonsAvailableState?) {
        showAvailableState(availableState)
    }

    private fun onFailure(failure: FailureState) {
        showFailure(failure)
    }

    private fun showLoadingDialog() {
        this.showLoading()
    }

    private fun showAvailableState(availableState: TarotSpreadFourSeasonsAvailableState?) {
        // A null result and available == false both take the unavailable branch.
        if (availableState?.available == true) {
            dismissAllowingStateLoss()
            // Called after the dismissal, so the listener acts on the details with this dialog
            // already closing.
            listener?.onSpreadDetailsSelected(spreadDetails)
        } else {
            this.showEmpty(
                title = null,
                message = getString(R.string.four_seasons_unavailable),
                actionText = getString(android.R.string.ok),
            ) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun showFailure(failure: FailureState) {
        // Balance and token failures close without any message. Exception shows the throwable's
        // own message, which may be null.
        when (failure) {
            FailureState.BalanceInsufficient,
            FailureState.InvalidToken -> dismissAllowingStateLoss()

            is FailureState.Exception ->
                this.showEmpty(
                    title = null,
                    message = failure.throwable.message,
                    actionText = getString(android.R.string.ok),
                ) {
                    dismissAllowingStateLoss()
                }

            is FailureState.Error ->
                this.showEmpty(
                    title = null,
                    message = failure.message,
                    actionText = getString(android.R.string.ok),
                ) {
                    dismissAllowingStateLoss()
                }
        }
    }

    companion object {
        private const val KEY_SPREAD_DETAILS = "spread_details"

        /**
         * The only place the required argument is set. Use this instead of the constructor.
         */
        fun newInstance(spreadDetails: TarotSpreadDetails): FourSeasonsAvailableStateDialogFragment =
            FourSeasonsAvailableStateDialogFragment().apply {
                arguments =
                    bundleOf(KEY_SPREAD_DETAILS to spreadDetails)
            }
    }
}
