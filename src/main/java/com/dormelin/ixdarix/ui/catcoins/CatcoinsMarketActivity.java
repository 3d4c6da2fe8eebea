/*
 * Store screen that shows the user's balances, a daily sign-in button and two goods tabs. Sign-in
 * state, user info and recommend status live in UserSession. Network replies write into
 * UserSession and then refresh the views from it. A sign-in tap runs signIn, then plays a sound
 * and marks the user as signed, and for some ranks it goes on to the recommend flow. That flow may
 * open a dialog whose confirm callback calls addRecommend. Subscriptions are kept in fields so
 * onDestroy can dispose them, and fragments and the dialog are found again by tag after
 * recreation.
 */
package com.dormelin.ixdarix.ui.catcoins;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.RecommendApi;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.api.SignRepository;
import com.dormelin.ixdarix.app.RecommendText;
import com.dormelin.ixdarix.app.UserSession;
import com.dormelin.ixdarix.dialog.SignInRecommendDialog;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.Sign;
import com.dormelin.ixdarix.entity.SignInRecommend;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.SignRefreshEvent;
import com.dormelin.ixdarix.event.UserInfoChangeEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;

import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CatCoin store
 */
public class CatcoinsMarketActivity extends BaseActivity {
    private TextView walletBalanceView;
    private TextView catCoinsCountView;
    private TextView driedFishView;
    private TextView signStatusView;

    private View dummyGoodsView;
    private View physicalGoodsView;

    private GoodsFragment skinFragment;
    private GoodsFragment goodsFragment;
    /**
     * 1 selects the skin tab and any other value selects the goods tab, so the default of 2 opens
     * the goods tab first.
     */
    private int tabIndex = 2;

    /**
     * Kept so onDestroy can stop a sound that is still playing.
     */
    private RxAudioPlayer animationLoader;

    /**
     * Each field holds the latest subscription of one request method, so onDestroy can dispose it
     * and stop callbacks into a destroyed activity.
     */
    private DisposableObserver signObserver;
    private DisposableObserver userInfoObserver;
    private DisposableObserver signInRecommendObserver;
    private DisposableObserver recommendObserver;

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // A session value of -1 makes the screen fetch the status from the server; any other value
        // is shown right away from the session.
        if (UserSession.getSignStatus() == -1) {
            requestSign();
        } else {
            updateSignStatus();
        }
        EventBus.getDefault().post(new SignRefreshEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login there is no UserInfo for updateBalances to read, so the activity closes
        // before inflating any views.
        if (!UserSession.isLoggedIn()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_catcoin_market);

        // Fragments restored by the fragment manager are looked up by the same tags that
        // switchGoodsTab uses when adding them. Without this, switchGoodsTab would add a second
        // copy on top of the restored one.
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt("tab_index");
            FragmentManager manager = getSupportFragmentManager();
            skinFragment = (GoodsFragment) manager
                    .findFragmentByTag("skin_fragment");
            goodsFragment = (GoodsFragment) manager
                    .findFragmentByTag("good_fragment");
        }

        initToolbar();
        initBalanceViews();
        initSignButton();
        initGoodsTabs();
        // Registered after the views exist, because onUserInfoChangeEvent writes straight into the
        // balance text views.
        EventBus.getDefault().register(this);

        // A recommend dialog restored after recreation gets a fresh confirm listener, so that
        // confirming it still calls requestRecommendAdd on this activity instance.
        if (savedInstanceState != null) {
            SignInRecommendDialog dialog = (SignInRecommendDialog) getSupportFragmentManager().findFragmentByTag(
                    "sign_in_recommend_dialog");
            if (dialog != null) {
                dialog.setSignInRecommendListener(createSignInRecommendListener());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the sign sound started by loadSignAnimation so it does not keep playing after the
        // screen is gone.
        if (animationLoader != null) {
            animationLoader.stopPlay();
            animationLoader = null;
        }
        EventBus.getDefault().unregister(this);

        if (signObserver != null && !signObserver.isDisposed()) {
            signObserver.dispose();
        }
        if (userInfoObserver != null && !userInfoObserver.isDisposed()) {
            userInfoObserver.dispose();
        }
        if (signInRecommendObserver != null && !signInRecommendObserver.isDisposed()) {
            signInRecommendObserver.dispose();
        }
        if (recommendObserver != null && !recommendObserver.isDisposed()) {
            recommendObserver.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the same tab is selected after recreation.
        outState.putInt("tab_index", tabIndex);
    }

    /**
     * Delivered on the main thread because updateBalances touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        updateBalances();
    }

    /**
     * Set up the goods tabs
     */
    private void initGoodsTabs() {
        dummyGoodsView = findViewById(R.id.dummy_goods);
        physicalGoodsView = findViewById(R.id.physical_goods);
        // throttleFirst keeps only the first tap in each 500 ms window. For example, taps at 0 ms
        // and 300 ms switch tabs once.
        RxView.clicks(dummyGoodsView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object t) {
                        tabIndex = 1;
                        switchGoodsTab();
                    }
                });
        RxView.clicks(physicalGoodsView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object t) {
                        tabIndex = 2;
                        switchGoodsTab();
                    }
                });


        // Shows the tab from tabIndex: the default, the restored value or a tab set by a click
        // before this call.
        switchGoodsTab();
    }

    private void initSignButton() {
        View signView = findViewById(R.id.sign);
        signStatusView = findViewById(R.id.sign_status);
        // A tap starts the sign-in request in requestUserInfo. The 500 ms throttle keeps a quick
        // double tap from sending two requests.
        RxView.clicks(signView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object t) {
                        requestUserInfo();
                    }
                });

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        RxToolbar.navigationClicks(toolbar).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object t) {
                // beforeFinish runs before finish so its work happens while the activity is still
                // open.
                beforeFinish();
                finish();
            }
        });
    }

    private void initBalanceViews() {
        walletBalanceView = findViewById(R.id.wallet_balance);
        catCoinsCountView = findViewById(R.id.cat_coins_count);
        driedFishView = findViewById(R.id.dried_fish);
        updateBalances();
    }

    private void loadSignAnimation() {
        // Shared player instance; the reference is kept so onDestroy can stop playback.
        animationLoader = RxAudioPlayer.getInstance();
        PlayConfig.Builder builder = PlayConfig.res(this, R.raw.sign);
        builder.streamType(3);
        PlayConfig config = builder.build();
        // The sound resource is prepared on the io scheduler and callbacks arrive on the main
        // thread. Errors are only printed, so a failed sound never affects the sign-in result.
        animationLoader.play(config).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<Boolean>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }

    /**
     * Loads the sign status when the session has none yet (-1), then stores it in the session and
     * refreshes the button label.
     */
    private void requestSign() {
        Observable<BaseResult<Sign>> observable = SignRepository.getSign();
        DisposableObserver<BaseResult<Sign>> observer = new DisposableObserver<BaseResult<Sign>>() {


            @Override
            public void onNext(BaseResult<Sign> result) {
                new ResultHandler<>(result, new ResultHandler.Callback<Sign>() {

                    @Override
                    public void onSuccess(Sign result) {
                        // Skips writing the status and touching views once onDestroy has disposed
                        // this subscription.
                        if (signObserver.isDisposed()) {
                            return;
                        }
                        UserSession.setSignStatus(result.getWhe());
                        updateSignStatus();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }
                }).handle();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribe(observer);
        signObserver = observer;
    }

    /**
     * Called only from requestUserInfo when the recommend status is still -1. The waiting dialog
     * opened there stays up until this reply arrives.
     */
    private void requestSignInRecommend() {
        Observable<BaseResult<SignInRecommend>> observable = RecommendApi.getSignInRecommend();
        DisposableObserver<BaseResult<SignInRecommend>> observer = new DisposableObserver<BaseResult<SignInRecommend>>() {
            @Override
            public void onNext(BaseResult<SignInRecommend> result) {
                dismissWaitingDialog();
                new ResultHandler<>(result, new ResultHandler.Callback<SignInRecommend>() {

                    @Override
                    public void onSuccess(SignInRecommend result) {
                        // The status is stored in the session before branching, so later sign-ins
                        // take the cached branch in requestUserInfo instead of asking the server
                        // again.
                        UserSession.setRecommendStatus(result.getWhelogrec());

                        if (UserSession.getRecommendStatus() == 0) {
                            showSignInRecommendDialog();
                        } else {
                            showToastRes(R.string.sign_success);
                        }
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
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
        signInRecommendObserver = observer;
    }


    /**
     * Performs the sign-in. The waiting dialog opened here is closed by every branch, except the
     * -1 recommend branch, which hands the closing to requestSignInRecommend.
     */
    private void requestUserInfo() {
        showWaiting();
        Observable<BaseResult<UserInfo>> observable = SignRepository.signIn();
        DisposableObserver<BaseResult<UserInfo>> observer = new DisposableObserver<BaseResult<UserInfo>>() {
            @Override
            public void onNext(BaseResult<UserInfo> result) {

                new ResultHandler<>(result, new ResultHandler.Callback<UserInfo>() {

                    @Override
                    public void onSuccess(UserInfo result) {
                        // On success it plays the sign sound, tells other screens to refresh, and
                        // marks the session as signed (0) without asking the server again.
                        loadSignAnimation();
                        EventBus.getDefault().post(new SignRefreshEvent());

                        UserSession.setSignStatus(0);
                        updateSignStatus();

                        // Only ranks 3 and 4 go through the recommend step. For them the recommend
                        // status picks the path: -1 fetches it, 0 shows the dialog and any other
                        // value shows the success toast. For example, rank 3 with status 0 closes
                        // the waiting dialog and opens the recommend dialog.
                        int rank = UserSession.getUserInfo().getRank();
                        if (rank == 3 || rank == 4) {
                            if (UserSession.getRecommendStatus() == -1) {
                                requestSignInRecommend();
                            } else if (UserSession.getRecommendStatus() == 0) {
                                dismissWaitingDialog();
                                showSignInRecommendDialog();
                            } else {
                                dismissWaitingDialog();
                                showToastRes(R.string.sign_success);
                            }
                        } else {
                            dismissWaitingDialog();
                            showToastRes(R.string.sign_success);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        dismissWaitingDialog();
                        showToast(message);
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
        };
        observable.subscribe(observer);
        userInfoObserver = observer;
    }

    /**
     * Runs when the recommend dialog is confirmed. It opens its own waiting dialog, which is
     * closed on both the reply and the error path.
     */
    private void requestRecommendAdd() {
        showWaiting();
        Observable<BaseResult> observable = RecommendApi.addRecommend();
        DisposableObserver<BaseResult> observer = new DisposableObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                dismissWaitingDialog();
                new ResultHandler<>(result, new ResultHandler.Callback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // Setting status 1 means later sign-ins skip the dialog and show the plain
                        // success toast.
                        UserSession.setRecommendStatus(1);
                        showToastRes(R.string.recommended_list_has_been_added);
                        EventBus.getDefault().post(new SignRefreshEvent());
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
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
        recommendObserver = observer;
    }

    private SignInRecommendDialog.SignInRecommendListener createSignInRecommendListener() {
        return new SignInRecommendDialog.SignInRecommendListener() {
            @Override
            public void onConfirm() {
                requestRecommendAdd();
            }
        };
    }

    /**
     * The dialog is created with a title, message and no/yes labels. It is added under the tag
     * that onCreate uses to find it again.
     */
    private void showSignInRecommendDialog() {

        SignInRecommendDialog dialog = SignInRecommendDialog.newInstance(getString(R.string.sign_in_recommend),
                RecommendText.getSignInRecommendMessage(),
                getString(R.string.no_cn), getString(R.string.yes_cn));
        dialog.setSignInRecommendListener(createSignInRecommendListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "sign_in_recommend_dialog");
        // This can run from a network callback after the activity state has been saved. A plain
        // commit would throw in that case, so the commit allows state loss.
        transaction.commitAllowingStateLoss();
    }

    private void updateSignStatus() {
        // Only 1 shows the tap-to-sign label. Every other value, including 0 after a sign-in,
        // shows the signed-today label.
        if (UserSession.getSignStatus() == 1) {
            signStatusView.setText(R.string.click_to_sign_in_cn);
        } else {
            signStatusView.setText(R.string.sign_in_today_cn);
        }
    }

    /**
     * 切换商品标签切换
     */
    private void switchGoodsTab() {
        // Each fragment is created and added only the first time its tab is chosen, and after that
        // it is only shown or hidden. The argument passed to newInstance matches the tab number (1
        // or 2). setUserVisibleHint tells each fragment whether it is the one on screen.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabIndex == 1) {
            dummyGoodsView.setSelected(true);
            physicalGoodsView.setSelected(false);

            if (skinFragment == null) {
                skinFragment = GoodsFragment.newInstance(1);
                transaction.add(R.id.goods_content_frame, skinFragment, "skin_fragment");
            }
            transaction.show(skinFragment);
            skinFragment.setUserVisibleHint(true);
            if (goodsFragment != null) {
                transaction.hide(goodsFragment);
                goodsFragment.setUserVisibleHint(false);
            }
        } else {
            dummyGoodsView.setSelected(false);
            physicalGoodsView.setSelected(true);
            if (goodsFragment == null) {
                goodsFragment = GoodsFragment.newInstance(2);
                transaction.add(R.id.goods_content_frame, goodsFragment, "good_fragment");
            }
            transaction.show(goodsFragment);
            goodsFragment.setUserVisibleHint(true);
            if (skinFragment != null) {
                transaction.hide(skinFragment);
                skinFragment.setUserVisibleHint(false);
            }
        }
        transaction.commit();
    }

    /**
     * Update balances
     */
    private void updateBalances() {
        // Reads the cached UserInfo from the session; it is refreshed whenever a
        // UserInfoChangeEvent arrives.
        UserInfo userInfo = UserSession.getUserInfo();
        walletBalanceView.setText(userInfo.getWallet());
        catCoinsCountView.setText(userInfo.getCatcoins());
        // The dried-fish value goes through String.valueOf before being shown, unlike the other
        // two values.
        driedFishView.setText(String.valueOf(userInfo.getDriedFish()));
    }
}
