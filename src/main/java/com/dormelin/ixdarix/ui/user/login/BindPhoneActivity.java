/*
 * Runs a two-step form. checkPhone validates the number and asks the server whether it is taken,
 * and onPhoneChecked stores the answer and reveals the code row and the submit button. submit then
 * sends either a WeChat binding or a login-or-register call. phoneExists is the shared state that
 * gates submit, and every request joins disposables so that onDestroy can cancel it. The static
 * validators return a string resource id or null, so both steps reuse them.
 */
package com.dormelin.ixdarix.ui.user.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.LoginApi;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.databinding.ActivityBindPhoneBinding;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.PhoneExist;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.LoginEvent;
import com.dormelin.ixdarix.push.PushManager;
import com.dormelin.ixdarix.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone login or registration: the number is checked first (whether an account holds it), then
 * the code logs in or registers. Started with an open id (a WeChat sign-in that needs a phone),
 * it binds the number to that sign-in instead. Success saves the user and posts LoginEvent, which
 * LoginModeActivity turns into opening the main screen.
 */
public class BindPhoneActivity extends BaseActivity {
    /**
     * Missing or empty means plain phone login, because isBindingOpenId tests it with
     * TextUtils.isEmpty.
     */
    public static final String EXTRA_OPEN_ID = "open_id";

    public ActivityBindPhoneBinding binding;
    /**
     * Read once in onCreate; isBindingOpenId and every mode choice below depend on it.
     */
    public String openId;
    /** Set once the number is checked: true when an account already holds it. */
    public Boolean phoneExists;
    /**
     * Holds both the check and the submit request, and is disposed in onDestroy so no callback
     * touches the finished screen.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        openId = getIntent().getStringExtra(EXTRA_OPEN_ID);

        // Starting state: the code row is hidden and submit is disabled until a check succeeds.
        binding.codeRow.setVisibility(View.GONE);
        binding.btnSubmit.setEnabled(false);
        binding.btnCheckPhone.setOnClickListener(v -> checkPhone());
        binding.btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    public boolean isBindingOpenId() {
        return !TextUtils.isEmpty(openId);
    }

    /** Null when the number is valid, else the message to show. */
    public static Integer validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return R.string.bind_phone_error_phone_empty;
        }
        // Only length is tested: "1380013800" (ten characters) gets the length message, and any
        // eleven or more characters pass.
        if (phone.length() < 11) {
            return R.string.bind_phone_error_phone_length;
        }
        return null;
    }

    /** Null when the code is valid, else the message to show. */
    public static Integer validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return R.string.bind_phone_error_code_empty;
        }
        // Three characters fail and four or more pass, with no check of the content.
        if (code.length() < 4) {
            return R.string.bind_phone_error_code_length;
        }
        return null;
    }

    public String getPhone() {
        // Trimmed so that surrounding spaces don't count toward the length rules.
        return binding.etPhone.getText().toString().trim();
    }

    public void checkPhone() {
        final String phone = getPhone();
        Integer error = validatePhone(phone);
        if (error != null) {
            showToastRes(error);
            return;
        }
        // Both onNext and onError dismiss this dialog, so it never outlives the request.
        showWaiting();
        disposables.add((DisposableObserver<?>) LoginApi.checkPhoneExist(phone)
                .subscribeWith(new DisposableObserver<BaseResult<PhoneExist>>() {
                    @Override
                    public void onNext(BaseResult<PhoneExist> result) {
                        dismissWaitingDialog();
                        new ResultHandler<>(result, new ResultHandler.Callback<PhoneExist>() {
                            @Override
                            public void onSuccess(PhoneExist exist) {
                                // Only a getWhe() of 1 counts as taken; a null payload or any
                                // other value leads to the register label.
                                onPhoneChecked(exist != null && exist.getWhe() == 1);
                            }

                            @Override
                            public void onError(String message) {
                                // On a server error phoneExists keeps its earlier value, so a
                                // failed first check leaves submit disabled.
                                showToast(message);
                            }
                        }).handle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        showToastRes(R.string.account_error_network);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void onPhoneChecked(boolean exists) {
        // A Boolean rather than a boolean, so null can mean "not checked yet", which is submit's
        // guard.
        phoneExists = exists;
        // Binding to a WeChat sign-in needs no code: the sign-in itself is the proof.
        binding.codeRow.setVisibility(isBindingOpenId() ? View.GONE : View.VISIBLE);
        // Label choice: with an open id it is always bind; otherwise exists true gives login and
        // false gives register.
        binding.btnSubmit.setText(isBindingOpenId() ? R.string.bind_phone_bind
                : exists ? R.string.bind_phone_login : R.string.bind_phone_register);
        binding.btnSubmit.setEnabled(true);
    }

    public void submit() {
        // Nothing is sent before a successful check, matching the disabled button.
        if (phoneExists == null) {
            return;
        }
        final String phone = getPhone();
        Integer error = validatePhone(phone);
        // The code is validated only when not binding, since its row is hidden in that mode.
        if (error == null && !isBindingOpenId()) {
            error = validateCode(binding.etCode.getText().toString().trim());
        }
        if (error != null) {
            showToastRes(error);
            return;
        }
        String pushId = PushManager.INSTANCE.getRegistrationId();
        // The open id picks the call: wechatLogin binds the phone to it, and loginOrRegister sends
        // the typed code. Both carry the push registration id.
        Observable<?> request = isBindingOpenId()
                ? LoginApi.wechatLogin(openId, phone, pushId)
                : LoginApi.loginOrRegister(phone, binding.etCode.getText().toString().trim(), pushId);
        showWaiting();
        disposables.add(request
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNext(Object result) {
                        dismissWaitingDialog();
                        // Both calls' results are read as BaseResult<UserInfo>, so one success
                        // path serves login, registration and binding.
                        new ResultHandler<>((BaseResult<UserInfo>) result, new ResultHandler.Callback<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo user) {
                                // The user is saved before LoginEvent is posted, so listeners that
                                // open the main screen find it stored; finish comes last.
                                UserManager.saveUser(user);
                                EventBus.getDefault().post(new LoginEvent());
                                finish();
                            }

                            @Override
                            public void onError(String message) {
                                showToast(message);
                            }
                        }).handle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        // A network failure keeps the form as it was, so the user can submit
                        // again.
                        showToastRes(R.string.account_error_network);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
