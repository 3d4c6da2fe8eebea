/*
 * Shows an undimmed progress dialog whose only content is an EmptyView, driven by a
 * ProgressDialogViewModel looked up by the fragment's tag. onCreateView builds the view and keeps
 * it in emptyView. onViewCreated then adjusts the dialog window, finds the shared view model and
 * collects its two flows while the fragment is started. Each uiState value passes through
 * updateState, and cancelable decides whether back press cancels.
 */
package com.dormelin.ixdarix.core.designsystem.app

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dormelin.ixdarix.core.designsystem.R
import com.dormelin.ixdarix.core.designsystem.widget.EmptyView
import kotlinx.coroutines.launch

class ProgressDialogFragment : DesignSystemDialogFragment() {

    private lateinit var emptyView: EmptyView

    private lateinit var viewModel: ProgressDialogViewModel

    /**
     * Runs on every uiState emission, including the current value that is replayed whenever
     * collection restarts after the fragment is started again.
     */
    private fun updateState(state: ProgressDialogUiState) {
        when (state) {
            ProgressDialogUiState.None -> {
                emptyView.hide()
            }

            is ProgressDialogUiState.Progressing -> {
                emptyView.showLoading(null, state.progress)
            }

            ProgressDialogUiState.Dismiss -> {
                // uiState keeps Dismiss as its latest value, so a later dialog on the same owner
                // and tag dismisses at once until progress is posted again.
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return EmptyView(inflater.context).apply {
            // Kept so updateState can reach the view; onCreateView runs before onViewCreated
            // starts the collectors, so it is set by then.
            emptyView = this

            setBackgroundResource(R.drawable.a)
            setLoadingTintList(ColorStateList.valueOf(Color.WHITE))
            setMessageTextColor(Color.WHITE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.apply {
            // Outside taps never cancel; back-press cancelling follows viewModel.cancelable
            // instead.
            setCanceledOnTouchOutside(false)

            window?.apply {
                setBackgroundDrawable(ColorDrawable())
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

        // Uses the parent fragment when nested, else the activity; callers reach this same
        // instance through ProgressDialogViewModel.get with that owner and the same tag, and tag!!
        // throws if the fragment was shown without one.
        val owner: ViewModelStoreOwner = parentFragment ?: requireActivity()
        viewModel = ViewModelProvider(owner).get(tag!!, ProgressDialogViewModel::class.java)
        with(this) {
            // Both collectors live in the fragment's lifecycle scope, run only while the fragment is
            // started, and start again each time it is started.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.cancelable.collect {
                            dialog?.setCancelable(it)
                        }
                    }
                    launch {
                        viewModel.uiState.collect {
                            updateState(it)
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(): ProgressDialogFragment {
            return ProgressDialogFragment().apply {
                arguments = Bundle().also { }
            }
        }
    }
}
