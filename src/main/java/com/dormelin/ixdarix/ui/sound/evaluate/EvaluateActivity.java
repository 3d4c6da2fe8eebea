/*
 * Shows the rating screen for one answered question and turns the user's choice into server
 * requests. These can be a bare rating, a rating with comment or complaint text, a complaint sent
 * from the comment panel, or a paid follow-up question. Rating icons and choice buttons open
 * sliding panels, and any action that needs a nickname first records itself in pendingAction,
 * shows the nickname dialog and resumes once the name is saved. A follow-up needs currency; when
 * short, the official conversion flow runs, and a separate sell button opens the exchange-rate
 * purchase, both ending in onPaymentMethodSelected. Requests made through MessageCenterApi and
 * UserApi are kept in fields and disposed in onDestroy, while RemoteData requests are bound to the
 * DESTROY event instead.
 */
package com.dormelin.ixdarix.ui.sound.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.MessageCenterApi;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.api.UserApi;
import com.dormelin.ixdarix.app.PromptMessageManager;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.dialog.CatcoinsExchangeRateDialog;
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment;
import com.dormelin.ixdarix.dialog.NicknameSetDialogFragment;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.ExhangeOfCatcoinsInfo;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.EvaluateEvent;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.OnPaymentMethodListener;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodArgs;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.v3.data.OfficialCatcoinsConversionData;
import com.dormelin.ixdarix.v3.data.PaymentResult;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.dialog.OfficialCatcoinsConversionDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@AndroidEntryPoint
public class EvaluateActivity extends Hilt_EvaluateActivity
        implements OfficialCatcoinsConversionDialog.OnOfficialCatcoinsConversionListener,
        OnPaymentMethodListener {

    /**
     * This string has two jobs: it is the fragment tag of the official conversion dialog and the
     * payment source handed to the payment picker. onPaymentMethodSelected compares its tag with
     * it and finds that dialog by the same string.
     */
    private static final String PAYMENT_SOURCE_WALLET = "official_catcoins_conversion_dialog";
    /**
     * These tags are used both when showing each dialog and in onCreate to find a dialog the
     * FragmentManager restored, so each must stay unique.
     */
    private static final String TAG_CATCOINS_EXCHANGE_DIALOG = "catcoins_exchange_rate_dialog";
    private static final String TAG_SUPPLEMENT_DIALOG = "request_additional_answers_dialog";
    private static final String TAG_NICKNAME_DIALOG = "nickname_set_peompt_dialog";

    /**
     * Both ids come from the launching Intent. A missing extra reads as 0, which onCreate treats
     * as invalid.
     */
    private long questionId;
    private long answererId;
    // 客户端记录此次提问类型
    private int askType;
    /**
     * This is the optional exchange offer from the Intent. When it is null, or its sell number is
     * 0 or less, the sell button stays hidden and purchaseCatcoins cannot be reached.
     */
    private ExhangeOfCatcoinsInfo exchangeInfo;

    /**
     * Holds the current rating, one of the TYPE_ constants, sent as the rating type by
     * submitEvaluation. updateRatingIcons redraws from it, and several close and cancel paths
     * reset it to TYPE_DEFAULT.
     */
    private int selectedType = TYPE_DEFAULT;

    /**
     * Each panel pairs an overlay view with its input. Tapping the panel itself closes it, and the
     * input is cleared only when the close animation ends.
     */
    private View commentPanel;
    private EditText commentInput;

    private View complainPanel;
    private EditText complainInput;

    private View supplementPanel;
    private EditText supplementInput;

    private ImageView ratingIcon1;
    private ImageView ratingIcon2;
    private ImageView ratingIcon3;

    private InputMethodHelper inputMethodHelper;

    /**
     * These observers hold the callback-style API calls, which are not bound to the activity
     * lifecycle here. Each is replaced by the next request of its kind and disposed in onDestroy
     * if still live.
     */
    private DisposableObserver evaluateRequest;
    private DisposableObserver supplementRequest;
    private DisposableObserver nicknameRequest;
    private DisposableObserver purchaseRequest;

    // 当进行需要验证昵称的操作，记录该项操作，方便在验证通过后自动进行操作
    private static final int ACT_DEFAULT = 0;
    private static final int ACT_COMPLAIN = 1;
    private static final int ACT_COMMENT = 2;
    private static final int ACT_SUPPLEMENT = 3;

    /**
     * Holds the action to resume after a successful nickname save. requestNicknameChange sets it,
     * and updateNickname reads it and resets it to ACT_DEFAULT. It is not part of the saved state,
     * so after a recreation it starts at ACT_DEFAULT and a saved nickname resumes nothing.
     */
    private int pendingAction = ACT_DEFAULT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Missing extras read as 0. A 0 question or answerer id ends the screen before the layout
        // is set, so no view field is assigned in that case.
        questionId = intent.getLongExtra(PARAM_QUESTION_ID, 0);
        answererId = intent.getLongExtra(PARAM_ANSWERER_ID, 0);
        askType = intent.getIntExtra(PARAM_ASK_TYPE, 0);
        exchangeInfo = intent.getParcelableExtra(PARAM_EXCHANGE_OF_CATCOINS_INFO);
        if (questionId == 0 || answererId == 0) {
            // if argument illegal, finish
            finish();
            return;
        }

        // The layout must be set before the init methods, because all of them look up views by id.
        setContentView(R.layout.activity_evaluate);

        initToolbar();
        initRatingViews();
        // initSellCatcoinsButton reads exchangeInfo, so it must run after the extras are read
        // above.
        initSellCatcoinsButton();
        initCommentViews();
        initComplainViews();
        initSupplementViews();

        inputMethodHelper = new InputMethodHelper(this);
        // Only a restored activity can already hold dialogs under these tags. The FragmentManager
        // recreates the fragments but not the listener fields set on them, so each gets a freshly
        // built listener bound to this instance.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // 需要重新设置监听器，否则被杀死再恢复显示的dialog上的控件将无法监听事件
            final ConfirmDialogFragment additionalAnswerDialog =
                    (ConfirmDialogFragment) fragmentManager.findFragmentByTag(TAG_SUPPLEMENT_DIALOG);
            if (additionalAnswerDialog != null) {
                additionalAnswerDialog.setPositiveListener(createPositiveClickListener());
            }
            // 需要重新设置监听器，否则被杀死再恢复显示的dialog上的控件将无法监听事件
            final CatcoinsExchangeRateDialog dialog =
                    (CatcoinsExchangeRateDialog) fragmentManager.findFragmentByTag(TAG_CATCOINS_EXCHANGE_DIALOG);
            if (dialog != null) {
                dialog.setListener(createExchangeRateListener());
            }
            // 需要重新设置监听器，否则被杀死再恢复显示的dialog上的控件将无法监听事件
            final NicknameSetDialogFragment nicknameSetPromptDialog =
                    (NicknameSetDialogFragment) getSupportFragmentManager()
                            .findFragmentByTag(TAG_NICKNAME_DIALOG);
            if (nicknameSetPromptDialog != null) {
                nicknameSetPromptDialog.setListener(createNicknameListener());
            }
        }
    }

    /**
     * Rating values sent to the server as the evaluation type. The first icon sets 3, the second
     * 2, the third 1, and 0 means nothing is chosen.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_GOOD = 3;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_BAD = 1;

    /**
     * 评价
     */
    private void submitEvaluation(String content) {
        // Sends selectedType with the text, where content is null for a bare rating. The waiting
        // dialog is dismissed in both onNext and onError. A success result toasts, posts
        // EvaluateEvent for this answerer and finishes; a failed result shows the server message;
        // a thrown error is only logged, so the screen stays open.
        showWaiting();

        // The observer is kept so onDestroy can dispose a request still running when the screen
        // closes.
        evaluateRequest = (DisposableObserver) MessageCenterApi.evaluate(
                questionId, answererId, selectedType, content, null)
                .subscribeWith(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        dismissWaitingDialog();
                        new ResultHandler(result,
                                new ResultHandler.Callback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        showToastRes(R.string.show_submit_suc);
                                        EventBus.getDefault().post(new EvaluateEvent(answererId));
                                        finish();
                                    }

                                    @Override
                                    public void onError(String errMsg) {
                                        showToast(errMsg);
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
     * 评价投诉
     */
    private void submitComplaint(String content) {
        showWaiting();

        // Ids go to RemoteData as strings. Results are observed on the main thread and the
        // subscription ends on DESTROY. doFinally dismisses the waiting dialog after success,
        // error or disposal alike, so neither callback has to.
        RemoteData.Question.complainEvaluate(String.valueOf(questionId),
                String.valueOf(answererId), 2, content, null)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new DefaultObserver<RemoteResult>() {
                    @Override
                    public void onNext(RemoteResult remoteResult) {
                        // A success result toasts, posts EvaluateEvent and finishes like a rating
                        // does. A failed result shows the server message.
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(Object result) {
                                showToastRes(R.string.complaint_success);
                                EventBus.getDefault().post(new EvaluateEvent(answererId));
                                finish();
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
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
     * 申请官方喵币兑换
     */
    private void requestCatcoinsConversion() {
        showWaiting();

        // Starts the conversion flow used when submitSupplementalAnswer finds too little currency.
        // It fetches the official ratio, then shows OfficialCatcoinsConversionDialog under the
        // PAYMENT_SOURCE_WALLET tag. The activity is that dialog's listener, and
        // onConversionConfirmed passes the chosen amount to convertOfficialCatcoins.
        RemoteData.Wallet.getOfficialCatcoinsConversionData()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(() -> EvaluateActivity.this.dismissWaitingDialog())
                .subscribe(new DefaultObserver<RemoteResult<OfficialCatcoinsConversionData>>() {
                    @Override
                    public void onNext(RemoteResult remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<OfficialCatcoinsConversionData>() {
                            @Override
                            public void onResult(OfficialCatcoinsConversionData result) {
                                // A success carrying no data shows neither the dialog nor a
                                // message; the waiting dialog is still dismissed by doFinally.
                                if (result == null) {
                                    return;
                                }

                                OfficialCatcoinsConversionDialog dialog =
                                        OfficialCatcoinsConversionDialog.newInstance(2,
                                                result.getCatcoinsRatio());
                                dialog.show(EvaluateActivity.this.getSupportFragmentManager(), PAYMENT_SOURCE_WALLET);
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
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

    @Override
    public void onFirstResume() {
        super.onFirstResume();

        // 从服务器刷新用户信息
        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling, while the inputs still report
        // their focus.
        hideInputKeyboards();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Only the four observers held in fields are disposed here. RemoteData requests end
        // through bindUntilEvent(DESTROY). The null checks cover requests never started and the
        // early finish in onCreate.
        if (evaluateRequest != null && !evaluateRequest.isDisposed()) {
            evaluateRequest.dispose();
        }
        if (supplementRequest != null && !supplementRequest.isDisposed()) {
            supplementRequest.dispose();
        }
        if (nicknameRequest != null && !nicknameRequest.isDisposed()) {
            nicknameRequest.dispose();
        }
        if (purchaseRequest != null && !purchaseRequest.isDisposed()) {
            purchaseRequest.dispose();
        }

        super.onDestroy();
    }

    /**
     * These are the Intent extra keys read in onCreate. A caller puts the ids as long, the ask
     * type as int and the exchange info as a Parcelable under these names.
     */
    private static final String PARAM_QUESTION_ID = "question_id";
    private static final String PARAM_ANSWERER_ID = "answerer_id";
    // 客户端记录此次提问类型
    private static final String PARAM_ASK_TYPE = "ask_type";

    /**
     * 交易所转猫币信息
     */
    private static final String PARAM_EXCHANGE_OF_CATCOINS_INFO = "exchange_of_catcoins_info";

    private void initToolbar() {
        // A navigation tap runs the inherited cancel(), hides any keyboard and finishes without
        // sending anything. Unlike the panel buttons, this path is not throttled.
        RxToolbar.navigationClicks((Toolbar) findViewById(R.id.toolbar))
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        cancel();
                        // 隐藏输入法
                        hideInputKeyboards();
                        finish();
                    }
                });
    }

    /**
     * 收起输入法
     */
    private void hideInputKeyboards() {
        // 收起输入法
        if (commentInput.hasFocus()) {
            // Only an input that holds focus is asked to hide. All three inputs are assigned by
            // the init methods even when the follow-up feature is off, so none is null once
            // onCreate passes its id check.
            inputMethodHelper.showOrHideSoftInput(commentInput, false);
        }

        if (complainInput.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(complainInput, false);
        }

        if (supplementInput.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(supplementInput, false);
        }
    }

    private void initRatingViews() {
        // Wires the back arrow, the two choice buttons and the three rating icons. Each icon sets
        // selectedType and redraws before the nickname gate, so a cancelled nickname dialog must
        // undo the rating, which createNicknameListener does.
        View backView = findViewById(R.id.backIV);
        View evaluatedChoiceView = findViewById(R.id.evaluatedChoiceLayout);
        View commentedChoiceView = findViewById(R.id.commentedChoiceLayout);
        ratingIcon1 = findViewById(R.id.icon1);
        ratingIcon2 = findViewById(R.id.icon2);
        ratingIcon3 = findViewById(R.id.icon3);

        // The back arrow runs the inherited cancel() and then finishes; no request is sent.
        RxView.clicks(backView)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        cancel();
                        finish();
                    }
                });

        RxView.clicks(evaluatedChoiceView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // With a nickname set, this sends the bare rating, which
                        // submitEvaluationChoice refuses while nothing is chosen. Without one, it
                        // records ACT_COMPLAIN, so a saved nickname then opens the complaint panel
                        // rather than sending.
                        if (!UserManager.isNameNotSet()) {
                            submitEvaluationChoice();
                        } else {
                            requestNicknameChange(ACT_COMPLAIN);
                        }
                    }
                });

        RxView.clicks(commentedChoiceView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Opens the comment panel with whatever rating is current. If none is
                        // chosen, selectedType is TYPE_DEFAULT and the comment submit sends the
                        // text through submitComplaint.
                        if (!UserManager.isNameNotSet()) {
                            showCommentPanel();
                        } else {
                            requestNicknameChange(ACT_COMMENT);
                        }
                    }
                });

        RxView.clicks(ratingIcon1)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Returning early means a second tap on the chosen icon neither reopens
                        // the panel nor changes the rating.
                        if (selectedType == TYPE_GOOD) {
                            return;
                        }
                        // The first icon sets TYPE_GOOD and opens the comment panel. There, submit
                        // sends the rating with the text through submitEvaluation.
                        selectedType = TYPE_GOOD;
                        updateRatingIcons();
                        if (!UserManager.isNameNotSet()) {
                            showCommentPanel();
                        } else {
                            requestNicknameChange(ACT_COMMENT);
                        }
                    }
                });

        RxView.clicks(ratingIcon2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (selectedType == TYPE_NORMAL) {
                            return;
                        }
                        selectedType = TYPE_NORMAL;
                        updateRatingIcons();
                        // 如果用户名未设置，显示让用户确认昵称
                        if (!UserManager.isNameNotSet()) {
                            // With askType 3, the middle rating is only selected and no panel
                            // opens. The rating can then be sent through the evaluated-choice
                            // button.
                            if (askType != 3) {
                                showComplainPanel();
                            }
                        } else {
                            requestNicknameChange(ACT_COMPLAIN);
                        }
                    }
                });

        RxView.clicks(ratingIcon3)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (selectedType == TYPE_BAD) {
                            return;
                        }
                        selectedType = TYPE_BAD;
                        updateRatingIcons();
                        // 如果用户名未设置，显示让用户确认昵称
                        if (!UserManager.isNameNotSet()) {
                            // The third icon opens the complaint panel once a nickname exists,
                            // whatever askType is.
                            showComplainPanel();
                        } else {
                            requestNicknameChange(ACT_COMPLAIN);
                        }
                    }
                });

        // Draws the initial unselected state, since selectedType starts at TYPE_DEFAULT.
        updateRatingIcons();
    }

    /**
     * 显示让用户确认昵称
     */
    private void showNicknameDialog() {
        // The listener is set before show, and again in onCreate after a restore, where the dialog
        // is found by TAG_NICKNAME_DIALOG.
        NicknameSetDialogFragment dialog =
                NicknameSetDialogFragment.newInstance(getString(R.string.nick_name_set_prompt_message));
        dialog.setListener(createNicknameListener());
        dialog.show(getSupportFragmentManager(), TAG_NICKNAME_DIALOG);
    }

    /**
     * 检查追问请求，通过后显示追问面板
     */
    private void requestSupplementalCheck() {
        showWaiting();

        // Asks the server whether a follow-up is allowed, passing the answerer id first and the
        // question id second. The follow-up panel opens only on a success result; a refusal shows
        // the server message. Lifecycle binding and dismissal of the waiting dialog work as in
        // submitComplaint.
        RemoteData.Question.checkSupplementalRequest(String.valueOf(answererId),
                String.valueOf(questionId))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new DefaultObserver<RemoteResult>() {
                    @Override
                    public void onNext(RemoteResult remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(Object result) {
                                showSupplementPanel();
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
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
     * 评价选择
     */
    private void submitEvaluationChoice() {
        // A bare rating needs a chosen rating. With TYPE_DEFAULT, only a hint is shown and nothing
        // is sent.
        if (selectedType == TYPE_DEFAULT) {
            showToastRes(R.string.show_rating_tip);
            return;
        }
        submitEvaluation(null);
    }

    /**
     * 转换官方喵币
     */
    private void convertOfficialCatcoins(int amounts) {
        showWaiting();

        // Converts the amount confirmed in the official conversion dialog. Lifecycle binding and
        // dismissal of the waiting dialog work as in submitComplaint.
        RemoteData.Wallet.convertOfficialCatCoins(amounts)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(() -> EvaluateActivity.this.dismissWaitingDialog())
                .subscribe(new DefaultObserver<RemoteResult<PaymentResult>>() {
                    @Override
                    public void onNext(RemoteResult remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<PaymentResult>() {
                            @Override
                            public void onResult(PaymentResult result) {
                                // When the result asks for the new payment flow, a method picker
                                // is shown with the order id and PAYMENT_SOURCE_WALLET as source.
                                // Otherwise onPaymentMethodSelected runs at once with an empty
                                // method and the same source, which dismisses the conversion
                                // dialog, toasts success and refreshes user info.
                                if (result != null && result.isUseNewPaymentMethod()) {
                                    // 调用支付
                                    PaymentMethodArgs method =
                                            new PaymentMethodArgs(result.getOrderId(), PAYMENT_SOURCE_WALLET);
                                    PaymentMethodDialogFragment dialog =
                                            PaymentMethodDialogFragment.Companion.newInstance(method);
                                    dialog.show(EvaluateActivity.this.getSupportFragmentManager(),
                                            "PaymentMethodDialogFragment");
                                    return;
                                }
                                onPaymentMethodSelected("", PAYMENT_SOURCE_WALLET);
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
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
     * 发表追问
     */
    private void postSupplementalAnswer(String content) {
        showWaiting();

        // Posts the follow-up text, with the answerer id before the question id. On success it
        // toasts, posts RefreshUserInfoFromServerEvent rather than EvaluateEvent, and finishes.
        // The observer is kept for disposal in onDestroy.
        supplementRequest = (DisposableObserver) MessageCenterApi.additionalAnswers(
                answererId, questionId, content, null)
                .subscribeWith(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        dismissWaitingDialog();

                        new ResultHandler(result,
                                new ResultHandler.Callback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        showToastRes(R.string.post_supplement_suc);

                                        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());

                                        finish();
                                    }

                                    @Override
                                    public void onError(String errMsg) {
                                        showToast(errMsg);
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
     * 请求变更昵称
     */
    private void requestNicknameChange(int action) {
        // pendingAction is recorded before the dialog shows so that updateNickname can resume it.
        // A newer request overwrites an older one.
        pendingAction = action;

        showNicknameDialog();
    }

    /**
     * 更新用户昵称
     */
    private void updateNickname(String name, final DialogFragment fragment) {
        showWaiting();

        // A success result writes the returned name into the cached current user, saves it,
        // dismisses the nickname dialog handed over by the listener and runs the recorded action.
        // A failed result only toasts and leaves the dialog open for another try, and a thrown
        // error is only logged.
        nicknameRequest = (DisposableObserver) UserApi.setName(name)
                .subscribeWith(new DisposableObserver<BaseResult<UserInfo>>() {
                    @Override
                    public void onNext(BaseResult<UserInfo> baseResult) {
                        dismissWaitingDialog();

                        new ResultHandler<BaseResult<UserInfo>, UserInfo>(baseResult,
                                new ResultHandler.Callback<UserInfo>() {
                                    @Override
                                    public void onSuccess(UserInfo userInfo) {
                                        UserInfo currentUser = UserManager.getCurrentUser();
                                        currentUser.setName(userInfo.getName());
                                        UserManager.saveUser(currentUser);

                                        fragment.dismiss();

                                        // 执行待执行的动作
                                        switch (pendingAction) {
                                            // ACT_COMPLAIN resumes by opening the complaint panel,
                                            // not by sending a rating, even when it was recorded
                                            // by the evaluated-choice button.
                                            case ACT_COMPLAIN:
                                                showComplainPanel();
                                                break;
                                            case ACT_COMMENT:
                                                showCommentPanel();
                                                break;
                                            case ACT_SUPPLEMENT:
                                                requestSupplementalCheck();
                                                break;
                                        }
                                        // This reset runs even when no case matched, so a later
                                        // rename does not replay an old action.
                                        pendingAction = ACT_DEFAULT;

                                        // 从服务器同步用户信息
                                        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
                                    }

                                    @Override
                                    public void onError(String errMsg) {
                                        showToast(errMsg);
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
     * 初始化追问面板，仅在 UserManager.isWhesup() 时显示追问按钮
     */
    private void initSupplementViews() {
        // Views are looked up before the feature check, so supplementPanel and supplementInput are
        // set either way; hideInputKeyboards reads supplementInput on every back press. When
        // UserManager.isWhesup() is false, the open button keeps its layout visibility and no
        // listener is attached.
        final View openSupplementPanelButton = findViewById(R.id.supplementAnswerBtn);
        supplementPanel = findViewById(R.id.supplementPanel);
        supplementInput = findViewById(R.id.supplementAnswerInputEt);
        View supplementBackButton = findViewById(R.id.supplementBackBtn);
        View showTipsButton = findViewById(R.id.showSupplementTipsBtn);

        if (!UserManager.isWhesup()) {
            return;
        }

        // The open button is shown only here, after the feature check passed.
        openSupplementPanelButton.setVisibility(View.VISIBLE);

        // 点击开放区域收起追问面板
        RxView.clicks(supplementPanel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        hideSupplementPanel();
                    }
                });

        // 打开追问界面
        RxView.clicks(openSupplementPanelButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // 用户名未设置前先确认用户名
                        if (UserManager.isNameNotSet()) {
                            // Records ACT_SUPPLEMENT so that the permission check runs right after
                            // the nickname is saved.
                            requestNicknameChange(ACT_SUPPLEMENT);
                        } else {
                            requestSupplementalCheck();
                        }
                    }
                });

        // 关闭追问界面
        RxView.clicks(supplementBackButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        hideSupplementPanel();
                    }
                });

        // 点击追问提示按钮显示对话框
        RxView.clicks(showTipsButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // This confirm dialog is the only route to submitSupplementalAnswer: its
                        // positive button posts the text typed in the open follow-up panel.
                        showAdditionalAnswersDialog();
                    }
                });
    }

    private void initComplainViews() {
        // The complaint panel has three exits. Tapping the overlay closes it and clears the
        // rating, the back icon sends the rating without text, and submit sends it with text.
        complainPanel = findViewById(R.id.complainPanel);
        complainInput = findViewById(R.id.complainInputEt);
        View complainBackView = findViewById(R.id.complainBackIv);
        View complainSubmitView = findViewById(R.id.complainSubmitBtn);

        RxView.clicks(complainPanel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        hideComplainPanel();
                    }
                });

        // 不填写内容直接提交评价
        RxView.clicks(complainBackView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Sends the current rating with null content. The panel stays open until
                        // the request succeeds and finishes the screen.
                        submitEvaluation(null);
                    }
                });

        RxView.clicks(complainSubmitView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        String content = complainInput.getText().toString();
                        // Text made only of whitespace counts as empty and only shows a hint.
                        // Otherwise the untrimmed text is sent with the current rating.
                        if (TextUtils.isEmpty(content.trim())) {
                            showToastRes(R.string.show_complain);
                        } else {
                            submitEvaluation(content);
                        }
                    }
                });
    }

    private void initCommentViews() {
        // Tapping the comment overlay closes the panel through hideCommentPanel, which also clears
        // a TYPE_GOOD rating.
        commentPanel = findViewById(R.id.commentPanel);
        commentInput = findViewById(R.id.commentInputEt);
        View commentSubmitView = findViewById(R.id.commentSubmitIv);

        RxView.clicks(commentPanel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        hideCommentPanel();
                    }
                });

        RxView.clicks(commentSubmitView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        String content = commentInput.getText().toString();
                        // Text made only of whitespace counts as empty; a hint is shown and
                        // nothing is sent.
                        if (TextUtils.isEmpty(content.trim())) {
                            showToastRes(R.string.show_comment);
                            return;
                        }

                        // The rating decides the endpoint. TYPE_GOOD sends a rated comment through
                        // submitEvaluation, TYPE_DEFAULT sends the text through submitComplaint,
                        // and TYPE_NORMAL or TYPE_BAD send nothing.
                        switch (selectedType) {
                            case TYPE_GOOD:
                                submitEvaluation(content);
                                break;
                            case TYPE_DEFAULT:
                                submitComplaint(content);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void initSellCatcoinsButton() {
        View sellCatcoinsButton = findViewById(R.id.sellCatcoinsBtn);
        // The button is shown and wired only when an offer exists with a positive sell number;
        // otherwise it keeps its layout visibility with no listener.
        if (exchangeInfo != null && exchangeInfo.getSellNumber() > 0) {
            sellCatcoinsButton.setVisibility(View.VISIBLE);
            RxView.clicks(sellCatcoinsButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            showExchangeRateDialog();
                        }
                    });
        }
    }

    /**
     * 显示 complainPanel
     */
    private void showComplainPanel() {
        // The panel becomes visible before the animation so that it is drawn while sliding. The
        // translation moves from one parent width to the right back to 0 over 250 ms.
        complainPanel.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(250);
        complainPanel.startAnimation(animation);
        // 请求焦点，保证EditText输入失去焦点
        complainPanel.requestFocus();
    }

    /**
     * 隐藏 complainPanel
     */
    private void hideComplainPanel() {
        // Any chosen rating is cleared. The complaint panel opens only from the middle and third
        // icons or from a resumed ACT_COMPLAIN, so closing it withdraws that rating.
        if (selectedType != TYPE_DEFAULT) {
            selectedType = TYPE_DEFAULT;
            updateRatingIcons();
        }

        // Slides from 0 to one parent width to the right. The text is cleared and the panel set
        // GONE only in onAnimationEnd, so it stays visible during the slide.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 清空数据
                complainInput.setText("");
                complainPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        complainPanel.startAnimation(animation);

        // 收起输入法
        inputMethodHelper.showOrHideSoftInput(complainInput, false);
    }

    /**
     * 显示 commentPanel
     */
    private void showCommentPanel() {
        commentPanel.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(250);
        commentPanel.startAnimation(animation);
        // 请求焦点，保证EditText输入失去焦点
        commentPanel.requestFocus();
    }

    /**
     * 隐藏 commentPanel
     */
    private void hideCommentPanel() {
        // Only TYPE_GOOD is cleared, because that is the rating the first icon sets when it opens
        // this panel. A panel opened from the comment button leaves other ratings as they were.
        if (selectedType == TYPE_GOOD) {
            selectedType = TYPE_DEFAULT;
            updateRatingIcons();
        }

        // Same slide-out as the complaint panel: 250 ms to the right, then the input is cleared
        // and the panel hidden at the end.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 清空数据
                commentInput.setText("");
                commentPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        commentPanel.startAnimation(animation);

        // 收起输入法
        inputMethodHelper.showOrHideSoftInput(commentInput, false);
    }

    /**
     * 显示追问面板
     */
    private void showSupplementPanel() {
        supplementPanel.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(250);
        supplementPanel.startAnimation(animation);
        // 请求焦点，保证EditText输入失去焦点
        supplementPanel.requestFocus();
    }

    /**
     * 隐藏追问对话面板
     */
    private void hideSupplementPanel() {
        // Unlike the other hide methods, this one leaves selectedType alone, since the follow-up
        // does not send a rating.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 清空数据
                supplementInput.setText("");
                supplementPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        supplementPanel.startAnimation(animation);

        // 收起输入法
        inputMethodHelper.showOrHideSoftInput(supplementInput, false);
    }

    /**
     * 更新图标
     */
    private void updateRatingIcons() {
        // Icons fill cumulatively from the first. TYPE_GOOD highlights icon 1, TYPE_NORMAL icons 1
        // and 2, TYPE_BAD all three, and TYPE_DEFAULT none. Any other value leaves the icons
        // unchanged.
        switch (selectedType) {
            case TYPE_GOOD:
                ratingIcon1.setImageResource(R.mipmap.pic_bg_selected_ic);
                ratingIcon2.setImageResource(R.mipmap.pic_bg_unselect_02_ic);
                ratingIcon3.setImageResource(R.mipmap.pic_bg_unselect_03_ic);
                break;
            case TYPE_NORMAL:
                ratingIcon1.setImageResource(R.mipmap.pic_bg_selected_ic);
                ratingIcon2.setImageResource(R.mipmap.pic_bg_selected_02_ic);
                ratingIcon3.setImageResource(R.mipmap.pic_bg_unselect_03_ic);
                break;
            case TYPE_BAD:
                ratingIcon1.setImageResource(R.mipmap.pic_bg_selected_ic);
                ratingIcon2.setImageResource(R.mipmap.pic_bg_selected_02_ic);
                ratingIcon3.setImageResource(R.mipmap.pic_bg_selected_03_ic);
                break;
            case TYPE_DEFAULT:
                ratingIcon1.setImageResource(R.mipmap.pic_bg_unselect_01_ic);
                ratingIcon2.setImageResource(R.mipmap.pic_bg_unselect_02_ic);
                ratingIcon3.setImageResource(R.mipmap.pic_bg_unselect_03_ic);
                break;
            default:
                break;
        }
    }

    private void showExchangeRateDialog() {
        // Reached only from the sell button, which exists only when exchangeInfo is non-null with
        // a positive sell number. The dialog gets that number and the sell price.
        CatcoinsExchangeRateDialog dialog =
                CatcoinsExchangeRateDialog.newInstance(exchangeInfo.getSellNumber(), exchangeInfo.getSellPrice());
        dialog.setListener(createExchangeRateListener());
        dialog.show(getSupportFragmentManager(), TAG_CATCOINS_EXCHANGE_DIALOG);
    }

    /**
     * Built fresh for each dialog so that a restored dialog gets a listener tied to the current
     * activity instance.
     */
    private CatcoinsExchangeRateDialog.OnCatcoinsExchangeRateListener createExchangeRateListener() {
        return new CatcoinsExchangeRateDialog.OnCatcoinsExchangeRateListener() {
            @Override
            public void onConfirm(CatcoinsExchangeRateDialog dialog, int catCoinNumber) {
                // A count of 0 is ignored and no purchase request is made.
                if (catCoinNumber == 0) {
                    return;
                }

                purchaseCatcoins(catCoinNumber);
            }
        };
    }

    private void purchaseCatcoins(int catCoinNumber) {
        showWaiting();

        // Sends the offer's getAngurId() value with the chosen count. The observer is kept for
        // disposal in onDestroy, and the waiting dialog is dismissed in both onNext and onError.
        purchaseRequest = (DisposableObserver) UserApi.exchangeCatcoins(exchangeInfo.getAngurId(), catCoinNumber)
                .subscribeWith(new DisposableObserver<BaseResult<PaymentResult>>() {
                    @Override
                    public void onNext(BaseResult result) {
                        dismissWaitingDialog();

                        new ResultHandler<BaseResult<PaymentResult>, PaymentResult>(result, new ResultHandler.Callback<PaymentResult>() {
                            @Override
                            public void onSuccess(PaymentResult result) {
                                // The payment picker gets an empty source, so
                                // onPaymentMethodSelected takes its else branch and dismisses the
                                // exchange-rate dialog. Without the new payment flow, that branch
                                // runs at once.
                                if (result != null && result.isUseNewPaymentMethod()) {
                                    // 调用支付
                                    PaymentMethodArgs method =
                                            new PaymentMethodArgs(result.getOrderId(), "");
                                    PaymentMethodDialogFragment dialog =
                                            PaymentMethodDialogFragment.Companion.newInstance(method);
                                    dialog.show(getSupportFragmentManager(),
                                            "PaymentMethodDialogFragment");
                                    return;
                                }
                                onPaymentMethodSelected("", "");
                            }

                            @Override
                            public void onError(String errMsg) {
                                showToast(errMsg);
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

    private void showAdditionalAnswersDialog() {
        // The title is null, the message comes from PromptMessageManager, and the buttons read
        // cancel and go-confirm. It is shown under TAG_SUPPLEMENT_DIALOG so that onCreate can
        // reattach the listener after a restore.
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                null, PromptMessageManager.getSupplement(),
                getString(R.string.cancel), getString(R.string.confirm_go));
        dialog.setPositiveListener(createPositiveClickListener());
        dialog.show(getSupportFragmentManager(), TAG_SUPPLEMENT_DIALOG);
    }

    private void submitSupplementalAnswer() {
        String request = supplementInput.getText().toString();
        // Text made only of whitespace counts as empty and only shows a hint.
        if (TextUtils.isEmpty(request.trim())) {
            showToastRes(R.string.show_supplement_post_null);
            return;
        }

        // hasEnoughCurrency is asked for 1. When short, the official conversion flow starts
        // instead and the text stays in the panel; a successful conversion does not post it, so
        // the user must confirm again.
        if (UserManager.hasEnoughCurrency(1)) {
            postSupplementalAnswer(request);
        } else {
            requestCatcoinsConversion();
        }
    }

    private ConfirmDialogFragment.OnPositiveClickListener createPositiveClickListener() {
        return new ConfirmDialogFragment.OnPositiveClickListener() {
            @Override
            public void onClick() {
                submitSupplementalAnswer();
            }
        };
    }

    private NicknameSetDialogFragment.OnNicknameSetListener createNicknameListener() {
        // Confirm passes the entered name and the dialog itself on, so updateNickname can dismiss
        // the dialog only after the server accepts the name.
        return new NicknameSetDialogFragment.OnNicknameSetListener() {
            @Override
            public void onConfirm(String nickname, DialogFragment fragment) {
                updateNickname(nickname, fragment);
            }

            @Override
            public void onCancel() {
                // Cancelling undoes the rating an icon set before the nickname gate. pendingAction
                // keeps its value until the next request overwrites it.
                if (selectedType != TYPE_DEFAULT) {
                    selectedType = TYPE_DEFAULT;
                    updateRatingIcons();
                }
            }
        };
    }

    @Override
    public void onPaymentMethodSelected(String s, String tag) {
        DialogFragment dialog;
        // The tag tells the two payment flows apart. PAYMENT_SOURCE_WALLET means the official
        // conversion, whose dialog was shown under that same tag; any other tag, including the
        // empty one from purchaseCatcoins, means the exchange-rate purchase. The matching dialog
        // is dismissed if present, then success is toasted and user info refreshed; the s argument
        // is not read.
        if (PAYMENT_SOURCE_WALLET.equals(tag)) {
            dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(PAYMENT_SOURCE_WALLET);
        } else {
            dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_CATCOINS_EXCHANGE_DIALOG);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        showToastRes(R.string.substitution_success);
        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
    }

    @Override
    public void onConversionConfirmed(DialogFragment dialogFragment, int catcoins, String tag) {
        // Only the amount is used; the dialog and tag arguments are ignored.
        // convertOfficialCatcoins then shows the payment picker or finishes through
        // onPaymentMethodSelected.
        convertOfficialCatcoins(catcoins);
    }
}
