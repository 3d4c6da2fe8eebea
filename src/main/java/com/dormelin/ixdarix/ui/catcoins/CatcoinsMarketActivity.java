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
import com.dormelin.ixdarix.rx.ClickObserver;
import com.dormelin.ixdarix.ui.BaseActivity;

import d.g.a.a.i_2;
import d.g.a.a.k_2;

import f.a.g_2;
import f.a.t.b_2;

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
    private int tabIndex = 2;

    private k_2 animationLoader;

    private b_2 signObserver;
    private b_2 userInfoObserver;
    private b_2 signInRecommendObserver;
    private b_2 recommendObserver;

    @Override
    protected void onLoadContent() {
        super.onLoadContent();
        // A stored status of -1 means no sign status is known yet, so ask the server; otherwise
        // render the stored value without a network call.
        if (UserSession.getSignStatus() == -1) {
            requestSign();
        } else {
            updateSignStatus();
        }
        // Posted on every content load so other subscribers refresh their sign state alongside
        // this screen.
        EventBus.getDefault().post(new SignRefreshEvent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page reads the session user's balances and sign state, so without a logged-in user
        // it closes before inflating any views.
        if (!UserSession.isLoggedIn()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_catcoin_market);

        // After recreation the fragment manager has already restored both goods fragments, so
        // reuse them by tag instead of adding duplicates on top.
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt("tab_index");
            FragmentManager manager = getSupportFragmentManager();
            skinFragment = (GoodsFragment) manager
                    .i0("skin_fragment");
            goodsFragment = (GoodsFragment) manager
                    .i0("good_fragment");
        }

        initToolbar();
        initBalanceViews();
        initSignButton();
        initGoodsTabs();
        EventBus.getDefault().register(this);

        // A restored dialog loses its listener because listeners are not saved, so it is
        // reattached here; otherwise confirming after rotation would do nothing.
        if (savedInstanceState != null) {
            SignInRecommendDialog dialog = (SignInRecommendDialog) getSupportFragmentManager().i0(
                    "sign_in_recommend_dialog");
            if (dialog != null) {
                dialog.setSignInRecommendListener(createSignInRecommendListener());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Release the animation loader before teardown so it does not keep working for a destroyed
        // activity.
        if (animationLoader != null) {
            animationLoader.o();
            animationLoader = null;
        }
        EventBus.getDefault().unregister(this);

        // Each request subscription is disposed only if it exists and is still live, so requests
        // never started or already finished are skipped.
        if (signObserver != null && !signObserver.d()) {
            signObserver.f();
        }
        if (userInfoObserver != null && !userInfoObserver.d()) {
            userInfoObserver.f();
        }
        if (signInRecommendObserver != null && !signInRecommendObserver.d()) {
            signInRecommendObserver.f();
        }
        if (recommendObserver != null && !recommendObserver.d()) {
            recommendObserver.f();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab_index", tabIndex);
    }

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
        // Clicks are throttled to one per 500 ms so a double tap cannot queue repeated tab
        // switches.
        d.i.a.c.a.a(dummyGoodsView).T(500L, TimeUnit.MILLISECONDS)
                .e(new ClickObserver<Object>() {
                    @Override
                    public void c(Object t) {
                        tabIndex = 1;
                        switchGoodsTab();
                    }
                });
        d.i.a.c.a.a(physicalGoodsView).T(500L, TimeUnit.MILLISECONDS)
                .e(new ClickObserver<Object>() {
                    @Override
                    public void c(Object t) {
                        tabIndex = 2;
                        switchGoodsTab();
                    }
                });


        // Shows the initial tab, either the default 2 or the restored index, once both tab views
        // are bound.
        switchGoodsTab();
    }

    private void initSignButton() {
        View signView = findViewById(R.id.sign);
        signStatusView = findViewById(R.id.sign_status);
        // Throttled the same way so a quick double tap does not send two sign-in requests.
        d.i.a.c.a.a(signView).T(500L, TimeUnit.MILLISECONDS)
                .e(new ClickObserver<Object>() {
                    @Override
                    public void c(Object t) {
                        requestUserInfo();
                    }
                });

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        d.i.a.b.a.a.a.b(toolbar).e(new ClickObserver<Object>() {
            @Override
            public void c(Object t) {
                d();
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

    /**
     * Loads the sign animation from a raw resource off the main thread and delivers the result on
     * the main thread; failures are only logged.
     */
    private void loadSignAnimation() {
        animationLoader = k_2.b();
        i_2.b_2 builder = i_2.c(this, R.raw.sign);
        builder.b(3);
        i_2 config = builder.a();
        animationLoader.m(config).P(f.a.v.a.b())
                .F(f.a.o.c.a.a()).e(new f.a.t.a<Boolean>() {
            @Override
            public void b(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void a() {

            }

            @Override
            public void c(Boolean aBoolean) {

            }
        });
    }

    private void requestSign() {
        g_2<BaseResult<Sign>> observable = SignRepository.getSign();
        b_2<BaseResult<Sign>> observer = new b_2<BaseResult<Sign>>() {


            @Override
            public void c(BaseResult<Sign> result) {
                new ResultHandler<Sign>(result, new ResultHandler.ResultCallback<Sign>() {

                    @Override
                    public void onSuccess(Sign result) {
                        // Drops the result if the subscription was disposed, for example after
                        // onDestroy, so no views of a finished activity are touched.
                        if (signObserver.d()) {
                            return;
                        }
                        UserSession.setSignStatus(result.getWhe());
                        updateSignStatus();
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                }).handle();
            }

            @Override
            public void b(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void a() {
            }
        };
        observable.Q(observer);
        // Stored after subscribing so onDestroy can dispose it.
        signObserver = observer;
    }

    private void requestSignInRecommend() {
        g_2<BaseResult<SignInRecommend>> observable = RecommendApi.getSignInRecommend();
        b_2<BaseResult<SignInRecommend>> observer = new b_2<BaseResult<SignInRecommend>>() {
            @Override
            public void c(BaseResult<SignInRecommend> result) {
                hideLoading();
                new ResultHandler<SignInRecommend>(result, new ResultHandler.ResultCallback<SignInRecommend>() {

                    @Override
                    public void onSuccess(SignInRecommend result) {
                        // The server value is cached in the session so later sign-ins reuse it
                        // without another request.
                        UserSession.setRecommendStatus(result.getWhelogrec());

                        // Status 0 means the user has not joined the recommended list yet, so the
                        // offer dialog is shown; any other value just confirms sign-in.
                        if (UserSession.getRecommendStatus() == 0) {
                            showSignInRecommendDialog();
                        } else {
                            showToast(R.string.sign_success);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }

                }).handle();
            }

            @Override
            public void b(Throwable e) {
                hideLoading();
                e.printStackTrace();
            }

            @Override
            public void a() {

            }
        };
        observable.Q(observer);
        signInRecommendObserver = observer;
    }


    private void requestUserInfo() {
        showLoading();
        g_2<BaseResult<UserInfo>> observable = SignRepository.signIn();
        b_2<BaseResult<UserInfo>> observer = new b_2<BaseResult<UserInfo>>() {
            @Override
            public void c(BaseResult<UserInfo> result) {

                new ResultHandler<UserInfo>(result, new ResultHandler.ResultCallback<UserInfo>() {

                    @Override
                    public void onSuccess(UserInfo result) {
                        loadSignAnimation();
                        EventBus.getDefault().post(new SignRefreshEvent());

                        // A successful sign-in makes the cached status 0, already signed today, so
                        // the button text updates without refetching.
                        UserSession.setSignStatus(0);
                        updateSignStatus();

                        int rank = UserSession.getUserInfo().getRank();
                        // Only ranks 3 and 4 get the recommendation offer. A recommend status of
                        // -1 means it is unknown and must be fetched; the loading indicator stays
                        // up until that request finishes.
                        if (rank == 3 || rank == 4) {
                            if (UserSession.getRecommendStatus() == -1) {
                                requestSignInRecommend();
                            } else if (UserSession.getRecommendStatus() == 0) {
                                hideLoading();
                                showSignInRecommendDialog();
                            } else {
                                hideLoading();
                                showToast(R.string.sign_success);
                            }
                        } else {
                            hideLoading();
                            showToast(R.string.sign_success);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        showToast(message);
                    }
                }).handle();
            }

            @Override
            public void b(Throwable e) {
                hideLoading();
                e.printStackTrace();
            }

            @Override
            public void a() {
            }
        };
        observable.Q(observer);
        userInfoObserver = observer;
    }

    private void requestRecommendAdd() {
        // Status 1 is stored on success so later sign-ins skip the offer dialog.
        showLoading();
        g_2<BaseResult> observable = RecommendApi.addRecommend();
        b_2<BaseResult> observer = new b_2<BaseResult>() {
            @Override
            public void c(BaseResult result) {
                hideLoading();
                new ResultHandler<>(result, new ResultHandler.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        UserSession.setRecommendStatus(1);
                        showToast(R.string.recommended_list_has_been_added);
                        EventBus.getDefault().post(new SignRefreshEvent());
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                }).handle();
            }

            @Override
            public void b(Throwable e) {
                hideLoading();
                e.printStackTrace();
            }

            @Override
            public void a() {

            }
        };
        observable.Q(observer);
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

    private void showSignInRecommendDialog() {

        SignInRecommendDialog dialog = SignInRecommendDialog.newInstance(getString(R.string.sign_in_recommend),
                RecommendText.getSignInRecommendMessage(),
                getString(R.string.no_cn), getString(R.string.yes_cn));
        dialog.setSignInRecommendListener(createSignInRecommendListener());
        // The dialog is added by tag so onCreate can find it after recreation and reattach its
        // listener.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.e(dialog, "sign_in_recommend_dialog");
        transaction.j();
    }

    private void updateSignStatus() {
        // Only status 1 shows the tap-to-sign prompt; 0 and any other value show the
        // already-signed text.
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
        // Tab 1 shows the skin fragment; any other index shows the goods fragment. Each fragment
        // is created and added at most once, then shown or hidden, so its state survives
        // switching.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabIndex == 1) {
            dummyGoodsView.setSelected(true);
            physicalGoodsView.setSelected(false);

            if (skinFragment == null) {
                skinFragment = GoodsFragment.newInstance(1);
                transaction.c(R.id.goods_content_frame, skinFragment, "skin_fragment");
            }
            transaction.z(skinFragment);
            // The user-visible hint is kept in step with show and hide so the fragments can tell
            // which one is on screen.
            skinFragment.setUserVisibleHint(true);
            if (goodsFragment != null) {
                transaction.p(goodsFragment);
                goodsFragment.setUserVisibleHint(false);
            }
        } else {
            dummyGoodsView.setSelected(false);
            physicalGoodsView.setSelected(true);
            if (goodsFragment == null) {
                goodsFragment = GoodsFragment.newInstance(2);
                transaction.c(R.id.goods_content_frame, goodsFragment, "good_fragment");
            }
            transaction.z(goodsFragment);
            goodsFragment.setUserVisibleHint(true);
            if (skinFragment != null) {
                transaction.p(skinFragment);
                skinFragment.setUserVisibleHint(false);
            }
        }
        transaction.i();
    }

    /**
     * Update balances
     */
    private void updateBalances() {
        // Reads balances from the session user; the wallet and cat coin values are set directly
        // while dried fish is converted with String.valueOf.
        UserInfo userInfo = UserSession.getUserInfo();
        walletBalanceView.setText(userInfo.getWallet());
        catCoinsCountView.setText(userInfo.getCatcoins());
        driedFishView.setText(String.valueOf(userInfo.getDriedFish()));
    }
}
