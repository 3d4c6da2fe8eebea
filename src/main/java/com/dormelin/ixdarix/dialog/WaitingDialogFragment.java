/*
 * Hosts a WaitingDialog in a fragment. The message travels in the arguments, and the sub-message
 * lives in a field that is saved to and restored from the instance state. An optional back-press
 * listener intercepts BACK. onCreateDialog builds the dialog from these values and keeps it, so
 * setSubMessage can update a dialog that is already showing.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormelin.ixdarix.ui.BaseDialogFragment;

public class WaitingDialogFragment extends BaseDialogFragment {

    public CharSequence subMessage;
    public OnBackPressListener backPressListener;
    public WaitingDialog dialog;

    public WaitingDialogFragment() {
    }

    public static WaitingDialogFragment newInstance(CharSequence message) {
        Bundle args = new Bundle();
        args.putCharSequence("massage", message);

        WaitingDialogFragment fragment = new WaitingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CharSequence message = getArguments().getCharSequence("massage");
        WaitingDialog.Builder builder = new WaitingDialog.Builder(getContext());
        builder.setMessage(message);
        // Restores only when the field is still null, so a sub-message set on the rebuilt instance
        // before this point wins over the saved one.
        if (savedInstanceState != null && subMessage == null) {
            subMessage = savedInstanceState.getCharSequence("sub_massage");
        }
        if (subMessage != null) {
            builder.setSubMessage(subMessage);
        }
        dialog = builder.create();

        // The listener has to be set before onCreateDialog runs; one set later is never attached.
        if (backPressListener != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes BACK, so the dialog's default back handling never
                    // runs. Other keys pass through.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        backPressListener.onBackPressed(dialog);
                        return true;
                    }
                    return false;
                }
            });
        }

        return dialog;
    }

    public void setBackPressListener(OnBackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    public WaitingDialogFragment setSubMessage(CharSequence subMessage) {
        this.subMessage = subMessage;
        // Before the dialog exists, the value is only stored here and applied in onCreateDialog.
        if (dialog != null) {
            dialog.setSubMessage(subMessage);
        }
        return this;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null is written when no sub-message was set, and the restore step reads that as none.
        outState.putCharSequence("sub_massage", subMessage);
    }

    public interface OnBackPressListener {
        void onBackPressed(DialogInterface dialogInterface);
    }
}
