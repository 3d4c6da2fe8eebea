/*
 * Builds the sign-in follow-up confirm dialog from four texts and forwards its positive button to
 * a single-method listener.
 */
package com.dormelin.ixdarix.dialog;

import android.os.Bundle;

/**
 * The offer after signing in to join the recommended list: a confirm dialog whose positive button
 * calls the listener's onConfirm.
 */
public class SignInRecommendDialog extends ConfirmDialogFragment {

    public interface SignInRecommendListener {
        void onConfirm();
    }

    /**
     * Texts go into the arguments Bundle rather than fields so they survive the system recreating
     * the fragment.
     */
    public static SignInRecommendDialog newInstance(String title, String message, String negativeText, String positiveText) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("negative_text", negativeText);
        args.putString("positive_text", positiveText);

        SignInRecommendDialog dialog = new SignInRecommendDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public SignInRecommendDialog setSignInRecommendListener(SignInRecommendListener listener) {
        // A null listener clears the positive listener; otherwise a method reference forwards the
        // click to onConfirm. Returns this so the call can be chained after newInstance.
        setPositiveListener(listener == null ? null : listener::onConfirm);
        return this;
    }
}
