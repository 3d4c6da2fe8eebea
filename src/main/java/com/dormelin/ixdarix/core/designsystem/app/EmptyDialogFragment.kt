/*
 * Shows a dialog whose content is an inflated layout holding an EmptyView, and passes empty or
 * loading content to that view. The fragment has no view of its own: onCreateView returns null,
 * onCreateDialog inflates the layout and stores emptyView, and getView hands back that widget.
 * Subclasses get onViewCreated with the dialog layout once the fragment is started. showEmpty and
 * showLoading need onCreateDialog to have run first.
 */
package com.dormelin.ixdarix.core.designsystem.app

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormelin.ixdarix.core.designsystem.R
import com.dormelin.ixdarix.core.designsystem.widget.EmptyView
import kotlinx.coroutines.launch

abstract class EmptyDialogFragment : DesignSystemDialogFragment() {
    /**
     * Set only in onCreateDialog, so reading it earlier (through getView, showEmpty or
     * showLoading) throws UninitializedPropertyAccessException.
     */
    lateinit var emptyView: EmptyView

    /**
     * Final and null so no subclass can supply a separate fragment view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        // Inflated with no parent because the builder attaches it as the dialog's custom view.
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.dialog_empty, null)
        emptyView = dialogView.findViewById(R.id.empty_view)
        builder.setView(dialogView)

        // The dialog's content view is not the fragment's own view, so onViewCreated is dispatched once started.
        lifecycleScope.launch {
            withStarted {
                // Subclasses receive the inflated root layout here, not emptyView.
                onViewCreated(dialogView, savedInstanceState)
            }
        }

        return builder.create().apply {
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Returns the EmptyView rather than the inflated root, so callers of getView get that widget.
     */
    override fun getView(): View {
        return emptyView
    }

    fun showEmpty(
        title: CharSequence?,
        message: CharSequence?,
        actionText: CharSequence?,
        action: (() -> Unit)?
    ) {
        emptyView.show(title, message, actionText, action)
    }

    fun showLoading(
        title: CharSequence? = null,
        message: CharSequence? = null
    ) {
        emptyView.showLoading(title, message)
    }
}
