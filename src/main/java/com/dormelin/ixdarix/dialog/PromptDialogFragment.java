/*
 * Shows a one-button prompt with a title and message through MaterialDialog, hosted in a
 * DialogFragment. newInstance stores both strings in the arguments Bundle, onCreate copies them
 * into fields, and onCreateDialog reads those fields, so the text survives the fragment being
 * recreated. The positive button forwards to an optional listener.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class PromptDialogFragment extends DialogFragment {

    public String title;
    public String message;
    /**
     * Held only in a field, so it is lost when the system recreates the fragment and has to be
     * assigned again.
     */
    public OnPositiveClickListener positiveClickListener;

    public PromptDialogFragment() {
    }

    public static PromptDialogFragment newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);

        PromptDialogFragment fragment = new PromptDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new MaterialDialog.Builder(getContext())
                .title(title)
                .content(message)
                .contentColor(Color.parseColor("#424242"))
                .positiveText(2131886302)
                .positiveColor(Color.BLACK)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // With no listener set, a positive tap triggers nothing here beyond
                        // MaterialDialog's own handling.
                        if (positiveClickListener != null) {
                            positiveClickListener.onPositiveClick();
                        }
                    }
                })
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before onCreateDialog, so title and message are filled in by the
        // time the dialog is built. This requires the arguments set by newInstance.
        Bundle arguments = getArguments();
        title = arguments.getString("title");
        message = arguments.getString("message");
    }

    public interface OnPositiveClickListener {
        void onPositiveClick();
    }
}
