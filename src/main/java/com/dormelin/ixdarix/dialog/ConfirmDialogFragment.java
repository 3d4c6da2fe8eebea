/*
 * Shows a MaterialDialog with a title, a message and two buttons, and the caller wires separate
 * positive and negative listeners through chained setters. Texts and an optional tag travel in the
 * arguments bundle and are restored into fields in onCreate, before onCreateDialog reads them.
 * Cancelability and the listeners are plain fields set on the instance. A positive listener may be
 * a plain OnPositiveClickListener or an OnPositiveWithTagClickListener. The positive callback
 * checks which kind it holds, and only the tagged kind receives the stored tag.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dormelin.ixdarix.ui.BaseDialogFragment;

public class ConfirmDialogFragment extends BaseDialogFragment {
    public String title;
    public String message;
    public String negativeText;
    public String positiveText;
    public String tag;

    /**
     * Read only in onCreateDialog, so setDialogCancelable takes effect only if called before the
     * dialog is built; the value is not stored in the arguments bundle.
     */
    public boolean cancelable = true;

    public static ConfirmDialogFragment newInstance(String title,
                                                    String message,
                                                    String negativeText,
                                                    String positiveText) {
        // Negative text comes before positive text in these factories, the reverse of the order
        // ComfirmDialog's factories take.
        return newInstanceWithTag(title, message, negativeText, positiveText, null);
    }

    public static ConfirmDialogFragment newInstanceWithTag(String title,
                                                           String message,
                                                           String negativeText,
                                                           String positiveText,
                                                           String tag) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("negative_text", negativeText);
        args.putString("positive_text", positiveText);
        args.putString("tag", tag);

        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new MaterialDialog.Builder(getContext())
                .title(title)
                .content(message)
                .contentColor(Color.parseColor("#424242"))
                .negativeText(negativeText)
                .negativeColor(Color.parseColor("#707070"))
                .positiveText(positiveText)
                .positiveColor(Color.BLACK)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (positiveListener != null) {
                            // A tagged listener is sent to onClickWithTag with the stored tag.
                            // Calling its onClick instead would deliver null, because that final
                            // method forwards a null tag.
                            if (positiveListener instanceof OnPositiveWithTagClickListener) {
                                ((OnPositiveWithTagClickListener) positiveListener).onClickWithTag(tag);
                            } else {
                                positiveListener.onClick();
                            }
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The negative button has no tagged variant and never receives the tag.
                        if (negativeListener != null) {
                            negativeListener.onClick();
                        }
                    }
                })
                .cancelable(cancelable)
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // These keys match the ones written in newInstanceWithTag.
        title = args.getString("title");
        message = args.getString("message");
        negativeText = args.getString("negative_text");
        positiveText = args.getString("positive_text");
        tag = args.getString("tag");
    }

    public ConfirmDialogFragment setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public interface OnPositiveClickListener {

        void onClick();
    }

    public interface OnNegativeClickListener {

        void onClick();
    }

    /**
     * Extends the plain interface so that a tag-aware callback fits in positiveListener; because
     * onClick is final, subclasses implement only onClickWithTag.
     */
    public static abstract class OnPositiveWithTagClickListener implements OnPositiveClickListener {

        @Override
        public final void onClick() {
            onClickWithTag(null);
        }

        public abstract void onClickWithTag(String tag);
    }

    public OnPositiveClickListener positiveListener;
    public OnNegativeClickListener negativeListener;

    /**
     * Each setter returns this for chaining. Either listener may stay null, and then a press of
     * that button reports nothing.
     */
    public ConfirmDialogFragment setPositiveListener(OnPositiveClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public ConfirmDialogFragment setNegativeListener(OnNegativeClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }
}
