/*
 * Shows one augur's profile, fetched by id through RemoteData, and lets the viewer follow, mark,
 * buy catcoins from the augur, or carry a pending question over to this augur. The static start
 * methods put extras that onCreate copies into fields. onResumeFragments then calls loadAugurInfo,
 * whose result bindAugurInfo renders, including four CommentListFragment tabs that receive the
 * same question context. The action button picks a flow from that context. Paid requests
 * (replacing, exchanging, converting) all end in onPaymentMethodSelected, either directly or
 * through PaymentMethodDialogFragment, with a flag string telling the flows apart. EventBus is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.dormelin.ixdarix.v3.ui.augur.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.app.PromptMessageManager;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.core.model.question.AstroDiceResult;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.dialog.AstrolabeAskFragment;
import com.dormelin.ixdarix.dialog.CatcoinsExchangeRateDialog;
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment;
import com.dormelin.ixdarix.event.FollowStatusChangeEvent;
import com.dormelin.ixdarix.event.MarkRefuseAugurEvent;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.event.ReplaceAugurEvent;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.OnPaymentMethodListener;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodArgs;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.astrodice.AstroDiceLauncher;
import com.dormelin.ixdarix.ui.astrolabe.AstrolabeLauncher;
import com.dormelin.ixdarix.ui.tarot.TarotLauncher;
import com.dormelin.ixdarix.util.Log;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.OfficialCatcoinsConversionData;
import com.dormelin.ixdarix.v3.data.PaymentResult;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.ReplaceAugurQuestion;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.dialog.AskQuestionOptionsDialog;
import com.dormelin.ixdarix.v3.dialog.OfficialCatcoinsConversionDialog;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.ui.TabLayoutFragmentItem;
import com.dormelin.ixdarix.v3.ui.TabLayoutFragmentPagerAdapter;
import com.dormelin.ixdarix.v3.ui.augur.AugurCertification;
import com.dormelin.ixdarix.v3.ui.augur.AugurCertificationAdapter;
import com.dormelin.ixdarix.v3.ui.augur.SpecialSkillAdapter;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.ActivityEvent;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class AugurDetailActivity extends Hilt_AugurDetailActivity implements OfficialCatcoinsConversionDialog.OnOfficialCatcoinsConversionListener, OnPaymentMethodListener {

    /**
     * Log tag for the data-error message in showCatcoinsExchange.
     */
    public static final String TAG = AugurDetailActivity.class.getSimpleName();

    /**
     * The view fields stay null until onCreate assigns them with findViewById after
     * setContentView, so no method that touches them may run before that.
     */
    public AppBarLayout appBar;
    public Toolbar toolbar;
    public ImageButton backButton;
    public TextView actionButton;
    public View contentLayout;
    public ImageView avatarImage;
    public TextView followButton;
    public TextView applauseRateView;
    public ImageView markButton;
    public View fansContainer;
    public TextView fansCountView;
    public TextView nicknameView;
    public View catcoinsButton;
    public TextView permissionText;
    public RecyclerView certificationList;
    public RecyclerView specialSkillList;
    public TabLayout tabLayout;
    public FrameLayout emptyContainer;
    public ViewPager viewPager;

    /**
     * Draws the loading and error states inside emptyContainer; its retry listener runs
     * loadAugurInfo again.
     */
    public EmptyViewHelper emptyViewHelper;
    /**
     * Set only in loadAugurInfo's success callback, and only when the server returns non-null
     * data. Every method that dereferences it depends on a completed load.
     */
    public Augur augur;

    /**
     * Bound to this activity in onCreate, so Glide ties avatar requests to the activity's
     * lifecycle.
     */
    public RequestManager glideRequestManager;
    /**
     * Avatar options: a placeholder while loading, a circular crop, and a disk cache that keeps
     * the fetched source data rather than transformed results.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .placeholder(2131165542)
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.DATA);

    /**
     * 0 when the extra is absent; the launchers send 1, 2, 3 or 4. It is read only when
     * bindAugurInfo picks the tab that opens first.
     */
    public int questionType;
    public String augurId;
    /**
     * True when augurId belongs to the signed-in user. It hides the follow, mark, catcoins and
     * action controls.
     */
    public boolean isSelf;
    /**
     * The fields from here to skinId are the question context brought in by the launchers. It is
     * forwarded unchanged to every CommentListFragment, and onActionClicked chooses its flow from
     * it.
     */
    @Nullable
    public AstroDiceResult astroDiceResult;
    @Nullable
    public TarotResult tarotResult;
    @Nullable
    public AstrolabePersonInfo astrolabePersonInfoOne;
    @Nullable
    public AstrolabePersonInfo astrolabePersonInfoTwo;
    /**
     * When non-empty, this JSON path overrides the two parcelable person fields in
     * showAstrolabeAsk and askWithPrice.
     */
    @Nullable
    public String astrolabePersonInfosJson;
    /**
     * Read only on the JSON path; the parcelable path infers two people from
     * astrolabePersonInfoTwo being non-null.
     */
    public boolean doublePerson;
    /**
     * Non-null means replace mode; see isReplaceAugur.
     */
    @Nullable
    public ReplaceAugurQuestion replaceAugurQuestion;
    @Nullable
    public String questionContent;
    /**
     * -1 when the extra is absent.
     */
    public long skinId;

    /**
     * Sends no question_type or context, so questionType stays 0 and the action button opens the
     * ask-options dialog.
     */
    public static void start(Activity activity, String augurId) {
        activity.startActivity(new Intent(activity, AugurDetailActivity.class)
                .putExtra("augur_id", augurId));

    }

    /**
     * The replace launchers send only the question type and the question to move. A later
     * action-button tap calls replaceAugur instead of starting a new ask.
     */
    public static void startReplacingAstrolabe(Activity activity, String augurId, ReplaceAugurQuestion replaceAugurQuestion) {
        activity.startActivity(new Intent(activity, AugurDetailActivity.class)
                .putExtra("question_type", 3)
                .putExtra("augur_id", augurId)
                .putExtra("replace_augur_question", replaceAugurQuestion));
    }

    /**
     * infoTwo may be null for a one-person chart; showAstrolabeAsk treats a null second person as
     * a single-person ask.
     */
    public static void startWithAstrolabe(Fragment fragment, String augurId, AstrolabePersonInfo infoOne, AstrolabePersonInfo infoTwo) {
        fragment.startActivity(new Intent(fragment.getContext(), AugurDetailActivity.class)
                .putExtra("question_type", 3)
                .putExtra("augur_id", augurId)
                .putExtra("astrolabe_person_info_one", infoOne)
                .putExtra("astrolabe_person_info_two", infoTwo));
    }

    /**
     * Sends the people as one JSON string plus a doublePerson flag; askWithPrice later forwards
     * that JSON and questionContent.
     */
    public static void startWithAstrolabeJson(Fragment fragment, String augurId, String astrolabePersonInfosJson, boolean doublePerson, String questionContent) {
        fragment.startActivity(new Intent(fragment.getContext(), AugurDetailActivity.class)
                .putExtra("question_type", 3)
                .putExtra("augur_id", augurId)
                .putExtra("astrolabe_person_infos_json", astrolabePersonInfosJson)
                .putExtra("double_person", doublePerson)
                .putExtra("question_content", questionContent));
    }

    /**
     * Carries a finished dice result, so the action button goes straight to askWithAstroDice with
     * the same content and skin id.
     */
    public static void startWithAstroDice(Activity activity, String augurId, AstroDiceResult astroDiceResult, String questionContent, long skinId) {
        activity.startActivity(new Intent(activity, AugurDetailActivity.class)
                .putExtra("question_type", 1)
                .putExtra("astro_dice_result", astroDiceResult)
                .putExtra("augur_id", augurId)
                .putExtra("question_content", questionContent)
                .putExtra("skin_id", skinId));
    }

    public static void startReplacingAstroDice(Activity activity, String augurId, ReplaceAugurQuestion replaceAugurQuestion) {
        activity.startActivity(new Intent(activity, AugurDetailActivity.class)
                .putExtra("question_type", 1)
                .putExtra("augur_id", augurId)
                .putExtra("replace_augur_question", replaceAugurQuestion));
    }

    /**
     * Same as startWithTarot, except that question_type is 4, which opens the third tab instead of
     * the second.
     */
    public static void startWithOtherTarot(Activity activity, String augurId, TarotResult tarotResult, String questionContent, long skinId) {
        activity.startActivity(new Intent(activity, AugurDetailActivity.class)
                .putExtra("question_type", 4)
                .putExtra("tarot_result", tarotResult)
                .putExtra("augur_id", augurId)
                .putExtra("question_content", questionContent)
                .putExtra("skin_id", skinId));
    }

    public static void startReplacingOtherTarot(Activity activity, String augurId, ReplaceAugurQuestion replaceAugurQuestion) {
        activity.startActivity(new Intent(activity, AugurDetailActivity.class)
                .putExtra("question_type", 4)
                .putExtra("augur_id", augurId)
                .putExtra("replace_augur_question", replaceAugurQuestion));
    }

    public static void startWithTarot(Activity activity, String augurId, TarotResult tarotResult, String questionContent, long skinId) {
        activity.startActivity(new Intent(activity, AugurDetailActivity.class)
                .putExtra("question_type", 2)
                .putExtra("tarot_result", tarotResult)
                .putExtra("augur_id", augurId)
                .putExtra("question_content", questionContent)
                .putExtra("skin_id", skinId));
    }

    public static void startReplacingTarot(Activity activity, String augurId, ReplaceAugurQuestion replaceAugurQuestion) {
        activity.startActivity(new Intent(activity, AugurDetailActivity.class)
                .putExtra("question_type", 2)
                .putExtra("augur_id", augurId)
                .putExtra("replace_augur_question", replaceAugurQuestion));
    }

    /**
     * Two-stage back tap. If the visible comment list is scrolled down, it is scrolled to the top
     * and nothing else happens. A tap while already at the top expands the app bar with animation.
     * Before bindAugurInfo sets an adapter this does nothing. The cast holds because bindAugurInfo
     * only adds CommentListFragment pages.
     */
    private void collapseOrBack() {
        TabLayoutFragmentPagerAdapter adapter = (TabLayoutFragmentPagerAdapter) viewPager.getAdapter();
        if(adapter == null) {
            return;
        }

        CommentListFragment fragment = (CommentListFragment) adapter.getItem(viewPager.getCurrentItem());
        if(!fragment.isAtTop()) {
            fragment.scrollToTop();
            return;
        }

        appBar.setExpanded(true, true);
    }

    public final void openFansList() {
        IntentNavigator.User.openFansList(this, augur.getId());
    }

    public final void openAstrolabeLauncher() {
        new AstrolabeLauncher(this).withAugur(augur).launch();
    }

    public final void openAstroDiceLauncher() {
        new AstroDiceLauncher(this).withAugur(augur).launch();
    }

    public final void openTarotLauncher() {
        new TarotLauncher(this).withAugur(augur).launch();
    }

    /**
     * The checks run in priority order, and the first match wins: replace mode, then a dice
     * result, then a tarot result, then astrolabe data. For example, start() leaves every context
     * field null, so the tap falls through to the options dialog. startWithAstrolabe sets
     * astrolabePersonInfoOne, so it reaches showAstrolabeAsk.
     */
    public final void onActionClicked() {
        if(isReplaceAugur()) {
            replaceAugur(augur);
            return;
        }

        if (astroDiceResult != null) {
            askWithAstroDice(augur);
            return;
        }

        if (tarotResult != null) {
            askWithTarot(augur);
            return;
        }

        // Neither the JSON nor the first parcelable person is present, so there is nothing to ask
        // with yet. Because of this guard, showAstrolabeAsk can rely on astrolabePersonInfoOne
        // being non-null when the JSON is empty.
        if (TextUtils.isEmpty(astrolabePersonInfosJson) && astrolabePersonInfoOne == null) {
            showAskQuestionOptions();
            return;
        }

        showAstrolabeAsk();
    }

    /**
     * Marks directly when UserManager reports enough currency for an amount of 1. Otherwise it
     * fetches conversion data and offers the official conversion dialog first.
     */
    public final void markAugurOrConvert() {
        if (UserManager.hasEnoughCurrency(1)) {
            markAugur();
        } else {
            showConversionDialog();
        }
    }

    public final void askWithAstroDice(Augur augur) {
        IntentNavigator.Ask.startAskWithAstroDiceResult(this, astroDiceResult, augur, questionContent, skinId);
    }

    public final void askWithTarot(Augur augur) {
        IntentNavigator.Ask.startAskWithTarot(this, tarotResult, augur, questionContent, skinId);
    }

    /**
     * Both selling fields must be non-empty strings. The number is parsed as an int, and the price
     * is passed through as text. A parse failure is caught and printed, and no dialog appears.
     */
    public final void showCatcoinsExchange() {
        if (TextUtils.isEmpty(augur.getCatCoinsSellingNumber()) || TextUtils.isEmpty(augur.getCatCoinsSellingPrice())) {
            Log.error(TAG, "data error:catCoinsSellingNumber=" + augur.getCatCoinsSellingNumber() +
                    ", catCoinsSellingNumber=" + augur.getCatCoinsSellingPrice());

            return;
        }

        try {
            // The listener is set on every new instance, and onCreate sets it again on a restored
            // instance found by the same tag.
            CatcoinsExchangeRateDialog.newInstance(Integer.parseInt(augur.getCatCoinsSellingNumber()),
                    augur.getCatCoinsSellingPrice())
                    .setListener(createExchangeRateListener())
                    .show(getSupportFragmentManager(), "catcoins_exchange_rate_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The waiting state lasts until one of the callbacks replaces it. bindUntilEvent(DESTROY)
     * disposes the request when the activity is destroyed, so no callback touches views after
     * that. Success with null data clears the state view without binding, so contentLayout stays
     * hidden. A server failure shows the error view and a toast; a transport error shows only the
     * error view.
     */
    public final void loadAugurInfo() {
        emptyViewHelper.showLoading();

        RemoteData.Augur.getAugurInfo(augurId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult<Augur>>() {
                    @Override
                    public void onNext(RemoteResult<Augur> remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<Augur>() {
                            @Override
                            public void onResult(@Nullable Augur data) {
                                emptyViewHelper.removeStateView();

                                if (data != null) {
                                    augur = data;
                                    bindAugurInfo();
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                emptyViewHelper.showError();

                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        emptyViewHelper.showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * doFinally dismisses the waiting dialog on success, error or disposal alike. If the server
     * asks for the new payment method, the order id goes to PaymentMethodDialogFragment. Otherwise
     * the conversion is treated as complete and handled at once with an empty order id.
     */
    private void convertOfficialCatcoins(int catcoinsAmount) {
        showWaiting();

        RemoteData.Wallet.convertOfficialCatCoins(catcoinsAmount)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(() -> {
                    dismissWaitingDialog();
                })
                .subscribe(new DefaultObserver<RemoteResult<PaymentResult>>() {
                    @Override
                    public void onNext(RemoteResult<PaymentResult> remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<PaymentResult>() {
                            @Override
                            public void onResult(@Nullable PaymentResult data) {
                                if(data != null && data.isUseNewPaymentMethod()) {
                                    // The flag equals the conversion dialog's fragment tag, which
                                    // lets onPaymentMethodSelected find and dismiss that dialog.
                                    PaymentMethodArgs args = new PaymentMethodArgs(data.getOrderId(), "official_catcoins_conversion_dialog");
                                    PaymentMethodDialogFragment.Companion
                                            .newInstance(args)
                                            .show(getSupportFragmentManager(), "PaymentMethodDialogFragment");
                                    return;
                                }

                                onPaymentMethodSelected("", "official_catcoins_conversion_dialog");
                            }

                            @Override
                            public void onFail(String message) {
                                AugurDetailActivity.this.showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * This chain has no doFinally, so onNext and onError each dismiss the waiting dialog
     * themselves. The empty flag makes onPaymentMethodSelected take its last branch, which closes
     * the exchange-rate dialog.
     */
    public final void exchangeCatcoins(int catcoinsAmount) {
        showWaiting();

        RemoteData.Augur.exchangeCatCoins(augur.getId(), catcoinsAmount)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult<PaymentResult>>() {
                    @Override
                    public void onNext(RemoteResult<PaymentResult> remoteResult) {
                        dismissWaitingDialog();

                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<PaymentResult>() {
                            @Override
                            public void onResult(@Nullable PaymentResult data) {
                                if(data != null && data.isUseNewPaymentMethod()) {
                                    PaymentMethodArgs args = new PaymentMethodArgs(data.getOrderId(), "");
                                    PaymentMethodDialogFragment.Companion
                                            .newInstance(args)
                                            .show(getSupportFragmentManager(), "PaymentMethodDialogFragment");
                                    return;
                                }

                                onPaymentMethodSelected("", "");
                            }

                            @Override
                            public void onFail(String message) {
                                AugurDetailActivity.this.showToast(message);
                            }
                        });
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
     * Shows a waiting dialog while the conversion data loads. A success with null data shows
     * nothing. Otherwise the dialog is created with a fixed 2 and the server's ratio, under the
     * tag that the conversion flag also uses.
     */
    private void showConversionDialog() {
        showWaiting();

        RemoteData.Wallet.getOfficialCatcoinsConversionData()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(() -> {
                    dismissWaitingDialog();
                })
                .subscribe(new DefaultObserver<RemoteResult<OfficialCatcoinsConversionData>>() {
                    @Override
                    public void onNext(RemoteResult<OfficialCatcoinsConversionData> remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<OfficialCatcoinsConversionData>() {
                            @Override
                            public void onResult(@Nullable OfficialCatcoinsConversionData data) {
                                if (data == null) {
                                    return;
                                }

                                OfficialCatcoinsConversionDialog.newInstance(2, data.getCatcoinsRatio())
                                        .show(getSupportFragmentManager(), "official_catcoins_conversion_dialog");
                            }

                            @Override
                            public void onFail(String message) {
                                AugurDetailActivity.this.showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Computes the target state before the request: a current status of 1 sends 0, and any other
     * value sends 1. For example, status 0 leads to a request for 1. The local model and the
     * button change only after the server accepts. The event lets other screens holding this augur
     * update as well. A failure is shown as a prompt dialog rather than a toast.
     */
    public final void toggleFollow() {
        showWaiting();

        int followStatus = augur.getFollowStatus() == 1 ? 0 : 1;

        RemoteData.Augur.followAugur(augur.getId(), followStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(() -> {
                    dismissWaitingDialog();
                })
                .subscribe(new DefaultObserver<RemoteResult>() {
                    @Override
                    public void onNext(RemoteResult remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(@Nullable Object data) {
                                augur.setFollowStatus(followStatus);

                                updateFollowButton();

                                EventBus.getDefault().post(new FollowStatusChangeEvent(augur.getId(), followStatus));
                            }

                            @Override
                            public void onFail(String message) {
                                showPrompt(message, "follow_augur_fail_dialog");
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Like exchangeCatcoins, this dismisses the waiting dialog in onNext and onError. On success
     * the mark status becomes 1 locally, which makes updateMarkButton clear the click listener,
     * and a user-info refresh is requested through EventBus.
     */
    public final void markAugur() {
        showWaiting();

        RemoteData.Augur.markAugur(augur.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult>() {
                    @Override
                    public void onNext(RemoteResult remoteResult) {
                        dismissWaitingDialog();

                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(@Nullable Object data) {
                                augur.setMarkStatus(1);
                                updateMarkButton();

                                EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
                            }

                            @Override
                            public void onFail(String message) {
                                AugurDetailActivity.this.showToast(message);
                            }
                        });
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
     * The parameter shadows the field of the same name. Precondition: replaceAugurQuestion is
     * non-null, which onActionClicked guarantees by calling this only when isReplaceAugur is true.
     * Finishing through either branch posts ReplaceAugurEvent, which this activity also receives,
     * so it closes itself.
     */
    public final void replaceAugur(Augur augur) {
        showWaiting();

        RemoteData.Augur.replaceAugur(replaceAugurQuestion.getQuestionId(), augur.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(() -> {
                    dismissWaitingDialog();
                })
                .subscribe(new DefaultObserver<RemoteResult<PaymentResult>>() {
                    @Override
                    public void onNext(RemoteResult<PaymentResult> remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<PaymentResult>() {
                            @Override
                            public void onResult(@Nullable PaymentResult data) {
                                if(data != null && data.isUseNewPaymentMethod()) {
                                    PaymentMethodArgs args = new PaymentMethodArgs(data.getOrderId(), "replace_augur");
                                    PaymentMethodDialogFragment.Companion
                                            .newInstance(args)
                                            .show(getSupportFragmentManager(), "PaymentMethodDialogFragment");

                                    return;
                                }

                                onPaymentMethodSelected("", "replace_augur");
                            }

                            @Override
                            public void onFail(String message) {
                                AugurDetailActivity.this.showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * showAllowingStateLoss still shows the dialog if the state is already saved. Its listener is
     * reattached in onCreate after recreation.
     */
    public final void showAskQuestionOptions() {
        AskQuestionOptionsDialog.newInstance(augur)
                .setListener(createAskOptionsListener())
                .showAllowingStateLoss(getSupportFragmentManager(), "ask_question_options_dialog");
    }

    /**
     * Parcelable path: each person whose address is empty contributes a name. If any name is
     * found, a prompt is shown and no ask dialog opens. For example, if only the first person
     * lacks an address, the one-name format is used; if both do, the two-name format lists both. A
     * missing second person is never named. The JSON path skips this check and uses the
     * doublePerson extra.
     */
    public final void showAstrolabeAsk() {
        if(TextUtils.isEmpty(astrolabePersonInfosJson)) {
            String secondName = null;

            if(astrolabePersonInfoTwo != null && TextUtils.isEmpty(astrolabePersonInfoTwo.getAddress())) {
                secondName = astrolabePersonInfoTwo.getName();
            }

            String firstName = null;
            if(TextUtils.isEmpty(astrolabePersonInfoOne.getAddress())) {
                firstName = astrolabePersonInfoOne.getName();
            }

            String message = null;

            if (firstName != null) {
                if (secondName != null) {
                    message = String.format(getString(2131886551), firstName, secondName);
                } else {
                    message = String.format(getString(2131886550), firstName);
                }
            } else {
                if (secondName != null) {
                    message = String.format(getString(2131886550), secondName);
                }
            }

            if(message != null) {
                showPrompt(message, "prompt_dialog");

                return;
            }

            // Reached only when every person present has an address; a non-null second person
            // makes this a two-person ask.
            AstrolabeAskFragment
                    .newInstance(augur, astrolabePersonInfoTwo != null)
                    .setPriceSelectListener(createPriceSelectListener())
                    .show(getSupportFragmentManager(), "astrolabe_ask_option_dialog");
        } else {
            AstrolabeAskFragment
                    .newInstance(augur, doublePerson)
                    .setPriceSelectListener(createPriceSelectListener())
                    .show(getSupportFragmentManager(), "astrolabe_ask_option_dialog");
        }
    }

    /**
     * Binds the loaded augur into the header and rebuilds the tabs. Every call creates new
     * adapters and a new pager adapter.
     */
    public final void bindAugurInfo() {
        glideRequestManager
                .asDrawable()
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .load(augur.getAvatarUrl())
                .into(avatarImage);
        nicknameView.setText(augur.getNickname());

        List<AugurCertification> certificationList = new ArrayList<>();
        // Certificates are comma-separated items, each split on "-". One part gives a null second
        // value, and only the first two parts are kept. For example, "a-b,c" gives (a, b) and (c,
        // null).
        String certificate = augur.getCertificate();
        if(!TextUtils.isEmpty(certificate)) {
            String[] certificates= certificate.split(",");
            for(String item : certificates) {
                String[] info = item.split("-");

                if(info.length == 1) {
                    certificationList.add(new AugurCertification(info[0], null));
                } else {
                    certificationList.add(new AugurCertification(info[0], info[1]));
                }
            }
        }

        AugurCertificationAdapter certificationAdapter = new AugurCertificationAdapter(certificationList);
        // Nested scrolling is turned off so the list scrolls with the surrounding layout instead
        // of on its own.
        this.certificationList.setLayoutManager(new LinearLayoutManager(this));
        this.certificationList.setNestedScrollingEnabled(false);
        this.certificationList.setAdapter(certificationAdapter);

        List<String> specialSkillStringList = new ArrayList<>();
        if(!TextUtils.isEmpty(augur.getSpecialSkills())) {
            String specialSkills = augur.getSpecialSkills();
            Collections.addAll(specialSkillStringList, specialSkills.split(","));
        }

        SpecialSkillAdapter specialSkillAdapter = new SpecialSkillAdapter(specialSkillStringList);
        specialSkillList.setLayoutManager(new LinearLayoutManager(this));
        specialSkillList.setNestedScrollingEnabled(false);
        specialSkillList.setAdapter(specialSkillAdapter);

        // Rounds the rate up to two decimals, multiplies it by 100, and truncates with the int
        // cast. For example, 0.861 becomes 0.87, then 87.
        int percent = (int) (new BigDecimal(augur.getApplauseRate()).setScale(2, RoundingMode.UP).doubleValue() * 100);
        String applauseRate = String.format(getString(2131886161), percent);
        applauseRateView.setText(applauseRate);

        fansCountView.setText(augur.getFansCount());

        // The catcoins button appears only for other users with a selling number above zero. A
        // value that cannot be parsed is caught and leaves the button as the layout set it.
        // throttleFirst ignores taps that come within 500 ms of the last one accepted.
        if (!isSelf) {
            if(!TextUtils.isEmpty(augur.getCatCoinsSellingNumber())) {
                try {
                    if(Integer.parseInt(augur.getCatCoinsSellingNumber()) > 0) {
                        catcoinsButton.setVisibility(View.VISIBLE);
                        RxView.clicks(catcoinsButton)
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .subscribe(new ActionObserver() {
                                    @Override
                                    public void onNext(Object o) {
                                        AugurDetailActivity.this.showCatcoinsExchange();
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        permissionText.setText(buildPermissionText(augur));

        updateMarkButton();
        updateFollowButton();

        // Pages are created with second arguments 1, 2, 4 and 3, in that order. The switch below
        // opens the page whose argument equals questionType: 2 opens index 1, 3 opens index 3, and
        // 4 opens index 2. Types 0 and 1 keep index 0, which already holds argument 1.
        List<TabLayoutFragmentItem> fragmentList = new ArrayList<>();
        fragmentList.add(new TabLayoutFragmentItem(getString(2131886173), CommentListFragment.newInstance(augurId, 1, astroDiceResult, tarotResult, astrolabePersonInfoOne, astrolabePersonInfoTwo, astrolabePersonInfosJson, doublePerson, replaceAugurQuestion, questionContent, skinId)));
        fragmentList.add(new TabLayoutFragmentItem(getString(2131886968), CommentListFragment.newInstance(augurId, 2, astroDiceResult, tarotResult, astrolabePersonInfoOne, astrolabePersonInfoTwo, astrolabePersonInfosJson, doublePerson, replaceAugurQuestion, questionContent, skinId)));
        fragmentList.add(new TabLayoutFragmentItem(getString(2131886625), CommentListFragment.newInstance(augurId, 4, astroDiceResult, tarotResult, astrolabePersonInfoOne, astrolabePersonInfoTwo, astrolabePersonInfosJson, doublePerson, replaceAugurQuestion, questionContent, skinId)));
        fragmentList.add(new TabLayoutFragmentItem(getString(2131886177), CommentListFragment.newInstance(augurId, 3, astroDiceResult, tarotResult, astrolabePersonInfoOne, astrolabePersonInfoTwo, astrolabePersonInfosJson, doublePerson, replaceAugurQuestion, questionContent, skinId)));

        TabLayoutFragmentPagerAdapter adapter = new TabLayoutFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all four pages alive rather than letting distant
        // ones be destroyed.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);

        switch (questionType) {
            case 2:
                viewPager.setCurrentItem(1);
                break;
            case 3:
                viewPager.setCurrentItem(3);
                break;
            case 4:
                viewPager.setCurrentItem(2);
                break;
        }

        contentLayout.setVisibility(View.VISIBLE);

        // Content, tabs and pager become visible only here, so a failed or empty load leaves them
        // hidden behind the state view.
        if(!isSelf) {
            actionButton.setVisibility(View.VISIBLE);
        }

        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * A status of exactly 1 gets the followed text and icon; any other value gets the unfollowed
     * pair. Nothing changes for the user's own profile.
     */
    public final void updateFollowButton() {
        if (isSelf) {
            return;
        }

        if (augur.getFollowStatus() == 1) {
            followButton.setText(2131886992);
            followButton.setCompoundDrawablesWithIntrinsicBounds(2131165675, 0, 0, 0);
        } else {
            followButton.setText(2131886540);
            followButton.setCompoundDrawablesWithIntrinsicBounds(2131165579, 0, 0, 0);
        }
    }

    /**
     * Once marked (status 1), the click listener is cleared and the button can no longer start
     * marking. Unmarked, a tap opens the confirm dialog. The button is shown only when viewing
     * another user.
     */
    public final void updateMarkButton() {
        if (!isSelf) {
            markButton.setVisibility(View.VISIBLE);
            if (augur.getMarkStatus() == 1) {
                markButton.setImageResource(2131165603);
                markButton.setOnClickListener(null);
            } else {
                markButton.setImageResource(2131165596);
                RxView.clicks(markButton)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new ActionObserver() {
                            @Override
                            public void onNext(Object o) {
                                AugurDetailActivity.this.showMarkRefuseDialog();
                            }
                        });
            }
        }
    }

    /**
     * The dialog is shown under a fixed tag that onCreate uses to reattach the positive listener.
     * Its positive action leads to markAugurOrConvert.
     */
    public final void showMarkRefuseDialog() {
        ConfirmDialogFragment
                .newInstance(null, PromptMessageManager.getMarkAugur(), getString(2131886253), getString(2131886788))
                .setPositiveListener(createMarkRefuseListener())
                .show(getSupportFragmentManager(), "mark_refuse_augur_dialog");
    }

    /**
     * Only the amount is used; the dialog and the chosen payment method are ignored here.
     */
    @Override
    public void onConversionConfirmed(DialogFragment dialog, int catcoinsAmount, String paymentMethod) {
        convertOfficialCatcoins(catcoinsAmount);
    }

    /**
     * Dispatches on the flag and does not read the order id. "replace_augur" posts an event that
     * finishes this activity. The conversion flag dismisses the conversion dialog. Any other flag,
     * including the empty one from exchangeCatcoins, dismisses the exchange-rate dialog. The last
     * two branches show the same toast and request a user-info refresh.
     */
    @Override
    public void onPaymentMethodSelected(String orderId, String flag) {
        if ("replace_augur".equals(flag)) {
            EventBus.getDefault().post(new ReplaceAugurEvent());
        } else if("official_catcoins_conversion_dialog".equals(flag)) {
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("official_catcoins_conversion_dialog");
            if(dialog != null) {
                dialog.dismiss();
            }

            showToastRes(2131886365);
            EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
        } else {
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("catcoins_exchange_rate_dialog");
            if(dialog != null) {
                dialog.dismiss();
            }

            showToastRes(2131886365);
            EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
        }
    }

    /**
     * Appends a prefix string and then each enabled ability, joined with "、". For example, with
     * dice and tarot enabled the text is prefix + dice + "、" + tarot. The separator is skipped
     * after the last item, and a fallback string replaces the list when nothing is enabled.
     */
    public final CharSequence buildPermissionText(Augur augur) {
        StringBuilder builder = new StringBuilder();

        builder.append(getString(2131886145));
        List<String> abilityList = new ArrayList<>();
        if(augur.getAstroDicePermission() == 1) {
            abilityList.add(getString(2131886174));
        }

        if(augur.getAstrolabePermission() == 1) {
            abilityList.add(getString(2131886186));
        }

        if(augur.getTarotPermission() == 1) {
            abilityList.add(getString(2131886970));
        }

        if(abilityList.size() == 0) {
            builder.append(getString(2131886779));
        } else {
            for(int i = 0; i < abilityList.size(); i++) {
                builder.append(abilityList.get(i));

                if(i != abilityList.size() - 1) {
                    builder.append("、");
                }
            }
        }

        return builder.toString();
    }

    /**
     * Loads the augur whenever no fragment sits in android.R.id.content. It runs on each resume
     * where that holds, not only the first.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            loadAugurInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to defaults: questionType 0, doublePerson false, skinId -1, and
        // null for the objects and strings.
        questionType = getIntent().getIntExtra("question_type", 0);
        augurId = getIntent().getStringExtra("augur_id");
        astroDiceResult = getIntent().getParcelableExtra("astro_dice_result");
        tarotResult = getIntent().getParcelableExtra("tarot_result");
        astrolabePersonInfoOne = getIntent().getParcelableExtra("astrolabe_person_info_one");
        astrolabePersonInfoTwo = getIntent().getParcelableExtra("astrolabe_person_info_two");
        astrolabePersonInfosJson = getIntent().getStringExtra("astrolabe_person_infos_json");
        doublePerson = getIntent().getBooleanExtra("double_person", false);
        replaceAugurQuestion = getIntent().getParcelableExtra("replace_augur_question");
        questionContent = getIntent().getStringExtra("question_content");
        skinId = getIntent().getLongExtra("skin_id", -1);
        isSelf = UserManager.isCurrentUser(augurId);

        setContentView(2131492901);

        appBar = findViewById(2131296410);
        toolbar = findViewById(2131297489);
        backButton = findViewById(2131296509);
        actionButton = findViewById(2131296415);
        contentLayout = findViewById(2131296837);
        avatarImage = findViewById(2131296505);
        followButton = findViewById(2131296810);
        applauseRateView = findViewById(2131297150);
        markButton = findViewById(2131296931);
        fansContainer = findViewById(2131296791);
        fansCountView = findViewById(2131296790);
        nicknameView = findViewById(2131297056);
        catcoinsButton = findViewById(2131296781);
        permissionText = findViewById(2131297145);
        certificationList = findViewById(2131296591);
        specialSkillList = findViewById(2131297337);
        tabLayout = findViewById(2131297410);
        emptyContainer = findViewById(2131296648);
        viewPager = findViewById(2131297562);

        // The toolbar provides the up arrow but no title; its navigation click calls cancel() and
        // then finishes.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RxToolbar.navigationClicks(toolbar)
                .subscribe(new ActionObserver() {
                    @Override
                    public void onNext(Object o) {
                        cancel();

                        AugurDetailActivity.this.finish();
                    }
                });

        RxView.clicks(backButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver() {
                    @Override
                    public void onNext(Object o) {
                        AugurDetailActivity.this.collapseOrBack();
                    }
                });

        RxView.clicks(actionButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver() {
                    @Override
                    public void onNext(Object o) {
                        onActionClicked();
                    }
                });

        // Retry reruns the whole load, including the loading state.
        emptyViewHelper = new EmptyViewHelper(this, emptyContainer)
                .setEmptyText2(2131886769)
                .setErrorText(2131886629)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadAugurInfo();
                    }
                });

        RxView.clicks(fansContainer)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver() {
                    @Override
                    public void onNext(Object o) {
                        AugurDetailActivity.this.openFansList();
                    }
                });

        RxView.clicks(followButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver() {
                    @Override
                    public void onNext(Object o) {
                        AugurDetailActivity.this.toggleFollow();
                    }
                });

        glideRequestManager = Glide.with(this);
        // After recreation, FragmentManager restores the dialogs but not the listeners set through
        // their setters. Each one is found by the tag it was shown with and given a new listener
        // from the same factory used when it was first shown.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            CatcoinsExchangeRateDialog catcoinsExchangeRateDialog = (CatcoinsExchangeRateDialog) fragmentManager.findFragmentByTag("catcoins_exchange_rate_dialog");
            if(catcoinsExchangeRateDialog != null) {
                catcoinsExchangeRateDialog.setListener(createExchangeRateListener());
            }

            ConfirmDialogFragment markRefuseDialog = (ConfirmDialogFragment) fragmentManager.findFragmentByTag("mark_refuse_augur_dialog");
            if (markRefuseDialog != null) {
                markRefuseDialog.setPositiveListener(createMarkRefuseListener());
            }

            AstrolabeAskFragment astrolabeAskFragment = (AstrolabeAskFragment) fragmentManager.findFragmentByTag("astrolabe_ask_option_dialog");
            if(astrolabeAskFragment != null) {
                astrolabeAskFragment.setPriceSelectListener(createPriceSelectListener());
            }

            AskQuestionOptionsDialog optionsDialog = (AskQuestionOptionsDialog) fragmentManager.findFragmentByTag("ask_question_options_dialog");
            if(optionsDialog != null) {
                optionsDialog.setListener(createAskOptionsListener());
            }
        }

        // Registration must stay paired with unregister in onDestroy; otherwise events would still
        // reach a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it updates views. It assumes augur has already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarkRefuseAugurEvent(MarkRefuseAugurEvent event) {
        augur.setMarkStatus(1);
        updateMarkButton();
    }

    /**
     * Posted by onPaymentMethodSelected after a replacement is paid, so replace mode closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplaceAugurEvent(ReplaceAugurEvent event) {
        finish();
    }

    public final CatcoinsExchangeRateDialog.OnCatcoinsExchangeRateListener createExchangeRateListener() {
        return (dialog, catcoinsAmount) -> {
            onExchangeRateConfirmed(dialog, catcoinsAmount);
        };
    }

    public final ConfirmDialogFragment.OnPositiveClickListener createMarkRefuseListener() {
        return () -> {
            markAugurOrConvert();
        };
    }

    /**
     * Option 1 opens the dice launcher, 2 the tarot launcher and 3 the astrolabe launcher. Any
     * other id does nothing.
     */
    public final AskQuestionOptionsDialog.OnAskQuestionOptionsListener createAskOptionsListener() {
        return new AskQuestionOptionsDialog.OnAskQuestionOptionsListener() {
            @Override
            public void onOptionSelected(int optionId) {
                switch (optionId) {
                    case 1:
                        openAstroDiceLauncher();
                        break;
                    case 2:
                        openTarotLauncher();
                        break;
                    case 3:
                        openAstrolabeLauncher();
                        break;
                }
            }
        };
    }

    /**
     * The augur argument passed by the dialog is ignored; askWithPrice uses the activity's own
     * augur field.
     */
    public final AstrolabeAskFragment.OnPriceSelectListener createPriceSelectListener() {
        return new AstrolabeAskFragment.OnPriceSelectListener() {
            @Override
            public void onPriceSelect(Augur augur, int price) {
                askWithPrice(price);
            }
        };
    }

    /**
     * Uses the same choice as showAstrolabeAsk: JSON when present, otherwise the two parcelable
     * people, where the second may be null.
     */
    public final void askWithPrice(int price) {
        if(TextUtils.isEmpty(astrolabePersonInfosJson)) {
            IntentNavigator.Ask.startAskWithAstrolabe(this, augur, astrolabePersonInfoOne, astrolabePersonInfoTwo, price);
        } else {
            IntentNavigator.Ask.startAskWithAugur(this, augur, astrolabePersonInfosJson, price, questionContent);
        }
    }

    public final boolean isReplaceAugur() {
        return replaceAugurQuestion != null;
    }

    /**
     * An amount of 0 sends no request and leaves the dialog open.
     */
    public final void onExchangeRateConfirmed(CatcoinsExchangeRateDialog dialog, int catcoinsAmount) {
        if(catcoinsAmount == 0) {
            return;
        }

        exchangeCatcoins(catcoinsAmount);
    }
}
