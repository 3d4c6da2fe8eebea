/*
 * Drives the social-login screen, where three throttled buttons start WeChat auth, Weibo auth or
 * phone binding, each only when the agreement checkbox is ticked. The auth results come back as
 * EventBus events, and their handlers call loginWithWechat or loginWithWeibo. Each of those sends
 * the credentials and the push registration id to LoginApi, then saves the returned user and opens
 * MainActivity. Both requests are kept in observer fields so onDestroy can dispose them, and the
 * EventBus registration made in onCreate is undone there as well. A LoginEvent starts task type 1
 * for this activity through SingleTaskHandler, and onNewIntent maps type 1 to the same
 * open-main-and-finish step.
 */
package com.dormelin.ixdarix.ui.user.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.LoginApi;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.LoginEvent;
import com.dormelin.ixdarix.event.WeChatAuthEvent;
import com.dormelin.ixdarix.event.WeiboAuthEvent;
import com.dormelin.ixdarix.push.PushManager;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.ui.main.MainActivity;
import com.dormelin.ixdarix.ui.user.auth.wechat.WechatLauncher;
import com.dormelin.ixdarix.ui.user.auth.weibo.WeiboLauncher;
import com.dormelin.ixdarix.util.SingleTaskHandler;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;

import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginModeActivity extends BaseActivity {
    public CheckBox agreementCheckBox;

    public TextView agreementText;

    public TextView userAgreementView;

    public TextView privacyPolicyView;

    /**
     * Each field holds the most recent login request of its kind, so onDestroy can dispose it if
     * it is still running.
     */
    public DisposableObserver wechatLoginObserver;
    public DisposableObserver weiboLoginObserver;

    /**
     * Read each time a login request is built and passed as the last argument of both LoginApi
     * calls.
     */
    private String getPushToken() {
        return PushManager.INSTANCE.getRegistrationId();
    }

    /**
     * Called only from the WeChat result's error branch, and the value it receives there is that
     * login's auth code.
     */
    public final void launchBindPhoneWithPhone(String openId) {
        new BindPhoneLauncher(this).bindWithOpenId(openId).launch();
    }

    /**
     * Shared by both logins and by the type-1 task in onNewIntent, and finish() takes the login
     * screen off the back stack so Back does not return to it.
     */
    public final void openMainAndFinish() {
        navigateTo(MainActivity.class);
        finish();
    }

    public final void launchBindPhone() {
        new BindPhoneLauncher(this).bindWithPhone().launch();
    }

    public final void launchWechatAuth() {
        new WechatLauncher.Request(this)
                .launchLogin()
                .launch();
    }

    public final void launchWeiboAuth() {
        new WeiboLauncher.Request(this)
                .selectLogin()
                .build()
                .launch();
    }

    public final void setupBindPhoneButton() {
        // throttleFirst lets the first click through and drops the rest for 500 ms, so taps at 0
        // and 300 ms launch once while a tap at 600 ms passes again.
        RxView.clicks(findViewById(R.id.btn_bind_phone))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The agreement is checked on every click, so ticking the box later lets
                        // the next tap through, while an unticked box only shows a toast.
                        if (isAgreementChecked()) {
                            launchBindPhone();
                        }
                    }
                });
    }

    /**
     * This runs after the button setups in onCreate, which works because their handlers read
     * agreementCheckBox only when tapped, and by then this method has assigned it.
     */
    public final void initViews() {
        agreementCheckBox = findViewById(R.id.cb_agreement);
        agreementText = findViewById(R.id.tv_agreement_1);
        userAgreementView = findViewById(R.id.tv_agreement_user);
        privacyPolicyView = findViewById(R.id.tv_agreement_user_knights);

        // setFlags replaces all paint flags, so anti-aliasing has to be switched on again after
        // the underline flag is set.
        userAgreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userAgreementView.getPaint().setAntiAlias(true);
        privacyPolicyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicyView.getPaint().setAntiAlias(true);

        // Tapping the label text toggles the checkbox too, giving a larger target than the box
        // alone.
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
            }
        });

        // The two document links are not gated on the agreement, so they can be opened before the
        // box is ticked.
        RxView.clicks(userAgreementView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        openUserAgreement();
                    }
                });

        RxView.clicks(privacyPolicyView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        openPrivacyPolicy();
                    }
                });
    }

    public final void setupWeiboLoginButton() {
        RxView.clicks(findViewById(R.id.btn_weibo_login))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (isAgreementChecked()) {
                            launchWeiboAuth();
                        }
                    }
                });
    }

    public final void setupWechatLoginButton() {
        RxView.clicks(findViewById(R.id.btn_wechat_login))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (isAgreementChecked()) {
                            launchWechatAuth();
                        }
                    }
                });
    }

    public final boolean isAgreementChecked() {
        // An unticked box shows a toast and returns false, and every caller then does nothing.
        if (!agreementCheckBox.isChecked()) {
            showToastRes(2131886815);
            return false;
        }

        return true;
    }

    public final void openPrivacyPolicy() {
        IntentNavigator.Web.openWeb(this, getString(2131886860),
                "https://www.app.example/index/index/privacypolicy");
    }

    public final void openUserAgreement() {
        IntentNavigator.Web.openWeb(this, getString(2131887003),
                "https://www.app.example/index/index/ystatement");
    }

    /**
     * Shows the waiting dialog before the request, and both onNext and onError dismiss it, so
     * onComplete has nothing left to do.
     */
    public final void loginWithWechat(final String authCode) {
        showWaiting();

        wechatLoginObserver = LoginApi.wechatLogin(authCode, null, getPushToken())
                .subscribeWith(new DisposableObserver<BaseResult<UserInfo>>() {
                    @Override
                    public void onNext(BaseResult userInfoBaseResult) {
                        dismissWaitingDialog();

                        new ResultHandler<>(userInfoBaseResult, new ResultHandler.Callback<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo data) {
                                UserManager.saveUser(data);
                                openMainAndFinish();
                            }

                            @Override
                            public void onError(String msg) {
                                // A failed WeChat result leads to phone binding rather than a
                                // message, unlike the Weibo path, which toasts the message.
                                launchBindPhoneWithPhone(authCode);
                            }
                        }).handle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * expiresIn is forwarded as given. No unit conversion happens here.
     */
    public final void loginWithWeibo(String uid, String accessToken, String refreshToken, long expiresIn) {
        showWaiting();

        // This follows the same flow as loginWithWechat but sends the four Weibo credentials.
        weiboLoginObserver = LoginApi.weiboLogin(uid, accessToken, refreshToken, expiresIn, getPushToken())
                .subscribeWith(new DisposableObserver<BaseResult<UserInfo>>() {
                    @Override
                    public void onNext(BaseResult userInfoBaseResult) {
                        dismissWaitingDialog();

                        new ResultHandler<>(userInfoBaseResult, new ResultHandler.Callback<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo data) {
                                UserManager.saveUser(data);
                                openMainAndFinish();
                            }

                            @Override
                            public void onError(String msg) {
                                // A failed Weibo result shows the returned message and keeps the
                                // user on this screen.
                                showToast(msg);
                            }
                        }).handle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492910);

        setupWechatLoginButton();
        setupWeiboLoginButton();
        setupBindPhoneButton();
        initViews();

        // Registration comes last, after every view is bound, so auth events that arrive from here
        // on find the listeners and fields ready.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Disposing keeps a late response from dismissing dialogs or starting activities from a
        // destroyed screen.
        if (wechatLoginObserver != null && !wechatLoginObserver.isDisposed()) {
            wechatLoginObserver.dispose();
        }
        if (weiboLoginObserver != null && !weiboLoginObserver.isDisposed()) {
            weiboLoginObserver.dispose();
        }

        // This pairs with the register call in onCreate, and without it the destroyed instance
        // would keep receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Task type 1 is the value that onNewIntent maps to openMainAndFinish, so a LoginEvent
        // closes this screen the same way a successful login does.
        SingleTaskHandler.start(this, LoginModeActivity.class, 1, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        SingleTaskHandler.dispatch(intent, new SingleTaskHandler.Callback() {
            @Override
            public void onTaskResult(int taskType, Bundle bundle) {
                // Only type 1 is acted on, and any other task type is ignored.
                switch (taskType) {
                    case 1:
                        openMainAndFinish();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatAuthEvent(WeChatAuthEvent event) {
        // Each auth event starts a fresh login request and overwrites the stored observer.
        loginWithWechat(event.getAuthCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiboAuthEvent(WeiboAuthEvent event) {
        loginWithWeibo(event.getId(), event.getAccessToken(), event.getRefreshToken(), event.getExpiresIn());
    }
}
