/*
 * Shows a non-cancelable dialog where the signed-in user binds a phone number, changes it, or
 * links or unlinks Weibo and WeChat accounts. The dialog does no network work itself: each action
 * is checked locally and then passed to the OnBindOnAccountListener set by the caller. For code
 * requests, the dialog passes one of three callbacks along with the number; when the listener
 * reports success, that button is locked and the handler counts it down once per second. Click
 * handlers are wired in onActivityCreated from the current UserInfo, and onDestroyView clears any
 * pending countdown messages.
 */
package com.dormelin.ixdarix.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.util.ToastHelper;

import java.util.Objects;

import java.util.concurrent.TimeUnit;

/**
 * Views are looked up in onCreateDialog and wired in onActivityCreated, so every view field stays
 * null until the dialog has been created.
 */
public class BindOnAccountDialog extends DialogFragment {
    /**
     * Child 1 holds the bind-phone form and child 2 the change-phone form; the toggle view
     * switches to one of them.
     */
    public ViewAnimator viewAnimator;
    public View toggleView;

    public EditText phoneInput;
    public Button phoneSendCodeButton;

    public EditText phoneCodeInput;
    public Button bindPhoneButton;

    public EditText secondPhoneInput;
    public Button secondSendCodeButton;
    public EditText secondCodeInput;

    public EditText thirdPhoneInput;
    public Button thirdSendCodeButton;
    public EditText thirdCodeInput;

    public Button submitButton;

    public TextView titleText;
    public TextView subtitleText;

    public View weiboRow;
    public TextView weiboStatusText;
    public View wechatRow;
    public TextView wechatTitleText;
    public TextView wechatStatusText;
    public ImageButton closeButton;

    /**
     * Built in onActivityCreated and used only by the close button, to hide the keyboard of
     * whichever input has focus.
     */
    public InputMethodHelper inputMethodHelper;
    /**
     * May be null: the phone actions then ignore clicks, and the account rows and close button
     * only dismiss.
     */
    public OnBindOnAccountListener listener;

    /**
     * Seconds left on phoneSendCodeButton; only the handler's message 1 changes it after
     * onSendSuccess sets it.
     */
    public int countdown1;
    /**
     * The listener calls this after a code is sent to the bind-phone number. It calls setClickable
     * on the button directly, so it must run on the thread that owns the views.
     */
    public OnSendVerificationCodeCallback phoneCodeCallback = new OnSendVerificationCodeCallback() {
        @Override
        public void onSendSuccess() {
            phoneSendCodeButton.setClickable(false);
            countdown1 = 60;
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Countdown state and callback for the current number in the change-phone form, driven by
     * handler message 2.
     */
    public int countdown2;
    public OnSendVerificationCodeCallback secondCodeCallback = new OnSendVerificationCodeCallback() {
        @Override
        public void onSendSuccess() {
            secondSendCodeButton.setClickable(false);
            countdown2 = 60;
            handler.sendEmptyMessage(2);
        }
    };

    /**
     * Countdown state and callback for the new number in the change-phone form, driven by handler
     * message 3.
     */
    public int countdown3;
    public OnSendVerificationCodeCallback thirdCodeCallback = new OnSendVerificationCodeCallback() {
        @Override
        public void onSendSuccess() {
            thirdSendCodeButton.setClickable(false);
            countdown3 = 60;
            handler.sendEmptyMessage(3);
        }
    };

    // Each message id ticks the countdown of one send-code button once per second.
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // onSendSuccess sets 60 and posts with no delay, so the first tick shows 59. Each tick
        // then reposts itself after 1000 ms, so 59 down to 1 are shown. The tick that reaches 0,
        // about 59 seconds after the send, restores the label and re-enables the button. The
        // handler is built on the thread that constructs the dialog, so ticks run on that thread's
        // looper.
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A send reported after the dialog closed starts no countdown: getString needs the
            // fragment attached.
            if (!isAdded()) {
                return;
            }
            // The three cases are the same apart from their counter and button. Other message ids
            // are ignored.
            switch (msg.what) {
                case 1: {
                    countdown1 -= 1;
                    if (countdown1 == 0) {
                        phoneSendCodeButton.setText(R.string.bird_on_account_send_code);
                        phoneSendCodeButton.setClickable(true);
                    } else {
                        phoneSendCodeButton.setText(
                                String.format(
                                        getString(R.string.bird_on_account_send_code_countdown),
                                        countdown1
                                )
                        );
                        // Rescheduling only while the count is above zero ends the chain by
                        // itself; onDestroyView removes any tick still queued.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                }
                case 2: {
                    countdown2 -= 1;
                    if (countdown2 == 0) {
                        secondSendCodeButton.setText(R.string.bird_on_account_send_code);
                        secondSendCodeButton.setClickable(true);
                    } else {
                        secondSendCodeButton.setText(
                                String.format(
                                        getString(R.string.bird_on_account_send_code_countdown),
                                        countdown2
                                )
                        );
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                }

                case 3: {
                    countdown3 -= 1;
                    if (countdown3 == 0) {
                        thirdSendCodeButton.setText(R.string.bird_on_account_send_code);
                        thirdSendCodeButton.setClickable(true);
                    } else {
                        thirdSendCodeButton.setText(
                                String.format(
                                        getString(R.string.bird_on_account_send_code_countdown),
                                        countdown3
                                )
                        );
                        handler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Arguments are an empty Bundle; the dialog reads its state from UserManager, not from
     * arguments.
     */
    @NonNull
    public static BindOnAccountDialog newInstance() {
        Bundle args = new Bundle();
        BindOnAccountDialog fragment = new BindOnAccountDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments are recreated through a public no-argument constructor, so this must stay.
     */
    public BindOnAccountDialog() {
    }

    /**
     * Inflates the layout and caches every view in fields before returning the dialog.
     * onActivityCreated relies on all of these fields.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A null parent is passed because the view is handed to MaterialDialog, which attaches it
        // itself.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bird_on_2, null);

        viewAnimator = contentView.findViewById(R.id.view_animator);
        toggleView = contentView.findViewById(R.id.action_toggle);
        phoneInput = contentView.findViewById(R.id.phone_input);
        phoneSendCodeButton = contentView.findViewById(R.id.phone_send_code_button);
        phoneCodeInput = contentView.findViewById(R.id.phone_code_input);
        bindPhoneButton = contentView.findViewById(R.id.action_bind_phone);
        secondPhoneInput = contentView.findViewById(R.id.second_phone_input);
        secondSendCodeButton = contentView.findViewById(R.id.second_send_code_button);
        secondCodeInput = contentView.findViewById(R.id.second_code_input);
        thirdPhoneInput = contentView.findViewById(R.id.third_phone_input);
        thirdSendCodeButton = contentView.findViewById(R.id.third_send_code_button);
        thirdCodeInput = contentView.findViewById(R.id.third_code_input);
        submitButton = contentView.findViewById(R.id.action_submit);
        titleText = contentView.findViewById(R.id.title);
        subtitleText = contentView.findViewById(R.id.sub_title);
        weiboRow = contentView.findViewById(R.id.bind_on_weibo_row);
        weiboStatusText = contentView.findViewById(R.id.bind_on_weibo_status);
        wechatRow = contentView.findViewById(R.id.bind_on_wechat_row);
        wechatTitleText = contentView.findViewById(R.id.bind_on_wechat_title);
        wechatStatusText = contentView.findViewById(R.id.bind_on_wechat_status);
        closeButton = contentView.findViewById(R.id.action_close);

        // Passing false to customView keeps MaterialDialogs from wrapping the content in a scroll
        // view. With cancelable(false), back presses and outside touches do not close it, so the
        // close button and the account rows are the only ways out.
        return new MaterialDialog.Builder(getContext())
                .customView(contentView, false)
                .cancelable(false)
                .build();
    }

    /**
     * Runs after onCreateDialog, so the dialog and its cached views exist. Every click stream is
     * throttled to the first click in each 500 ms, so quick double taps fire once.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodHelper = new InputMethodHelper(getContext());

        // A fully transparent background and no dimming leave the custom layout to draw the whole
        // visible frame.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }


        // With no signed-in user, only the close button gets a click handler; every other control
        // stays inert.
        final UserInfo user = UserManager.getCurrentUser();
        if (user != null) {
            // hasPhone picks both header texts: a bound phone gives one title and status pair, no
            // phone gives the other.
            if (hasPhone(user)) {
                titleText.setText(R.string.bird_on_account_title_register);
                subtitleText.setText(R.string.bird_on_account_status_has);
            } else {
                titleText.setText(R.string.bird_on_account_title_login);
                subtitleText.setText(R.string.bird_on_account_status_free);
            }

            RxView.clicks(toggleView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object og) {
                            // The user is read again on each click, so a phone bound since the
                            // dialog opened sends the user to the change form.
                            if (!hasPhone(UserManager.getCurrentUser())) {
                                if (viewAnimator.getDisplayedChild() != 1) {
                                    viewAnimator.setDisplayedChild(1);
                                }
                            } else {
                                if (viewAnimator.getDisplayedChild() != 2) {
                                    viewAnimator.setDisplayedChild(2);
                                }
                            }
                        }
                    });

            // Bind-phone code request: checks the number, then asks the listener to send a code,
            // passing phoneCodeCallback so success starts countdown 1.
            RxView.clicks(phoneSendCodeButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object og) {
                            if (listener == null) {
                                return;
                            }

                            // Input is trimmed before checks, so a number with leading or trailing
                            // spaces is accepted and sent without them.
                            final String phone = phoneInput.getText().toString().trim();
                            if (TextUtils.isEmpty(phone)) {
                                ToastHelper.show(getContext(), getText(R.string.error_phone_empty), Toast.LENGTH_SHORT);
                                return;
                            }

                            // Only a lower bound is checked: a 10-character entry such as
                            // "1234567890" shows error_phone_length, while 11 or more characters
                            // pass.
                            if (phone.length() < 11) {
                                ToastHelper.show(getContext(), getText(R.string.error_phone_length), Toast.LENGTH_SHORT);
                                return;
                            }

                            // The countdown is not started here; it starts only when the listener
                            // calls phoneCodeCallback.onSendSuccess.
                            listener.onSendVerificationCode(phone, phoneCodeCallback);
                        }
                    });

            // Bind confirmation repeats the number checks and then checks the code, so it never
            // relies on a code having been requested first.
            RxView.clicks(bindPhoneButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object og) {
                            if (listener == null) {
                                return;
                            }

                            final String phone = phoneInput.getText().toString().trim();
                            if (TextUtils.isEmpty(phone)) {
                                ToastHelper.show(getContext(), getText(R.string.error_phone_empty), Toast.LENGTH_SHORT);
                                return;
                            }

                            if (phone.length() < 11) {
                                ToastHelper.show(getContext(), getText(R.string.error_phone_length), Toast.LENGTH_SHORT);
                                return;
                            }

                            final String code = phoneCodeInput.getText().toString().trim();
                            if (TextUtils.isEmpty(code)) {
                                ToastHelper.show(getContext(), getText(R.string.error_phone_code_empty), Toast.LENGTH_SHORT);
                                return;
                            }

                            // Codes shorter than 4 characters are rejected; anything of 4 or more
                            // passes.
                            if (code.length() < 4) {
                                ToastHelper.show(getContext(), getText(R.string.error_phone_code_length), Toast.LENGTH_SHORT);
                                return;
                            }

                            // The dialog stays open after this call; closing it on success is up
                            // to the listener.
                            listener.onBindPhone(phone, code);
                        }
                    });

            // Code request for the current number in the change form; success starts countdown 2
            // through secondCodeCallback.
            RxView.clicks(secondSendCodeButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object og) {
                            if (listener == null) {
                                return;
                            }

                            final String secondPhone = secondPhoneInput.getText().toString().trim();
                            if (TextUtils.isEmpty(secondPhone)) {
                                ToastHelper.show(getContext(), getText(R.string.error_second_phone_empty), Toast.LENGTH_SHORT);
                                return;
                            }

                            if (secondPhone.length() < 11) {
                                ToastHelper.show(getContext(), getText(R.string.error_second_phone_length), Toast.LENGTH_SHORT);
                                return;
                            }

                            listener.onSendVerificationCode(secondPhone, secondCodeCallback);
                        }
                    });

            // Code request for the new number. The current number and its code must pass the same
            // checks as on submit before the new number is checked and sent, with
            // thirdCodeCallback.
            RxView.clicks(thirdSendCodeButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object og) {
                            if (listener == null) {
                                return;
                            }

                            // The current number must be valid and its code entered before a code
                            // can be requested for the new number.
                            final String secondPhone = secondPhoneInput.getText().toString().trim();
                            if (TextUtils.isEmpty(secondPhone)) {
                                ToastHelper.show(getContext(), getText(R.string.error_second_phone_empty), Toast.LENGTH_SHORT);
                                return;
                            }

                            if (secondPhone.length() < 11) {
                                ToastHelper.show(getContext(), getText(R.string.error_second_phone_length), Toast.LENGTH_SHORT);
                                return;
                            }

                            final String secondCode = secondCodeInput.getText().toString().trim();
                            if (TextUtils.isEmpty(secondCode)) {
                                ToastHelper.show(getContext(), getText(R.string.error_second_code_empty), Toast.LENGTH_SHORT);
                                return;
                            }

                            if (secondCode.length() < 4) {
                                ToastHelper.show(getContext(), getText(R.string.error_second_code_length), Toast.LENGTH_SHORT);
                                return;
                            }

                            final String thirdPhone = thirdPhoneInput.getText().toString().trim();
                            if (TextUtils.isEmpty(thirdPhone)) {
                                ToastHelper.show(getContext(), getText(R.string.error_third_phone_empty), Toast.LENGTH_SHORT);
                                return;
                            }

                            if (thirdPhone.length() < 11) {
                                ToastHelper.show(getContext(), getText(R.string.error_third_phone_length), Toast.LENGTH_SHORT);
                                return;
                            }

                            // Only the new number goes to the listener; the current number and
                            // code checked above are not passed on here.
                            listener.onSendVerificationCode(thirdPhone, thirdCodeCallback);
                        }
                    });

            // Submit checks all four change-form fields in screen order and stops at the first
            // error, so only one toast is shown.
            RxView.clicks(submitButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object og) {
                            if (listener == null) {
                                return;
                            }

                            final String secondPhone = secondPhoneInput.getText().toString().trim();
                            if (TextUtils.isEmpty(secondPhone)) {
                                ToastHelper.show(getContext(), getText(R.string.error_second_phone_empty), Toast.LENGTH_SHORT);
                                return;
                            }

                            if (secondPhone.length() < 11) {
                                ToastHelper.show(getContext(), getText(R.string.error_second_phone_length), Toast.LENGTH_SHORT);
                                return;
                            }

                            final String secondCode = secondCodeInput.getText().toString().trim();
                            // For the non-null string from toString(), length() == 0 means the
                            // same as the TextUtils.isEmpty checks elsewhere.
                            if (secondCode.length() == 0) {
                                ToastHelper.show(getContext(), getText(R.string.error_second_code_empty), Toast.LENGTH_SHORT);
                                return;
                            }

                            if (secondCode.length() < 4) {
                                ToastHelper.show(getContext(), getText(R.string.error_second_code_length), Toast.LENGTH_SHORT);
                                return;
                            }

                            final String thirdPhone = thirdPhoneInput.getText().toString().trim();
                            if (TextUtils.isEmpty(thirdPhone)) {
                                ToastHelper.show(getContext(), getText(R.string.error_third_phone_empty), Toast.LENGTH_SHORT);
                                return;
                            }

                            if (thirdPhone.length() < 11) {
                                ToastHelper.show(getContext(), getText(R.string.error_third_phone_length), Toast.LENGTH_SHORT);
                                return;
                            }

                            final String thirdCode = thirdCodeInput.getText().toString().trim();
                            if (thirdCode.length() == 0) {
                                ToastHelper.show(getContext(), getText(R.string.error_third_code_empty), Toast.LENGTH_SHORT);
                                return;
                            }

                            if (thirdCode.length() < 4) {
                                ToastHelper.show(getContext(), getText(R.string.error_third_code_length), Toast.LENGTH_SHORT);
                                return;
                            }

                            // As with onBindPhone, the dialog stays open; the listener decides
                            // what happens next.
                            listener.onChangePhone(secondPhone, secondCode, thirdPhone, thirdCode);
                        }
                    });

            // The Weibo row gets a click handler only when no Weibo id is stored; a bound row
            // shows its status and ignores taps.
            if (hasWeibo(user)) {
                weiboStatusText.setText(R.string.bird_on_account_status_has);
            } else {
                weiboStatusText.setText(R.string.bird_on_account_status_free);

                // Tapping the row closes the dialog first, then hands the bind flow to the
                // listener.
                RxView.clicks(weiboRow)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new ActionObserver<Object>() {
                            @Override
                            public void onNext(Object og) {
                                // Calls the ActionObserver's own cancel before the dialog is
                                // dismissed.
                                cancel();

                                // dismissAllowingStateLoss lets the tap close the dialog even if
                                // the host's state has already been saved.
                                BindOnAccountDialog.this.dismissAllowingStateLoss();
                                if (listener != null) {
                                    listener.onBindWeibo();
                                }
                            }
                        });
            }

            // The WeChat row's title and status follow the bind flag read when the dialog opens.
            if (isWechatBound(user)) {
                wechatTitleText.setText(R.string.bird_on_account_bind_wechat_2);
                wechatStatusText.setText(R.string.bird_on_account_status_has);
            } else {
                wechatTitleText.setText(R.string.bird_on_account_bind_wechat_1);
                wechatStatusText.setText(R.string.bird_on_account_status_free);
            }

            // Unlike the Weibo row, the WeChat row is always clickable; the tap chooses between
            // binding and unbinding.
            RxView.clicks(wechatRow)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object og) {
                            cancel();

                            BindOnAccountDialog.this.dismissAllowingStateLoss();
                            if (listener != null) {
                                // The flag is read from the current user at tap time, not from the
                                // user captured when the labels were set.
                                if (isWechatBound(UserManager.getCurrentUser())) {
                                    listener.onUnbindWechat();
                                } else {
                                    listener.onBindWechat();
                                }
                            }
                        }
                    });
        }

        // Wired even when no user is signed in, so the dialog can always be closed.
        RxView.clicks(closeButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object og) {
                        cancel();

                        // Each input is checked on its own; only the one holding focus has its
                        // keyboard hidden. The null checks cover views missing from the layout.
                        if (phoneInput != null && phoneInput.hasFocus()) {
                            inputMethodHelper.showOrHideSoftInput(phoneInput, false);
                        }

                        if (phoneCodeInput != null && phoneCodeInput.hasFocus()) {
                            inputMethodHelper.showOrHideSoftInput(phoneCodeInput, false);
                        }

                        if (secondPhoneInput != null && secondPhoneInput.hasFocus()) {
                            inputMethodHelper.showOrHideSoftInput(secondPhoneInput, false);
                        }

                        if (secondCodeInput != null && secondCodeInput.hasFocus()) {
                            inputMethodHelper.showOrHideSoftInput(secondCodeInput, false);
                        }

                        if (thirdPhoneInput != null && thirdPhoneInput.hasFocus()) {
                            inputMethodHelper.showOrHideSoftInput(thirdPhoneInput, false);
                        }

                        if (thirdCodeInput != null && thirdCodeInput.hasFocus()) {
                            inputMethodHelper.showOrHideSoftInput(thirdCodeInput, false);
                        }

                        // The keyboard is hidden before dismissing, while the focused view is
                        // still attached.
                        BindOnAccountDialog.this.dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * Removing all handler messages before the view goes away stops countdown ticks from reaching
     * views that are gone.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * A null or empty phone counts as no phone.
     */
    public final boolean hasPhone(@NonNull UserInfo user) {
        return !TextUtils.isEmpty(user.getPhone());
    }

    /**
     * True only when the status equals "1" exactly; null or any other value counts as not bound.
     */
    public final boolean isWechatBound(@NonNull UserInfo user) {
        return Objects.equals(user.getBindWechatStatus(), "1");
    }

    /**
     * A null or empty Weibo id counts as not bound.
     */
    public final boolean hasWeibo(@NonNull UserInfo user) {
        return !TextUtils.isEmpty(user.getWeiboId());
    }

    /**
     * Returns this so a caller can chain it after newInstance. Set it before the user taps,
     * because every click handler reads the field at click time.
     */
    @NonNull
    public BindOnAccountDialog setOnBindOnAccountListener(OnBindOnAccountListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The listener calls onSendSuccess after a code has been sent. Each instance here locks and
     * counts down only its own send-code button.
     */
    public interface OnSendVerificationCodeCallback {
        public void onSendSuccess();
    }

    /**
     * All six callbacks receive input that has already been trimmed and checked against the rules
     * above.
     */
    public interface OnBindOnAccountListener {
        public void onBindWechat();

        /**
         * The callback passed in is tied to the button that was tapped; calling it again restarts
         * that button's countdown.
         */
        public void onSendVerificationCode(@NonNull String phone, @NonNull OnSendVerificationCodeCallback callback);

        public void onBindPhone(@NonNull String phone, @NonNull String code);

        public void onBindWeibo();

        public void onUnbindWechat();

        /**
         * The first pair is the current number with its code, and the second pair is the new
         * number with its code, all checked before this call.
         */
        public void onChangePhone(@NonNull String secondPhone,
                                  @NonNull String secondCode,
                                  @NonNull String thirdPhone,
                                  @NonNull String thirdCode);
    }
}
