/*
 * Runs the main screen. It wires the entries to other screens, starts MainViewModel's work and,
 * while it lives, answers app-wide events. It registers on EventBus in onCreate and unregisters in
 * onDestroy, so its handlers run only between the two, on the main thread. onCreate also starts
 * three server loads: the prompt messages, the push id upload and the notice list, the last by
 * calling its own event handler directly. Every server call is bound to the DESTROY event, so
 * results that arrive after the screen is gone are dropped. A sign refresh reuses the user info
 * handler, which posts UserInfoChangeEvent for the screens showing the user.
 */
package com.dormelin.ixdarix.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.IndexApi;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.api.UserApi;
import com.dormelin.ixdarix.app.AppManager;
import com.dormelin.ixdarix.app.PromptMessageManager;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.databinding.ActivityMainBinding;
import com.dormelin.ixdarix.dialog.PromptMessageDialogFragment;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.PromptMessage;
import com.dormelin.ixdarix.entity.UserInfoWithActivity;
import com.dormelin.ixdarix.event.LogoutEvent;
import com.dormelin.ixdarix.event.RefreshNoticeFromServerEvent;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.event.SignRefreshEvent;
import com.dormelin.ixdarix.event.UserInfoChangeEvent;
import com.dormelin.ixdarix.push.PushManager;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.activity.ActivityActivity;
import com.dormelin.ixdarix.ui.astrodice.AstroDiceLauncher;
import com.dormelin.ixdarix.ui.catcoins.CatcoinsMarketActivity;
import com.dormelin.ixdarix.ui.tarot.TarotLauncher;
import com.dormelin.ixdarix.ui.user.UserCenterActivity;
import com.dormelin.ixdarix.ui.user.login.LoginModeActivity;
import com.dormelin.ixdarix.ui.user.order.OrderActivity;
import com.dormelin.ixdarix.v3.app.NoteManager;
import com.dormelin.ixdarix.v3.data.Notice;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.trello.rxlifecycle3.android.ActivityEvent;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen. Starts the app-wide work of MainViewModel and holds the handlers that only the main
 * screen has: user info refreshed from the server, logout, prompt messages and the push id upload.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {
    /**
     * Public, and set only in onCreate; it is null before that.
     */
    public MainViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindEntries(binding.getRoot());
        // Registered before the loads below start, so events posted while they run already reach
        // this screen.
        EventBus.getDefault().register(this);

        // The provider keeps one view model per activity across recreation, so on a recreated
        // screen these four calls run again on the same instance.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.checkAuditState();
        viewModel.preload();
        viewModel.syncTarotFunctionUnlockStates();
        viewModel.tryAutoDownloadTarotDeckCoins(this);

        loadPromptMessage();
        uploadPushId();
        // The push handler is called directly, so the notice list also loads each time the screen
        // is created.
        onRefreshNoticeFromServerEvent(new RefreshNoticeFromServerEvent());
    }

    /** The main screen's entries to the screens that nothing else opens. */
    public final void bindEntries(View root) {
        // Each entry starts its target with this activity as context. Every ID must exist in the
        // main layout, or findViewById returns null and setting the listener fails.
        root.findViewById(R.id.main_tarot).setOnClickListener(v -> new TarotLauncher(this).launch());
        root.findViewById(R.id.main_astro_dice).setOnClickListener(v -> new AstroDiceLauncher(this).start());
        root.findViewById(R.id.main_messages).setOnClickListener(v -> IntentNavigator.Message.openMessages(this));
        root.findViewById(R.id.main_obtain_questions).setOnClickListener(v -> IntentNavigator.Question.openObtainQuestions(this));
        root.findViewById(R.id.main_celebrities).setOnClickListener(v -> IntentNavigator.User.openCelebrityList(this));
        root.findViewById(R.id.main_friend_search).setOnClickListener(v -> IntentNavigator.Search.openFriendSearch(this));
        root.findViewById(R.id.main_user_center).setOnClickListener(v -> navigateTo(UserCenterActivity.class));
        root.findViewById(R.id.main_wallet).setOnClickListener(v -> IntentNavigator.Wallet.openWallet(this));
        root.findViewById(R.id.main_catcoins).setOnClickListener(v -> navigateTo(CatcoinsMarketActivity.class));
        root.findViewById(R.id.main_orders).setOnClickListener(v -> navigateTo(OrderActivity.class));
        root.findViewById(R.id.main_invite).setOnClickListener(v -> navigateTo(ActivityActivity.class));
        root.findViewById(R.id.main_privacy).setOnClickListener(v -> IntentNavigator.Settings.openPrivacySettings(this));
        root.findViewById(R.id.main_diviner).setOnClickListener(v -> IntentNavigator.User.openApplyDiviner(this, true));
        root.findViewById(R.id.main_account_cancellation).setOnClickListener(v -> IntentNavigator.User.openAccountCancellation(this));
    }

    @Override
    public void onSubsequentResume() {
        super.onSubsequentResume();
        viewModel.refreshNewUser();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate; without it, EventBus would keep holding this
        // finished screen and calling its handlers.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoFromServerEvent(RefreshUserInfoFromServerEvent event) {
        // The fetched user replaces the stored one, and UserInfoChangeEvent tells the showing
        // screens to redraw. A failure is ignored and the stored user stays.
        UserApi.getUserInfo()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ActionObserver<BaseResult<UserInfoWithActivity>>() {
                    @Override
                    public void onNext(BaseResult<UserInfoWithActivity> result) {
                        new ResultHandler<>(result, new ResultHandler.Callback<UserInfoWithActivity>() {
                            @Override
                            public void onSuccess(UserInfoWithActivity data) {
                                UserManager.saveUser(data);
                                EventBus.getDefault().post(new UserInfoChangeEvent());
                            }

                            @Override
                            public void onError(String msg) {
                            }
                        }).handle();
                    }
                });
    }

    /**
     * The notices' first page goes to NoteManager, which tells the new ones from those read (the
     * messages hub counts them, the notice list marks them): as the main screen starts and on a push.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNoticeFromServerEvent(RefreshNoticeFromServerEvent event) {
        RemoteData.Notice.noticeList(1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ActionObserver<RemoteResult<List<Notice>>>() {
                    @Override
                    public void onNext(RemoteResult<List<Notice>> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<List<Notice>>() {
                            @Override
                            public void onResult(List<Notice> notices) {
                                // A null list leaves NoteManager as it was.
                                if (notices != null) {
                                    NoteManager.addNewNotices(notices);
                                }
                            }

                            @Override
                            public void onFail(String message) {
                            }
                        });
                    }
                });
    }

    /**
     * The catcoins market's sign-in (or its opening) may have changed the user's balances: the user
     * is read again from the server, and the screens showing them follow its UserInfoChangeEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignRefreshEvent(SignRefreshEvent event) {
        onRefreshUserInfoFromServerEvent(new RefreshUserInfoFromServerEvent());
    }

    /**
     * Logged out on purpose or by the server (an expired token): the stored user goes and the
     * login screen replaces every open screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // The stored user is cleared first. Then the login screen is started before the others
        // finish, so a screen is already on its way when the rest close.
        UserManager.logout();
        navigateTo(LoginModeActivity.class);
        // The list is copied before the loop, so it can change as screens finish without breaking
        // the iteration; any login screen already open is kept.
        for (Object activity : AppManager.getActivityList().toArray()) {
            if (!(activity instanceof LoginModeActivity)) {
                ((android.app.Activity) activity).finish();
            }
        }
    }

    /**
     * Stores the server's prompt texts, then shows each tip to show that the user hasn't asked
     * never to see again.
     */
    public final void loadPromptMessage() {
        // A failure leaves the stored texts as they were and shows no tip.
        IndexApi.getPromptMessage()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ActionObserver<BaseResult<PromptMessage>>() {
                    @Override
                    public void onNext(BaseResult<PromptMessage> result) {
                        new ResultHandler<>(result, new ResultHandler.Callback<PromptMessage>() {
                            @Override
                            public void onSuccess(PromptMessage data) {
                                PromptMessageManager.setPromptMessage(data);
                                showTips(data);
                            }

                            @Override
                            public void onError(String msg) {
                            }
                        }).handle();
                    }
                });
    }

    public final void showTips(PromptMessage message) {
        if (message.getTips() == null) {
            return;
        }
        // One preferences file holds a flag per tip id; a tip with id 7 is keyed "never_remind_7".
        SharedPreferences preferences = AppManager.getSharedPreferences("prompt_message", Context.MODE_PRIVATE);
        for (PromptMessage.Tip tip : message.getTips()) {
            String key = "never_remind_" + tip.getId();
            // Only tips of the SHOW type are shown, and a flag already set skips the tip.
            if (tip.getType() != PromptMessage.Tip.SHOW || preferences.getBoolean(key, false)) {
                continue;
            }
            // The key is also the fragment tag. Once the dialog calls back, the flag is stored, so
            // the tip is skipped on later loads.
            PromptMessageDialogFragment.newInstance(tip)
                    .setCallback(confirmed -> preferences.edit().putBoolean(key, true).apply())
                    .show(getSupportFragmentManager(), key);
        }
    }

    public final void uploadPushId() {
        // A logged-out user uploads nothing, and the server's answer is not used.
        if (UserManager.isLoggedIn()) {
            UserApi.uploadJPushId(PushManager.INSTANCE.getRegistrationId())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object result) {
                        }
                    });
        }
    }
}
