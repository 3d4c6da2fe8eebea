/*
 * Offers share choices in a bottom sheet and reports the chosen one as an int. onCreateDialog
 * adjusts the sheet's window, onCreateView inflates the choice layout, and onViewCreated attaches
 * a throttled click stream to each of four views. Each choice closes the sheet and then calls the
 * optional listener with 1 for saveView, 2 for shareFriendsView or 3 for copyLinkView. The cancel
 * view closes the sheet without a callback.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;

import java.util.concurrent.TimeUnit;

public class ShareModeDialogFragment extends BottomSheetDialogFragment {

    /**
     * Held only in a field, so it is lost on recreation and must be set again through setListener.
     */
    public OnShareModeSelecteListener listener;

    public ShareModeDialogFragment() {
    }

    public static ShareModeDialogFragment newInstance() {
        return new ShareModeDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // super builds the BottomSheetDialog. Its window is then made transparent and undimmed,
        // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window responsible for drawing the
        // system bar backgrounds.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public ShareModeDialogFragment setListener(OnShareModeSelecteListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, because the fragment attaches the
        // returned view itself.
        return inflater.inflate(2131492996, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View saveView = view.findViewById(R.id.saveView);
        View shareFriendsView = view.findViewById(R.id.shareFriendsView);
        View copyLinkView = view.findViewById(R.id.copyLinkView);
        View cancelView = view.findViewById(R.id.cancel);

        // throttleFirst lets the first tap through and ignores further taps in the next 500 ms, so
        // a quick double tap cannot report the mode twice.
        RxView.clicks(saveView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The sheet is dismissed before the listener runs.
                        // dismissAllowingStateLoss avoids the exception a plain dismiss would
                        // throw after the host saved its state.
                        cancel();
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onShareModeSelected(1);
                        }
                    }
                });

        RxView.clicks(shareFriendsView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver() {
                    @Override
                    public void onNext(Object o) {
                        cancel();
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            // The mode values are fixed literals, and 1, 2 and 3 are the only ones
                            // this fragment sends.
                            listener.onShareModeSelected(2);
                        }
                    }
                });

        RxView.clicks(copyLinkView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver() {
                    @Override
                    public void onNext(Object o) {
                        cancel();
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onShareModeSelected(3);
                        }
                    }
                });

        RxView.clicks(cancelView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Cancelling reports nothing to the listener.
                        cancel();
                        dismissAllowingStateLoss();
                    }
                });
    }

    public interface OnShareModeSelecteListener {
        void onShareModeSelected(int shareMode);
    }
}
