/*
 * Asks the user for extra text in a borderless dialog near the top of the screen. onCreateDialog
 * inflates the layout, wires throttled click streams to the cancel and submit views, and wraps the
 * view in a MaterialDialog. onActivityCreated then positions and styles the window and creates the
 * input-method helper that onDestroyView uses to hide the keyboard. Submitting passes the text and
 * this fragment to an optional listener, and the dialog stays open until the caller closes it.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.util.InputMethodHelper;

import java.util.concurrent.TimeUnit;

public class RequestSupplementalDialogFragment extends DialogFragment {

    public OnRequestSupplementalListener listener;
    public EditText editText;
    public InputMethodHelper inputMethodHelper;

    public RequestSupplementalDialogFragment() {
    }

    public static RequestSupplementalDialogFragment newInstance() {
        return new RequestSupplementalDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(2131492987, null);
        editText = view.findViewById(R.id.editText);
        View cancelView = view.findViewById(R.id.cancel);
        View submitView = view.findViewById(R.id.Submit);

        // throttleFirst passes the first click and drops any others in the next 500 ms, so a
        // double tap acts once.
        RxView.clicks(cancelView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver() {
                    @Override
                    public void onNext(Object o) {
                        // dismissAllowingStateLoss closes the dialog even after the host's state
                        // was saved, where a plain dismiss would throw.
                        cancel();
                        dismissAllowingStateLoss();
                    }
                });

        RxView.clicks(submitView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Submitting does not dismiss the dialog; the listener receives the
                        // fragment so it can close it. Empty input arrives as an empty string.
                        if (listener != null) {
                            String supplement = editText.getText().toString();
                            listener.onRequestSupplemental(RequestSupplementalDialogFragment.this, supplement);
                        }
                    }
                });

        // No title or buttons are set, because the inflated view supplies its own cancel and
        // submit controls.
        return new MaterialDialog.Builder(getContext())
                .customView(view, false)
                .build();
    }

    public RequestSupplementalDialogFragment setListener(OnRequestSupplementalListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in onCreateDialog, so hideInputMethod relies on
        // onActivityCreated having run.
        inputMethodHelper = new InputMethodHelper(getContext());
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(2131951630);
            WindowManager.LayoutParams params = window.getAttributes();
            // Top-centre gravity with a verticalMargin of 0.2 places the dialog about a fifth of
            // the container height below the top. A dimAmount of 0 leaves the screen behind
            // undimmed.
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            params.dimAmount = 0;
            params.verticalMargin = 0.2f;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while editText is still attached, before super tears the view down.
        hideInputMethod();
        super.onDestroyView();
    }

    private void hideInputMethod() {
        // Skips the call when the view was never built or editText no longer has focus.
        if (editText != null && editText.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(editText, false);
        }
    }

    public interface OnRequestSupplementalListener {
        void onRequestSupplemental(DialogFragment dialogFragment, String supplement);
    }
}
