/*
 * Shows a nickname prompt near the top of the screen and hands a non-blank nickname to a listener,
 * which is also told when the dialog is cancelled. The prompt text travels in the arguments
 * bundle, is restored in onCreate and is shown in onCreateDialog. Cancel and confirm are click
 * streams throttled to one event per 500 ms. Confirm leaves closing to the listener, while cancel
 * reports to the listener and closes the dialog. This MaterialDialog is left cancelable, so a back
 * press goes through the onCancel override instead of the buttons.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.util.Dimension;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class NicknameSetDialogFragment extends DialogFragment {
    public String prompt;
    public EditText nicknameInput;

    public static NicknameSetDialogFragment newInstance(String prompt) {
        Bundle args = new Bundle();
        args.putString("prompt", prompt);

        NicknameSetDialogFragment dialog = new NicknameSetDialogFragment();
        dialog.setArguments(args);
        return dialog;

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_nickname_set, null);

        // 提示
        TextView promptText = view.findViewById(R.id.text_prompt);
        promptText.setText(prompt);

        nicknameInput = view.findViewById(R.id.edit_nickname);

        // 点击取消
        Observable<Object> cancelObservable = RxView.clicks(view.findViewById(R.id.button_cancel_nickname));
        cancelObservable.throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object value) {
                cancel();
                // dismissAllowingStateLoss closes without a cancel event, so the onCancel override
                // is not reached and listener.onCancel is called here instead; either route
                // reports onCancel once.
                if (listener != null) {
                    listener.onCancel();
                }
                dismissAllowingStateLoss();
            }
        });

        // 点击确认
        Observable<Object> confirmObservable = RxView.clicks(view.findViewById(R.id.button_confirm_nickname));
        confirmObservable.throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object value) {
                String nickname = nicknameInput.getText().toString();

                // 不能为空
                if (nickname.trim().isEmpty()) {
                    return;
                }

                // Confirm does not dismiss; the listener receives the fragment, and closing it is
                // up to the listener.
                if (listener != null) {
                    listener.onConfirm(nickname, NicknameSetDialogFragment.this);
                }
            }
        });

        return new MaterialDialog.Builder(getContext())
                .customView(view, false)
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        prompt = args.getString("prompt");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The window uses the bottom in/out animation style. Because gravity is TOP, params.y,
            // the value Dimension.dpToPx gives for 136, is an offset from the top edge.
            window.setWindowAnimations(R.style.WindowAnimBottomInOut);

            WindowManager.LayoutParams params = window.getAttributes();
            params.y = Dimension.dpToPx(136.0F);
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCancel(DialogInterface di) {
        super.onCancel(di);
        if (listener != null) {
            listener.onCancel();
        }
    }

    public interface OnNicknameSetListener {

        void onCancel();

        void onConfirm(String nickname, DialogFragment dialog);
    }

    public OnNicknameSetListener listener;

    /**
     * Chainable; the listener is a plain field and is not part of the arguments bundle.
     */
    public NicknameSetDialogFragment setListener(OnNicknameSetListener listener) {
        this.listener = listener;
        return this;
    }
}
