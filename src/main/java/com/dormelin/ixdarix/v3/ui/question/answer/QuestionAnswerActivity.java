/*
 * Shows one question together with one augur's answers, plays the answers' audio clips in
 * sequence, and offers follow-up actions: follow, mark, score or evaluate, request a supplement,
 * ask again, replace the augur and buy catcoins. The static launchers put a mode flag, a question
 * id and an augur id into the Intent. onCreate reads them, wires the views and dialogs, and the
 * first resume starts a pull-to-refresh that runs loadQuestion. loadQuestion zips the augur,
 * question and answer-list requests and binds the results to the header, the score button and the
 * list adapter. Every money flow ends in onPaymentMethodSelected, whose purpose string tells which
 * flow finished, and EventBus events connect this screen to others.
 */
package com.dormelin.ixdarix.v3.ui.question.answer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.PromptMessageManager;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.audio.SCAudioPlayer;
import com.dormelin.ixdarix.core.model.question.AstroDiceResult;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.dialog.AstrolabeAskFragment;
import com.dormelin.ixdarix.dialog.CatcoinsExchangeRateDialog;
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment;
import com.dormelin.ixdarix.dialog.NicknameSetDialogFragment;
import com.dormelin.ixdarix.dialog.RequestSupplementalDialogFragment;
import com.dormelin.ixdarix.entity.ExhangeOfCatcoinsInfo;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.EvaluateEvent;
import com.dormelin.ixdarix.event.MarkRefuseAugurEvent;
import com.dormelin.ixdarix.event.MyQuestionAnswerReadEvent;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.event.ReplaceAugurEvent;
import com.dormelin.ixdarix.feature.image.preview.ImagePreview;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.OnPaymentMethodListener;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodArgs;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseDialogFragment;
import com.dormelin.ixdarix.ui.astrodice.AstroDiceLauncher;
import com.dormelin.ixdarix.ui.astrolabe.AstrolabeLauncher;
import com.dormelin.ixdarix.ui.tarot.TarotLauncher;
import com.dormelin.ixdarix.util.Dimension;
import com.dormelin.ixdarix.util.Log;
import com.dormelin.ixdarix.v3.data.Answer;
import com.dormelin.ixdarix.v3.data.AnswerContent;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.OfficialCatcoinsConversionData;
import com.dormelin.ixdarix.v3.data.PaymentResult;
import com.dormelin.ixdarix.v3.data.Question;
import com.dormelin.ixdarix.v3.data.QuestionAnswer;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.ReplaceAugurQuestion;
import com.dormelin.ixdarix.v3.data.User;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.dialog.AskQuestionOptionsDialog;
import com.dormelin.ixdarix.v3.dialog.OfficialCatcoinsConversionDialog;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.util.AnimationHelper;
import com.dormelin.ixdarix.widget.AspectRatioImageView;
import com.dormelin.ixdarix.widget.DividerItemDecoration;
import com.trello.rxlifecycle3.android.ActivityEvent;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function3;
import io.reactivex.observers.DefaultObserver;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Besides being the screen, the activity is the callback target for the list header's buttons, the
 * payment-method dialog and the official catcoins conversion dialog. Those overrides are invoked
 * by those components. onPaymentMethodSelected is the one exception: it is also called directly
 * from this class when a server result says no payment-method choice is needed.
 */
@AndroidEntryPoint
public class QuestionAnswerActivity extends Hilt_QuestionAnswerActivity implements OnQuestionAnswerHeaderListener,
        OnPaymentMethodListener, OfficialCatcoinsConversionDialog.OnOfficialCatcoinsConversionListener {
    public static final String TAG = QuestionAnswerActivity.class.getSimpleName();

    /**
     * Intent keys written by the static launchers and read once in onCreate. A new extra needs
     * both sides kept in step, because onCreate reads each key by name with its own default.
     */
    private static final String EXTRA_FLAG = "flag";
    private static final String EXTRA_QUESTION_ID = "question_id";
    private static final String EXTRA_AUGUR_ID = "augur_id";
    private static final String EXTRA_ASTRO_DICE_RESULT = "astro_dice_result";
    private static final String EXTRA_TAROT_RESULT = "tarot_result";
    private static final String EXTRA_ASTROLABE_PERSON_INFO_ONE = "astrolabe_person_info_one";
    private static final String EXTRA_ASTROLABE_PERSON_INFO_TWO = "astrolabe_person_info_two";
    private static final String EXTRA_ASTROLABE_PERSON_INFOS_JSON = "astrolabe_person_infos_json";
    private static final String EXTRA_DOUBLE_PERSON = "double_person";
    private static final String EXTRA_REPLACE_AUGUR_QUESTION = "replace_augur_question";
    private static final String EXTRA_QUESTION_CONTENT = "question_content";
    private static final String EXTRA_SKIN_ID = "skin_id";

    /**
     * Tags under which this screen's dialogs are shown. onCreate looks up six of them after
     * recreation to reattach listeners, and onPaymentMethodSelected finds dialogs by tag to
     * dismiss them. Changing a tag here therefore changes both the show and the lookup.
     */
    private static final String FRAGMENT_CATCOINS_EXCHANGE_RATE_DIALOG = "catcoins_exchange_rate_dialog";
    private static final String FRAGMENT_MARK_REFUSE_AUGUR_DIALOG = "mark_refuse_augur_dialog";
    private static final String FRAGMENT_NICKNAME_SETUP_TIP_DIALOG = "nickname_setup_tip_dialog";
    private static final String FRAGMENT_ASK_QUESTION_OPTIONS_DIALOG = "ask_question_options_dialog";
    private static final String FRAGMENT_ASTROLABE_ASK_OPTION_DIALOG = "astrolabe_ask_option_dialog";
    private static final String FRAGMENT_REQUEST_SUPPLEMENTAL_DIALOG = "request_supplemental_dialog";
    private static final String FRAGMENT_PROMPT_DIALOG = "prompt_dialog";
    private static final String FRAGMENT_PLAY_FAIL_DIALOG = "play_fail_dialog";
    private static final String FRAGMENT_SHOW_REQUEST_SUPPLEMENTAL_DIALOG = "show_request_supplemental_dialog";
    private static final String FRAGMENT_FOLLOW_AUGUR_FAIL_DIALOG = "follow_augur_fail_dialog";
    private static final String FRAGMENT_OFFICIAL_CATCOINS_CONVERSION_DIALOG = "official_catcoins_conversion_dialog";

    private Toolbar toolbar;
    private TextView titleView;
    private TextView scoreView;
    private View loadingView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private QuestionAnswerHeader header;
    private QuestionAnswerListAdapter adapter;
    private SCAudioPlayer audioPlayer;

    /**
     * Screen mode taken from EXTRA_FLAG. launchForPendingQuestion sets 1, launchForQuestionAnswer
     * sets 2, launchForAnswerDetail and launchForAsk set 3, and launchForMyQuestion sets 4. A
     * missing extra reads as 0, and onCreate then finishes. Only mode 1 loads through
     * getMyQuestion, shows the score button and marks answers read. Modes 1 and 4 allow
     * supplements.
     */
    private int flag;
    private String questionId;
    private String augurId;
    private String questionContent;
    /**
     * Read with a default of -1 when the launcher did not supply it. It is only forwarded to the
     * dice and tarot ask navigators.
     */
    private long skinId;
    private AstroDiceResult astroDiceResult;
    private TarotResult tarotResult;
    private AstrolabePersonInfo personInfoOne;
    private AstrolabePersonInfo personInfoTwo;
    private String personInfosJson;
    private boolean doublePerson;
    private ReplaceAugurQuestion replaceAugurQuestion;

    /**
     * True when augurId belongs to the current user. In that case loadingView, which submits a new
     * ask, is never made visible.
     */
    private boolean userFlag;
    /**
     * Set from loadConversionData when the conversion dialog opens. The dialog's dismiss listener
     * finishes the activity only while this is true, and onConversionConfirmed clears it so a
     * confirmed conversion does not close the screen.
     */
    private boolean finishOnDismiss;
    /**
     * The entry in the loaded question whose augur id equals augurId. It stays null until such an
     * entry is found, and refreshScoreButton, launchExchangeOrder and markMyQuestionAnswerRead all
     * depend on it.
     */
    private Answer answer;
    private Augur augur;
    private Question question;
    /**
     * playingItem is the last item handed to the player. clearPlayingItem resets its status but
     * keeps the reference, so the completion listener can still find its position. audioPlaying
     * tells playAnswer whether a clip must be stopped before a new one starts.
     */
    private QuestionAnswerItem playingItem;
    private boolean audioPlaying;

    /**
     * Each of these four launchers passes only the two ids and a mode flag. The flag then decides
     * the title, the data source and which actions the screen offers.
     */
    public static void launchForQuestionAnswer(Activity activity, String questionId, String augurId) {
        activity.startActivity(new Intent(activity, QuestionAnswerActivity.class).putExtra(EXTRA_FLAG, 2)
                .putExtra(EXTRA_QUESTION_ID, questionId).putExtra(EXTRA_AUGUR_ID, augurId));
    }

    public static void launchForPendingQuestion(Activity activity, String questionId, String augurId) {
        activity.startActivity(new Intent(activity, QuestionAnswerActivity.class).putExtra(EXTRA_FLAG, 1)
                .putExtra(EXTRA_QUESTION_ID, questionId).putExtra(EXTRA_AUGUR_ID, augurId));
    }

    public static void launchForMyQuestion(Activity activity, String questionId, String augurId) {
        activity.startActivity(new Intent(activity, QuestionAnswerActivity.class).putExtra(EXTRA_FLAG, 4)
                .putExtra(EXTRA_QUESTION_ID, questionId).putExtra(EXTRA_AUGUR_ID, augurId));
    }

    public static void launchForAnswerDetail(Activity activity, String questionId, String augurId) {
        activity.startActivity(new Intent(activity, QuestionAnswerActivity.class).putExtra(EXTRA_FLAG, 3)
                .putExtra(EXTRA_QUESTION_ID, questionId).putExtra(EXTRA_AUGUR_ID, augurId));
    }

    /**
     * Uses mode 3, like launchForAnswerDetail, but also carries the ask inputs. submitAsk checks
     * those inputs in a fixed order to decide which ask flow the ask button starts. Any of them
     * may be null.
     */
    public static void launchForAsk(Fragment fragment, String questionId, String augurId,
            AstroDiceResult astroDiceResult, TarotResult tarotResult, AstrolabePersonInfo personInfoOne,
            AstrolabePersonInfo personInfoTwo, String personInfosJson, boolean doublePerson,
            ReplaceAugurQuestion replaceAugurQuestion, String questionContent, long skinId) {
        fragment.startActivity(new Intent(fragment.getContext(), QuestionAnswerActivity.class).putExtra(EXTRA_FLAG, 3)
                .putExtra(EXTRA_QUESTION_ID, questionId).putExtra(EXTRA_AUGUR_ID, augurId)
                .putExtra(EXTRA_ASTRO_DICE_RESULT, astroDiceResult)
                .putExtra(EXTRA_TAROT_RESULT, tarotResult)
                .putExtra(EXTRA_ASTROLABE_PERSON_INFO_ONE, personInfoOne)
                .putExtra(EXTRA_ASTROLABE_PERSON_INFO_TWO, personInfoTwo)
                .putExtra(EXTRA_ASTROLABE_PERSON_INFOS_JSON, personInfosJson)
                .putExtra(EXTRA_DOUBLE_PERSON, doublePerson)
                .putExtra(EXTRA_REPLACE_AUGUR_QUESTION, replaceAugurQuestion)
                .putExtra(EXTRA_QUESTION_CONTENT, questionContent)
                .putExtra(EXTRA_SKIN_ID, skinId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing flag reads as 0, which fails the check below.
        flag = intent.getIntExtra(EXTRA_FLAG, 0);
        questionId = intent.getStringExtra(EXTRA_QUESTION_ID);
        augurId = intent.getStringExtra(EXTRA_AUGUR_ID);
        astroDiceResult = intent.getParcelableExtra(EXTRA_ASTRO_DICE_RESULT);
        tarotResult = intent.getParcelableExtra(EXTRA_TAROT_RESULT);
        personInfoOne = intent.getParcelableExtra(EXTRA_ASTROLABE_PERSON_INFO_ONE);
        personInfoTwo = intent.getParcelableExtra(EXTRA_ASTROLABE_PERSON_INFO_TWO);
        personInfosJson = intent.getStringExtra(EXTRA_ASTROLABE_PERSON_INFOS_JSON);
        doublePerson = intent.getBooleanExtra(EXTRA_DOUBLE_PERSON, false);
        replaceAugurQuestion = intent.getParcelableExtra(EXTRA_REPLACE_AUGUR_QUESTION);
        questionContent = intent.getStringExtra(EXTRA_QUESTION_CONTENT);
        // A missing skin id reads as -1.
        skinId = intent.getLongExtra(EXTRA_SKIN_ID, -1);
        // This check runs before setContentView, so on this path no view, adapter or player is
        // created. That is why onDestroy null-checks adapter and audioPlayer.
        if (flag == 0 || TextUtils.isEmpty(questionId) || TextUtils.isEmpty(augurId)) {
            Log.error(TAG, "arguments invalid:questionId=" + questionId + ", augurId=" + augurId);
            finish();
            return;
        }

        // This has to be computed before the header is built, because the header receives it.
        userFlag = UserManager.isCurrentUser(augurId);
        setContentView(R.layout.activity_question_answer);

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);
        scoreView = findViewById(R.id.score);
        loadingView = findViewById(R.id.loading_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The waiting dialog is dismissed before finishing, so a request still in progress does
        // not leave it showing over the closing screen.
        RxToolbar.navigationClicks(toolbar).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                dismissWaitingDialog();
                QuestionAnswerActivity.this.finish();
            }
        });

        // The title is set from the mode. Any value outside 1 to 4 cannot reach this point because
        // of the earlier flag check.
        switch (flag) {
            case 1:
                titleView.setText(R.string.my_consultation_title_for_pending_question);
                break;
            case 2:
                titleView.setText(R.string.question_answer_name);
                break;
            case 3:
                titleView.setText(R.string.title_for_answer_detail_page);
                break;
            case 4:
                titleView.setText(R.string.title_for_my_question_page);
                break;
        }

        // throttleFirst passes the first click and drops any further clicks for 500 ms.
        // answer.getScoreStatus() is read without a null check; the button is made visible only by
        // refreshScoreButton, after answer is set. Status 0 opens the evaluate screen. Status 1
        // starts a supplement request only when UserManager.isWhesup() is true, and asks for a
        // nickname first if none is set. Any other status does nothing.
        RxView.clicks(scoreView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                switch (answer.getScoreStatus()) {
                    case 0:
                        launchExchangeOrder();
                        break;

                    case 1:
                        if (UserManager.isWhesup()) {
                            if (UserManager.isNameNotSet()) {
                                showNicknameSetupDialog();
                                return;
                            }
                            checkSupplementalRequest();
                        }
                        break;
                }
            }
        });
        // Despite its name, loadingView is the ask button. It is shown only for other users' augur
        // pages once augur data arrives, and its clicks go to submitAsk.
        RxView.clicks(loadingView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                submitAsk();
            }
        });

        // The header receives isSupplementAllowed() once, here, so the mode must already be known
        // at this point.
        header = new QuestionAnswerHeader(this, augurId, userFlag, isSupplementAllowed(), this);
        // Playback is stopped and the playing item reset before reloading, because loadQuestion
        // replaces the list items and would otherwise leave the player running for an item that no
        // longer exists.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                stopPlayback();
                clearPlayingItem();
                loadQuestion();
            }
        });
        // The list stays hidden until the first zipped load delivers data, and then fades in.
        recyclerView.setVisibility(View.GONE);

        audioPlayer = new SCAudioPlayer();
        // The isDestroyed guard prevents a prompt dialog from being shown on a destroyed activity.
        // After the prompt, the item's status is reset so the list no longer shows it as playing.
        audioPlayer.setErrorListener(new SCAudioPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (isDestroyed()) {
                    return true;
                }
                showPrompt(getString(R.string.unknown_audio_play_error), FRAGMENT_PLAY_FAIL_DIALOG);
                clearPlayingItem();
                return true;
            }
        });
        // When a clip ends, the player moves on to the next playable item. Type 2 items are
        // skipped, and the evaluate screen opens at the end of the list when supplements are
        // allowed.
        audioPlayer.setCompletionListener(new SCAudioPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (isDestroyed()) {
                    return;
                }

                // indexOf gives -1 when playingItem is null or no longer in the list. Example:
                // data [A1, B1] with a stale item gives position -1, which is below maxIndex 1, so
                // playback starts from A at index 0. An empty list gives maxIndex -1, so -1 is not
                // below it and the else branch runs.
                List<QuestionAnswerItem> data = adapter.getData();
                int position = data.indexOf(playingItem);
                clearPlayingItem();
                int maxIndex = data.size() - 1;
                // Example: data [A(type 1), B(type 2), C(type 1)] with A finished: position 0
                // becomes 1, B is skipped, position 2 gives C, which is scrolled to and played.
                // With data [A(type 1), B(type 2)], position 2 exceeds maxIndex 1, so item becomes
                // null and playback stops.
                if (position < maxIndex) {
                    position++;
                    QuestionAnswerItem item = data.get(position);
                    // 跳过类型为 2 的条目, 播放下一条
                    while (item != null && item.getItemType() == 2) {
                        position++;
                        if (position > maxIndex) {
                            if (isSupplementAllowed()) {
                                launchExchangeOrder();
                            }
                            item = null;
                        } else {
                            item = data.get(position);
                        }
                    }
                    if (item != null) {
                        recyclerView.scrollToPosition(position);
                        item.setPlayStatus(1);
                        playAnswer(item);
                    }
                } else {
                    if (isSupplementAllowed()) {
                        launchExchangeOrder();
                    }
                }
            }
        });

        // The list is vertical and uses the list_divider drawable between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.list_divider);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(drawable).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new QuestionAnswerListAdapter();
        // The adapter's duration listener is paired with unregisterDurationListener in onDestroy.
        adapter.registerDurationListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionAnswerItem item = QuestionAnswerActivity.this.adapter.getItem(position);
                // Type 2 items are not playable, so a click on them does nothing. The same items
                // are skipped by automatic advance in the completion listener.
                if (item == null || item.getItemType() == 2) {
                    return;
                }
                // 播放状态: 1 播放中, 2 未播放
                int playStatus = item.getPlayStatus();
                switch (playStatus) {
                    case 2:
                        item.setPlayStatus(1);
                        playAnswer(item);
                        break;
                    case 1:
                        item.setPlayStatus(2);
                        stopPlayback();
                        break;
                }
                // A full refresh is used because playAnswer may also have reset a previously
                // playing item to status 2, so two rows can change at once.
                QuestionAnswerActivity.this.adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);

        // The supplement footer is added only in modes 1 and 4, the same rule that lets the
        // completion listener open the evaluate screen at the end of the list.
        if (isSupplementAllowed()) {
            adapter.addFooterView(createFooterView());
        }

        // Dialog fragments recreated from saved state come back without the listeners set through
        // these setters, so each is found by its tag and given a fresh listener.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            CatcoinsExchangeRateDialog dialog = (CatcoinsExchangeRateDialog) fm.findFragmentByTag(FRAGMENT_CATCOINS_EXCHANGE_RATE_DIALOG);
            if (dialog != null) {
                dialog.setListener(createExchangeRateListener());
            }
            ConfirmDialogFragment fragment = (ConfirmDialogFragment) fm.findFragmentByTag(FRAGMENT_MARK_REFUSE_AUGUR_DIALOG);
            if (fragment != null) {
                fragment.setPositiveListener(createMarkRefuseListener());
            }
            NicknameSetDialogFragment setDialogFragment = (NicknameSetDialogFragment) fm.findFragmentByTag(FRAGMENT_NICKNAME_SETUP_TIP_DIALOG);
            if (setDialogFragment != null) {
                setDialogFragment.setListener(createNicknameSetListener());
            }
            AskQuestionOptionsDialog quOptionsDialog = (AskQuestionOptionsDialog) fm.findFragmentByTag(FRAGMENT_ASK_QUESTION_OPTIONS_DIALOG);
            if (quOptionsDialog != null) {
                quOptionsDialog.setListener(createAskOptionsListener());
            }
            AstrolabeAskFragment optionDialog = (AstrolabeAskFragment) fm.findFragmentByTag(FRAGMENT_ASTROLABE_ASK_OPTION_DIALOG);
            if (optionDialog != null) {
                optionDialog.setPriceSelectListener(createPriceSelectListener());
            }
            BaseDialogFragment conversionDialog = (OfficialCatcoinsConversionDialog) fm.findFragmentByTag(FRAGMENT_OFFICIAL_CATCOINS_CONVERSION_DIALOG);
            if (conversionDialog != null) {
                conversionDialog.setOnDismissListener(createDismissListener());
            }
        }

        // Registration comes last. From here on, the subscriber methods below can receive events
        // until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // autoRefresh puts the layout into the refreshing state and invokes the onRefresh listener
        // above, so the first load goes through the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // The order is: unregister from EventBus, detach the adapter's duration listener, then
        // stop and drop the player. Clearing audioPlayer here makes the callbacks' isDestroyed
        // guards the only protection for code that still runs after this point.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.unregisterDurationListener();
        }
        if (audioPlayer != null) {
            audioPlayer.stopAndReset();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops audio, and the playing row is reset so it does not show as
        // playing on return.
        if (audioPlayer != null) {
            audioPlayer.stopAndReset();
            clearPlayingItem();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluateEvent(EvaluateEvent event) {
        // The evaluate screen posts the answerer's (augur's) id as a number; it is compared as a
        // string with this answer's augur id. A match sets score status 1 without reloading.
        if (answer != null && TextUtils.equals(answer.getAugurId(), String.valueOf(event.getEvaluateId()))) {
            answer.setScoreStatus(1);
            refreshScoreButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplaceAugurEvent(ReplaceAugurEvent event) {
        // replaceAugur's payment completion posts this event. Every registered instance of this
        // activity, including the one that posted it, closes.
        finish();
    }

    @Override
    public void onPaymentMethodSelected(String orderId, String purpose) {
        // The purpose string identifies the flow. "replace_augur" comes from replaceAugur. The
        // empty string comes from exchangeCatCoins. Any other value comes from convertCatCoins,
        // which forwards the params given to onConversionConfirmed. Example: purpose "true"
        // refreshes the page, dismisses the conversion dialog and shows the success toast.
        if (!purpose.isEmpty()) {
            if ("replace_augur".equals(purpose)) {
                // 更换占卜师
                EventBus.getDefault().post(new ReplaceAugurEvent());
            } else {
                // Boolean.parseBoolean returns true only for "true", ignoring case. Any other
                // non-empty string, such as "false", skips the refresh but still dismisses the
                // dialog and shows the toast.
                boolean refreshIfNeeded = Boolean.parseBoolean(purpose);
                if (refreshIfNeeded) {
                    refreshLayout.autoRefresh();
                }

                DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_OFFICIAL_CATCOINS_CONVERSION_DIALOG);
                if (fragment != null) {
                    fragment.dismiss();
                }
                showToastRes(R.string.payment_success_message);

                EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
            }
        } else {
            // An empty purpose closes the exchange-rate dialog opened from onHistoryClick rather
            // than the conversion dialog.
            DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_CATCOINS_EXCHANGE_RATE_DIALOG);
            if (fragment != null) {
                fragment.dismiss();
            }
            showToastRes(R.string.payment_success_message);

            EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
        }
    }

    @Override
    public void onFavoriteClick() {
        toggleFollow();
    }

    @Override
    public void onDetailClick() {
        confirmMarkRefuse();
    }

    @Override
    public void onHistoryClick() {
        // Both selling fields are needed: the number becomes the dialog's int amount and the price
        // is passed through as text. If either is empty, no dialog is shown.
        if (TextUtils.isEmpty(augur.getCatCoinsSellingNumber()) || TextUtils.isEmpty(augur.getCatCoinsSellingPrice())) {
            Log.error(TAG, "data error:catCoinsSellingNumber=" + augur.getCatCoinsSellingNumber() + ", catCoinsSellingNumber=" + augur.getCatCoinsSellingPrice());
            return;
        }
        try {
            // A non-numeric selling number throws NumberFormatException here. The catch then
            // prints it, and no dialog is shown.
            int amount = Integer.parseInt(augur.getCatCoinsSellingNumber());
            CatcoinsExchangeRateDialog.newInstance(amount, augur.getCatCoinsSellingPrice())
                    .setListener(createExchangeRateListener())
                    .show(getSupportFragmentManager(), FRAGMENT_CATCOINS_EXCHANGE_RATE_DIALOG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShareClick() {
        // Despite the callback's name, this opens the augur's fans list.
        IntentNavigator.User.openFansList(QuestionAnswerActivity.this, augurId);
    }

    @Override
    public void loadHeaderImage(ImageView view, String url) {
        ImagePreview.INSTANCE.show(this, Uri.parse(url), view);
    }

    private void playAnswer(QuestionAnswerItem item) {
        if (isDestroyed()) {
            return;
        }

        // The current clip is stopped first, so only one clip plays at a time. A previously
        // playing item, other than the one now requested, is set back to status 2.
        if (audioPlaying) {
            audioPlayer.stopAndReset();
        }
        if (playingItem != null && playingItem != item) {
            playingItem.setPlayStatus(2);
        }
        playingItem = item;

        audioPlaying = true;
        // The URL comes from the item's AnswerContent. The boolean's meaning is defined by
        // SCAudioPlayer.
        audioPlayer.playUrl(item.getContent().getAnswerAudioUrl(), true);
    }

    /**
     * This only resets UI state and the flag; it does not stop the player. Callers that need
     * silence call stopPlayback or stopAndReset as well. It does nothing while playingItem is
     * null.
     */
    private void clearPlayingItem() {
        if (playingItem == null) {
            return;
        }

        playingItem.setPlayStatus(2);
        adapter.notifyDataSetChanged();
        audioPlaying = false;
    }

    /**
     * Item statuses are left untouched here. The refresh listener pairs this with
     * clearPlayingItem.
     */
    private void stopPlayback() {
        audioPlayer.stopAndReset();
        audioPlaying = false;
    }

    /**
     * 加载回答列表
     */
    private void loadQuestion() {
        // Mode 1 passes the my-question request straight into the zipped load. Other modes first
        // fetch the question alone, so a failure can be handled before the augur and answer
        // requests start.
        if (flag == 1) {
            loadAugurAndAnswers(RemoteData.Question.getMyQuestion(questionId));
        } else {
            RemoteData.Question.getQuestion(questionId, augurId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DefaultObserver<RemoteResult<Question>>() {
                        @Override
                        public void onNext(final RemoteResult remoteResult) {
                            RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<Question>() {
                                @Override
                                public void onResult(Question question) {
                                    // The result already received is wrapped with Observable.just,
                                    // so the zip reuses it instead of requesting the question a
                                    // second time.
                                    Observable<RemoteResult<Question>> observable = Observable.just(remoteResult);
                                    loadAugurAndAnswers(observable);
                                }

                                @Override
                                public void onFail(String message) {
                                    // Result code 100 opens the official catcoins conversion
                                    // dialog instead of showing an error toast. Passing true ends
                                    // the refresh inside loadConversionData, and makes dismissing
                                    // the dialog close the screen.
                                    if (remoteResult.getCode() == 100) {
                                        loadConversionData(true);
                                    } else {
                                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                                            refreshLayout.finishRefresh(false);
                                        }
                                        showToast(message);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (refreshLayout.getState() == RefreshState.Refreshing) {
                                refreshLayout.finishRefresh(false);
                            }
                        }
                    });
        }
    }

    /**
     * 加载官方猫币兑换数据
     */
    private void loadConversionData(boolean fromRefresh) {
        // When fromRefresh is true, the pull-to-refresh spinner already shows progress, so no
        // waiting dialog is opened. The doFinally step hides the waiting dialog only in the same
        // case, false, so the two stay paired.
        if (!fromRefresh) {
            showWaiting();
        }
        RemoteData.Wallet.getOfficialCatcoinsConversionData()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(() -> hideLoadingIfNeeded(fromRefresh))
                .subscribe(new DefaultObserver<RemoteResult<OfficialCatcoinsConversionData>>() {
                    @Override
                    public void onNext(RemoteResult result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<OfficialCatcoinsConversionData>() {
                            @Override
                            public void onResult(OfficialCatcoinsConversionData data) {
                                if (fromRefresh && refreshLayout.getState() == RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh();
                                }

                                if (data == null) {
                                    return;
                                }
                                // Only a conversion dialog opened from a refresh, meaning the page
                                // could not load, closes the activity when dismissed.
                                finishOnDismiss = fromRefresh;
                                int catcoinsRatio = data.getCatcoinsRatio();
                                String fromRefreshFlag = String.valueOf(fromRefresh);
                                // The third argument is the text form of fromRefresh. The params
                                // later passed to onConversionConfirmed go through convertCatCoins
                                // into onPaymentMethodSelected as the purpose, where "true"
                                // triggers a reload.
                                BaseDialogFragment officialDialog = OfficialCatcoinsConversionDialog.newInstance(2, catcoinsRatio, fromRefreshFlag);
                                officialDialog.setOnDismissListener(createDismissListener());
                                officialDialog.showAllowingStateLoss(getSupportFragmentManager(), FRAGMENT_OFFICIAL_CATCOINS_CONVERSION_DIALOG);
                            }

                            @Override
                            public void onFail(String message) {
                                if (fromRefresh && refreshLayout.getState() == RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh(false);
                                }
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (fromRefresh && refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    private void loadAugurAndAnswers(Observable<RemoteResult<Question>> questionObservable) {
        // zip waits for one item from each of the three sources and emits them together, so a
        // single onNext receives all three. The array order is fixed: augur, question, answer
        // list. If any source errors, onError runs and none of the results is bound.
        Observable.zip(
                RemoteData.Augur.getAugurInfo(augurId),
                questionObservable,
                RemoteData.Question.getQuestionAnswerList(questionId, augurId),
                new Function3<RemoteResult<Augur>, RemoteResult<Question>, RemoteResult<List<QuestionAnswer>>, RemoteResult[]>() {
                    @Override
                    public RemoteResult[] apply(RemoteResult result, RemoteResult result2, RemoteResult result3) {
                        return new RemoteResult[]{result, result2, result3};
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult[]>() {
                    @Override
                    public void onNext(RemoteResult[] results) {
                        // The header is attached and the refresh ends before the three results are
                        // handled, so the spinner stops even if some of them fail.
                        header.addHeaderView(adapter);

                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh(true);
                        }

                        // Each result is handled on its own. A failure of one shows a toast, but
                        // does not stop the other two from binding.
                        final RemoteResult augurInfoResult = results[0];
                        final RemoteResult questionResult = results[1];
                        final RemoteResult answerListResult = results[2];
                        RemoteData.handleRemoteResult(augurInfoResult, new RemoteData.Callback<Augur>() {
                            @Override
                            public void onResult(Augur augurFromServer) {
                                // Objects.equals relies on Augur.equals. An equal augur skips
                                // rebinding the header and leaves the ask button as it was.
                                if (Objects.equals(augur, augurFromServer)) {
                                    return;
                                }
                                augur = augurFromServer;
                                // The ask button appears only on another user's augur page, and
                                // only once augur data is available for submitAsk.
                                if (!userFlag) {
                                    loadingView.setVisibility(View.VISIBLE);
                                }
                                header.bindAugur(augurFromServer);
                            }

                            @Override
                            public void onFail(String failMessage) {
                                showToast(failMessage);
                            }
                        });
                        RemoteData.handleRemoteResult(questionResult, new RemoteData.Callback<Question>() {
                            @Override
                            public void onResult(Question questionFromServer) {
                                if (Objects.equals(question, questionFromServer)) {
                                    return;
                                }
                                question = questionFromServer;

                                //  找出对应的解答记录
                                List<Answer> answers = question.getAnswers();
                                // Paid answers are searched first. Free answers are searched only
                                // when no match has been found, so a paid entry for the same augur
                                // wins.
                                if (answers != null && !answers.isEmpty()) {
                                    for (Answer answerInstance : answers) {
                                        if (TextUtils.equals(answerInstance.getAugurId(), augurId)) {
                                            answer = answerInstance;
                                            break;
                                        }
                                    }
                                }
                                if (answer == null) {
                                    answers = question.getFreeAnswers();
                                    if (answers != null && !answers.isEmpty()) {
                                        for (Answer answerInstance : answers) {
                                            if (TextUtils.equals(answerInstance.getAugurId(), augurId)) {
                                                answer = answerInstance;
                                                break;
                                            }
                                        }
                                    }
                                }

                                header.bindQuestion(questionFromServer);
                                // This runs after the answer search, because the score button
                                // reads answer's score status.
                                refreshScoreButton();
                                // 标记答案为已读
                                if (flag == 1 && answer != null && answer.getReadStatus() == 1) {
                                    markMyQuestionAnswerRead();
                                }
                            }

                            @Override
                            public void onFail(String failMessage) {
                                showToast(failMessage);
                            }
                        });
                        RemoteData.handleRemoteResult(answerListResult, new RemoteData.Callback<List<QuestionAnswer>>() {
                            @Override
                            public void onResult(List<QuestionAnswer> data) {
                                // The list is rebuilt even when the augur or question result
                                // failed.
                                updateAnswerList(data);
                            }

                            @Override
                            public void onFail(String failMessage) {
                                showToast(failMessage);
                            }
                        });

                        // This runs only on the first successful load, matching the GONE set in
                        // onCreate.
                        if (recyclerView.getVisibility() != View.VISIBLE) {
                            AnimationHelper.fadeIn(recyclerView);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner must be finished here as well, or the layout would stay in
                        // the refreshing state.
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh(false);
                        }
                        e.printStackTrace();
                    }
                });
    }

    private void toggleFollow() {
        showWaiting();
        // The request asks for the opposite of the current status. Example: status 1 sends 0 and
        // any other status sends 1, so a status of 2 also sends 1.
        int followState = augur.getFollowStatus() == 1 ? 0 : 1;
        RemoteData.Augur.followAugur(augurId, followState)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult>() {
                    @Override
                    public void onNext(RemoteResult result) {
                        dismissWaitingDialog();
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(Object data) {
                                // The local status is flipped only after the server accepts the
                                // change, mirroring the value sent, instead of reloading the
                                // augur.
                                if (augur.getFollowStatus() == 1) {
                                    augur.setFollowStatus(0);
                                } else {
                                    augur.setFollowStatus(1);
                                }
                                header.refreshFollow();
                            }

                            @Override
                            public void onFail(String message) {
                                showPrompt(message, FRAGMENT_FOLLOW_AUGUR_FAIL_DIALOG);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        e.printStackTrace();
                    }
                });
    }

    private void showAskOptions() {
        AskQuestionOptionsDialog.newInstance(augur)
                .setListener(createAskOptionsListener())
                .show(getSupportFragmentManager(), FRAGMENT_ASK_QUESTION_OPTIONS_DIALOG);
    }

    private void showAstrolabeAsk() {
        // Without JSON, the ask uses the two person records. personInfoOne is non-null here,
        // because submitAsk reaches this method only when the JSON is non-empty or personInfoOne
        // is set. A record with an empty address blocks the ask and shows a prompt naming that
        // person.
        if (TextUtils.isEmpty(personInfosJson)) {
            String tipMessage = null;
            String tipPersonNameOne = null;
            String tipPersonNameTwo = null;
            if (personInfoTwo != null && TextUtils.isEmpty(personInfoTwo.getAddress())) {
                tipPersonNameTwo = personInfoTwo.getName();
            }
            if (TextUtils.isEmpty(personInfoOne.getAddress())) {
                tipPersonNameOne = personInfoOne.getName();
            }
            // Example: person one has no address and person two has one, so only tipPersonNameOne
            // is set and the single-name message names person one. If both lack an address, the
            // two-name message lists both names in order.
            if (tipPersonNameOne != null) {
                if (tipPersonNameTwo != null) {
                    tipMessage = String.format(getString(R.string.error_for_help_out_person_with_names), tipPersonNameOne, tipPersonNameTwo);
                } else {
                    tipMessage = String.format(getString(R.string.error_for_help_out_person_with_name), tipPersonNameOne);
                }
            } else if (tipPersonNameTwo != null) {
                tipMessage = String.format(getString(R.string.error_for_help_out_person_with_name), tipPersonNameTwo);
            }

            if (tipMessage != null) {
                showPrompt(tipMessage, FRAGMENT_PROMPT_DIALOG);
                return;
            }
            // The double-person choice comes from whether personInfoTwo exists in this branch, and
            // from the doublePerson extra in the JSON branch.
            AstrolabeAskFragment.newInstance(augur, personInfoTwo != null)
                    .setPriceSelectListener(createPriceSelectListener())
                    .show(getSupportFragmentManager(), FRAGMENT_ASTROLABE_ASK_OPTION_DIALOG);
        } else {
            AstrolabeAskFragment.newInstance(augur, doublePerson)
                    .setPriceSelectListener(createPriceSelectListener())
                    .show(getSupportFragmentManager(), FRAGMENT_ASTROLABE_ASK_OPTION_DIALOG);
        }
    }

    private void startAstroDiceAsk(Augur augur) {
        IntentNavigator.Ask.startAskWithAstroDiceResult(this, astroDiceResult, augur, questionContent, skinId);
    }

    private void startTarotAsk(Augur augur) {
        IntentNavigator.Ask.startAskWithTarot(this, tarotResult, augur, questionContent, skinId);
    }

    /**
     * Only mode 1 shows the score button, and only once an answer for this augur has been found.
     * Score status 0 labels it for scoring, and 1 labels it for a refund or, when
     * UserManager.isWhesup() is true, for a supplement. Other statuses leave the previous text.
     */
    private void refreshScoreButton() {
        if (flag != 1 || answer == null) {
            return;
        }
        scoreView.setVisibility(View.VISIBLE);
        int scoreStatus = answer.getScoreStatus();
        switch (scoreStatus) {
            case 0:
                scoreView.setText(R.string.score);
                break;
            case 1:
                if (!UserManager.isWhesup()) {
                    scoreView.setText(R.string.refund);
                } else {
                    scoreView.setText(R.string.supplemental);
                }
                break;
        }
    }

    /**
     * The listener reads finishOnDismiss when the dialog closes, not when the listener is created,
     * so later changes to the field take effect.
     */
    private DialogInterface.OnDismissListener createDismissListener() {
        return new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finishOnDismiss) {
                    finish();
                }
            }
        };
    }

    /**
     * Options 1, 2 and 3 start the dice, tarot and astrolabe launchers for the current augur. Any
     * other value does nothing.
     */
    private AskQuestionOptionsDialog.OnAskQuestionOptionsListener createAskOptionsListener() {
        return new AskQuestionOptionsDialog.OnAskQuestionOptionsListener() {
            @Override
            public void onOptionSelected(int option) {
                switch (option) {
                    case 1:
                        startAstroDiceLauncher();
                        break;
                    case 2:
                        startTarotLauncher();
                        break;
                    case 3:
                        startAstrolabeLauncher();
                        break;
                }
            }
        };
    }

    private void startAstrolabeLauncher() {
        new AstrolabeLauncher(this).withAugur(augur).launch();
    }

    private void startAstroDiceLauncher() {
        new AstroDiceLauncher(this).withAugur(augur).launch();
    }

    private void startTarotLauncher() {
        new TarotLauncher(this).withAugur(augur).launch();
    }

    private AstrolabeAskFragment.OnPriceSelectListener createPriceSelectListener() {
        return new AstrolabeAskFragment.OnPriceSelectListener() {
            @Override
            public void onPriceSelect(Augur augur, int selectPrice) {
                launchAskWithPrice(selectPrice);
            }
        };
    }

    /**
     * The JSON form of the person data takes priority. It carries questionContent, while the
     * two-record form does not.
     */
    private void launchAskWithPrice(int selectPrice) {
        if (TextUtils.isEmpty(personInfosJson)) {
            IntentNavigator.Ask.startAskWithAstrolabe(this, augur, personInfoOne, personInfoTwo, selectPrice);
        } else {
            IntentNavigator.Ask.startAskWithAugur(this, augur, personInfosJson, selectPrice, questionContent);
        }
    }

    private RequestSupplementalDialogFragment.OnRequestSupplementalListener createRequestSupplementalListener() {
        return new RequestSupplementalDialogFragment.OnRequestSupplementalListener() {
            @Override
            public void onRequestSupplemental(DialogFragment fragment, String content) {
                // The text is trimmed only for this check; the untrimmed content is what gets
                // sent. A whitespace-only entry shows a warning and leaves the dialog open.
                if (TextUtils.isEmpty(content.trim())) {
                    showToastRes(R.string.warning_for_supplemental_content_empty);
                    return;
                }
                showRequestSupplementalConfirm(fragment, content);
            }
        };
    }

    private void showRequestSupplementalDialog() {
        RequestSupplementalDialogFragment.newInstance()
                .setListener(createRequestSupplementalListener())
                .show(getSupportFragmentManager(), FRAGMENT_REQUEST_SUPPLEMENTAL_DIALOG);
    }

    private NicknameSetDialogFragment.OnNicknameSetListener createNicknameSetListener() {
        return new NicknameSetDialogFragment.OnNicknameSetListener() {
            @Override
            public void onConfirm(String name, DialogFragment dialogFragment) {
                modifyNickname(name, dialogFragment);
            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * The waiting dialog shown here is closed by doFinally on success, error or disposal.
     */
    private void modifyNickname(String nickname, DialogFragment fragment) {
        showWaiting();
        RemoteData.User.modifyNickname(nickname)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new DefaultObserver<RemoteResult<User>>() {
                    @Override
                    public void onNext(RemoteResult result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<User>() {
                            @Override
                            public void onResult(User data) {
                                if (data == null) {
                                    return;
                                }

                                // The local user record is updated and saved before the dialog
                                // closes. Then the supplement check that the missing nickname
                                // interrupted is resumed, and other screens are asked to refresh
                                // user info from the server.
                                UserInfo userInfo = UserManager.getCurrentUser();
                                userInfo.setName(data.getNickname());
                                UserManager.saveUser(userInfo);
                                fragment.dismiss();
                                checkSupplementalRequest();
                                EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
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

    private void showNicknameSetupDialog() {
        String message = getString(R.string.nickname_for_question);
        NicknameSetDialogFragment.newInstance(message)
                .setListener(createNicknameSetListener())
                .show(getSupportFragmentManager(), FRAGMENT_NICKNAME_SETUP_TIP_DIALOG);
    }

    /**
     * The prompt text comes from PromptMessageManager. Only a positive click continues, through
     * requestSupplementalIfLoggedIn. The entry dialog is passed along so it can be dismissed after
     * a successful request.
     */
    private void showRequestSupplementalConfirm(DialogFragment fragment, String content) {
        ConfirmDialogFragment.newInstance(null, PromptMessageManager.getSupplement(),
                getString(R.string.cancel), getString(R.string.confirm))
                .setPositiveListener(createSupplementalConfirmListener(fragment, content))
                .show(getSupportFragmentManager(), FRAGMENT_SHOW_REQUEST_SUPPLEMENTAL_DIALOG);
    }

    private ConfirmDialogFragment.OnPositiveClickListener createSupplementalConfirmListener(DialogFragment fragment, String content) {
        return new ConfirmDialogFragment.OnPositiveClickListener() {
            @Override
            public void onClick() {
                requestSupplementalIfLoggedIn(fragment, content);
            }
        };
    }

    private ConfirmDialogFragment.OnPositiveClickListener createMarkRefuseListener() {
        return new ConfirmDialogFragment.OnPositiveClickListener() {
            @Override
            public void onClick() {
                checkLoginThenMark();
            }
        };
    }

    private void confirmMarkRefuse() {
        ConfirmDialogFragment.newInstance(null, PromptMessageManager.getMarkAugur(),
                getString(R.string.cancel), getString(R.string.confirm))
                .setPositiveListener(createMarkRefuseListener())
                .show(getSupportFragmentManager(), FRAGMENT_MARK_REFUSE_AUGUR_DIALOG);
    }

    /**
     * The image is wrapped in a FrameLayout so its FrameLayout.LayoutParams, with 15 dp margins on
     * every side, apply inside the adapter's footer slot.
     */
    private View createFooterView() {
        FrameLayout container = new FrameLayout(this);
        AspectRatioImageView footerView = new AspectRatioImageView(this);
        FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = Dimension.dpToPx(15f);
        itemLayoutParams.bottomMargin = margin;
        itemLayoutParams.rightMargin = margin;
        itemLayoutParams.topMargin = margin;
        itemLayoutParams.leftMargin = margin;
        footerView.setLayoutParams(itemLayoutParams);
        footerView.setAspectRatio(9.1f);
        footerView.setImageResource(R.drawable.ask_answer_supplemental);
        container.addView(footerView);
        // Unlike the score button, this path asks for a missing nickname regardless of
        // UserManager.isWhesup(), then checks with the server whether a supplement can be
        // requested.
        RxView.clicks(footerView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                if (UserManager.isNameNotSet()) {
                    showNicknameSetupDialog();
                    return;
                }
                checkSupplementalRequest();
            }
        });
        return container;
    }

    private boolean hasReplaceQuestion() {
        return replaceAugurQuestion != null;
    }

    /**
     * 标记已读
     */
    private void markMyQuestionAnswerRead() {
        // The answer id is read again when the success event is posted, so answer must still point
        // to the same entry at that time.
        RemoteData.Question.markMyQuestionAnswerReadStatus(answer.getAnswerId())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult>() {
                    @Override
                    public void onNext(RemoteResult result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(Object data) {
                                EventBus.getDefault().post(new MyQuestionAnswerReadEvent(answer.getAnswerId()));
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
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
     * On success, only the local mark status is set and the header refreshed, without a reload.
     * Other screens learn of the change through the posted events.
     */
    private void markAugur() {
        showWaiting();
        RemoteData.Augur.markAugur(augurId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult>() {
                    @Override
                    public void onNext(RemoteResult result) {
                        dismissWaitingDialog();
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(Object data) {
                                augur.setMarkStatus(1);
                                header.refreshMark();

                                EventBus.getDefault().post(new MarkRefuseAugurEvent(augurId));
                                EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * The question to move comes from the replace extra, and the new augur is the one shown on
     * this page. If the result calls for the new payment method, the picker is opened with purpose
     * "replace_augur". Otherwise the completion handler is called directly with the same purpose.
     */
    private void replaceAugur(Augur purchaseAugur) {
        showWaiting();
        RemoteData.Augur.replaceAugur(replaceAugurQuestion.getQuestionId(), purchaseAugur.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(this::dismissWaitingDialog)
                .subscribe(new DefaultObserver<RemoteResult<PaymentResult>>() {
                    @Override
                    public void onNext(RemoteResult remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<PaymentResult>() {
                            @Override
                            public void onResult(PaymentResult paymentResult) {
                                if (paymentResult != null && paymentResult.isUseNewPaymentMethod()) {
                                    PaymentMethodArgs args = new PaymentMethodArgs(paymentResult.getOrderId(), "replace_augur");
                                    PaymentMethodDialogFragment.Companion.newInstance(args)
                                            .show(getSupportFragmentManager(), "PaymentMethodDialogFragment");
                                } else {
                                    onPaymentMethodSelected("", "replace_augur");
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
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
     * Modes 1 and 4 allow supplements. This rule controls the footer, the header's flag and the
     * end-of-list jump to the evaluate screen.
     */
    private boolean isSupplementAllowed() {
        return flag == 1 || flag == 4;
    }

    /**
     * The checks run in order and the first match wins. A pending augur replacement comes first,
     * then a dice result, then a tarot result, then astrolabe data given either as JSON or as a
     * first person; with none of these, the option picker opens. Example: a launch with both a
     * tarot result and person info starts the tarot ask.
     */
    private void submitAsk() {
        // 更换占卜师
        if (hasReplaceQuestion()) {
            replaceAugur(augur);
            return;
        }
        if (astroDiceResult != null) {
            startAstroDiceAsk(augur);
            return;
        }
        if (tarotResult != null) {
            startTarotAsk(augur);
            return;
        }
        if (!TextUtils.isEmpty(personInfosJson) || personInfoOne != null) {
            showAstrolabeAsk();
            return;
        }
        showAskOptions();
    }

    /**
     * The method returns quietly while answer is null. It also reads augur and question fields,
     * and parses the augur id and selling number as numbers, so both must already be loaded.
     */
    private void launchExchangeOrder() {
        if (answer == null) {
            return;
        }
        ExhangeOfCatcoinsInfo info = new ExhangeOfCatcoinsInfo(Long.parseLong(augur.getId()),
                Integer.parseInt(augur.getCatCoinsSellingNumber()),
                augur.getCatCoinsSellingPrice());
        IntentNavigator.Question.openEvaluate(this, questionId, augurId, question.getAskQuestionType(), info);
    }

    /**
     * data is passed through unchanged as the payment purpose, either to the picker or to the
     * direct completion call, and onPaymentMethodSelected then parses it as a boolean.
     */
    private void convertCatCoins(int amount, final String data) {
        showWaiting();
        RemoteData.Wallet.convertOfficialCatCoins(amount)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(this::dismissWaitingDialog)
                .subscribe(new DefaultObserver<RemoteResult<PaymentResult>>() {
                    @Override
                    public void onNext(RemoteResult remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<PaymentResult>() {
                            @Override
                            public void onResult(PaymentResult paymentResult) {
                                if (paymentResult != null && paymentResult.isUseNewPaymentMethod()) {
                                    PaymentMethodArgs args = new PaymentMethodArgs(paymentResult.getOrderId(), data);
                                    PaymentMethodDialogFragment.Companion.newInstance(args)
                                            .show(getSupportFragmentManager(), "PaymentMethodDialogFragment");
                                } else {
                                    onPaymentMethodSelected("", data);
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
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
     * An empty purpose tells onPaymentMethodSelected that this was the augur-specific exchange.
     * That makes it dismiss the exchange-rate dialog instead of the conversion dialog.
     */
    private void exchangeCatCoins(int rate) {
        showWaiting();
        RemoteData.Augur.exchangeCatCoins(augurId, rate)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult<PaymentResult>>() {
                    @Override
                    public void onNext(RemoteResult result) {
                        dismissWaitingDialog();

                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<PaymentResult>() {
                            @Override
                            public void onResult(PaymentResult paymentResult) {
                                if (paymentResult != null && paymentResult.isUseNewPaymentMethod()) {
                                    PaymentMethodArgs args = new PaymentMethodArgs(paymentResult.getOrderId(), "");
                                    PaymentMethodDialogFragment.Companion.newInstance(args)
                                            .show(getSupportFragmentManager(), "PaymentMethodDialogFragment");
                                } else {
                                    onPaymentMethodSelected("", "");
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * On success the entry dialog is closed with dismissAllowingStateLoss, since the result may
     * arrive after state is saved. The page is then reloaded, so the new supplement shows in the
     * list.
     */
    private void requestSupplemental(final DialogFragment fragment, String content) {
        showWaiting();
        RemoteData.Question.requestSupplemental(questionId, augurId, content, null)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new DefaultObserver<RemoteResult>() {
                    @Override
                    public void onNext(RemoteResult result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(Object data) {
                                fragment.dismissAllowingStateLoss();
                                showToastRes(R.string.toast_for_supplemental_success);
                                loadQuestion();

                                EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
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
     * The request entry dialog opens only after the server accepts the check. A failure shows the
     * server's message instead.
     */
    private void checkSupplementalRequest() {
        showWaiting();
        RemoteData.Question.checkSupplementalRequest(augurId, questionId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new DefaultObserver<RemoteResult>() {
                    @Override
                    public void onNext(RemoteResult result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(Object data) {
                                showRequestSupplementalDialog();
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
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

    private CatcoinsExchangeRateDialog.OnCatcoinsExchangeRateListener createExchangeRateListener() {
        return (dialog, rate) -> onExchangeRateSelected(dialog, rate);
    }

    /**
     * A rate of 0 is ignored, so no exchange request is sent.
     */
    private void onExchangeRateSelected(CatcoinsExchangeRateDialog dialog, int rate) {
        if (rate == 0) {
            return;
        }
        exchangeCatCoins(rate);
    }

    /**
     * Each AnswerContent becomes at most one row. Answer categories 1 and 2 with content type 0 or
     * 1 become playable type 1 rows; content type 2 and categories 3 and 4 become type 2 rows;
     * other combinations are dropped. Null or empty answers are skipped, and an empty or null
     * input clears the list.
     */
    private void updateAnswerList(List<QuestionAnswer> questionAnswers) {
        List<QuestionAnswerItem> dataList = new ArrayList<>();
        if (questionAnswers == null || questionAnswers.isEmpty()) {
            adapter.setNewData(dataList);
            return;
        }

        for (QuestionAnswer questionAnswer : questionAnswers) {
            if (questionAnswer == null || questionAnswer.getAnswerContents() == null
                    || questionAnswer.getAnswerContents().isEmpty()) {
                continue;
            }
            List<AnswerContent> answerContents = questionAnswer.getAnswerContents();
            for (int i = 0; i < answerContents.size(); i++) {
                AnswerContent content = answerContents.get(i);
                QuestionAnswerItem item = null;
                switch (content.getAnswerCategory()) {
                    case 1:
                    case 2:
                        int answerContentType = content.getAnswerContentType();
                        switch (answerContentType) {
                            case 0:
                            case 1:
                                item = new QuestionAnswerItem(1, content);
                                break;
                            case 2:
                                item = new QuestionAnswerItem(2, content);
                                break;
                        }
                        break;
                    case 3:
                    case 4:
                        item = new QuestionAnswerItem(2, content);
                        break;
                }
                if (item != null) {
                    // Only the first content of each QuestionAnswer gets a head type, taken from
                    // that answer's own category: 2 gives head type 1 and 3 gives head type 2.
                    // Example: a category 3 answer with three contents marks only its first row.
                    // If that first content is dropped, no row of the answer carries the head.
                    if (i == 0) {
                        switch (questionAnswer.getAnswerCategory()) {
                            case 2:
                                item.setHeadType(1);
                                break;
                            case 3:
                                item.setHeadType(2);
                                break;
                        }
                    }
                    dataList.add(item);
                }
            }
        }
        adapter.setNewData(dataList);
    }

    /**
     * This pairs with the showWaiting in loadConversionData, which also runs only when fromRefresh
     * is false.
     */
    private void hideLoadingIfNeeded(boolean fromRefresh) {
        if (!fromRefresh) {
            dismissWaitingDialog();
        }
    }

    /**
     * Marking goes ahead only when UserManager.hasEnoughCurrency(1) is true. Otherwise the
     * conversion dialog opens with a waiting dialog, and dismissing it does not close the screen.
     */
    private void checkLoginThenMark() {
        if (UserManager.hasEnoughCurrency(1)) {
            markAugur();
        } else {
            loadConversionData(false);
        }
    }

    /**
     * The same gate as checkLoginThenMark, based on UserManager.hasEnoughCurrency(1), applied to
     * the supplement request.
     */
    private void requestSupplementalIfLoggedIn(DialogFragment fragment, String content) {
        if (UserManager.hasEnoughCurrency(1)) {
            requestSupplemental(fragment, content);
        } else {
            loadConversionData(false);
        }
    }

    @Override
    public void onConversionConfirmed(DialogFragment fragment, int from, String params) {
        finishOnDismiss = false;
        Objects.requireNonNull(params);
        convertCatCoins(from, params);
    }
}
