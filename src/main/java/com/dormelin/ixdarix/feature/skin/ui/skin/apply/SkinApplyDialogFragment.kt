/*
 * Drives a dialog that applies one skin. The skin travels in the fragment arguments and is read in
 * onCreate. Once the view exists and the fragment is resumed, the view model's state is collected.
 * Each state becomes a message through showEmpty, except Pending, which hands the skin and this
 * fragment to the view model's applySkin. Failure and success add an OK action that dismisses the
 * dialog.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.apply

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.feature.skin.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SkinApplyDialogFragment : Hilt_SkinApplyDialogFragment() {
    companion object {
        private const val ARG_SKIN = "skin"

        /**
         * The skin is stored as a Parcelable under ARG_SKIN, which onCreate reads back.
         */
        fun newInstance(skin: Skin) = SkinApplyDialogFragment().apply {
            arguments = bundleOf(ARG_SKIN to skin)
        }
    }

    private lateinit var viewModel: SkinApplyViewModel
    private lateinit var skin: Skin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the skin argument is absent, as when the fragment is built without
        // newInstance.
        skin = BundleCompat.getParcelable(requireArguments(), ARG_SKIN, Skin::class.java)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this)[SkinApplyViewModel::class.java]

        lifecycleScope.launch {
            // Start observing only once the fragment has been resumed
            withResumed {
                // This launch belongs to the outer coroutine, so collection keeps running after
                // withResumed returns, until lifecycleScope is cancelled.
                launch {
                    viewModel.state.onEach { state ->
                        when (state) {
                            State.Checking -> showCheckingMessage()
                            State.Downloading -> showDownloadingMessage()
                            is State.Progress -> showProgressMessage(state.progress, state.total)
                            State.Pending -> viewModel.applySkin(skin, this@SkinApplyDialogFragment)
                            is State.Failure -> showFailureMessage(state.message)
                            State.Success -> showSuccessPrompt()
                        }
                    }.collect()
                }
            }
        }
    }

    private fun showCheckingMessage() {
        showEmpty(null, getString(R.string.skin_apply_checking), null, null)
    }

    private fun showProgressMessage(progress: Int, total: Int) {
        // Percentage of total, rounded: 3 of 8 gives 37.5, shown as 38.
        val message = getString(R.string.skin_apply_progress, (progress.toFloat() / total * 100).roundToInt())
        showEmpty(null, message, null, null)
    }

    private fun showDownloadingMessage() {
        showEmpty(null, getString(R.string.skin_apply_downloading), null, null)
    }

    private fun showFailureMessage(message: String?) {
        // A null message falls back to the generic failure text.
        val optionalMessage = message ?: getString(R.string.skin_apply_failed)
        showEmpty(null, optionalMessage, getString(android.R.string.ok)) { dismiss() }
    }

    private fun showSuccessPrompt() {
        showEmpty(null, getString(R.string.skin_apply_success), getString(android.R.string.ok)) { dismiss() }
    }
}
