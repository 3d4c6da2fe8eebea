/*
 * Shows one question, chosen by the id and mode in the intent. The question is bound to a
 * QuestionHeader, and the rows below come from buildItems. Loading runs through the refresh
 * layout: onFirstResume calls autoRefresh, the refresh listener calls loadQuestion, and a
 * successful result updates the header and the adapter together in bindQuestion. The mode picks
 * the request, the header flags, and which QuestionAnswerActivity launcher an answer row uses.
 * Header callbacks arrive through OnQuestionHeaderListener and read the last loaded question, so
 * most of them do nothing until a load has succeeded.
 */
package com.dormelin.ixdarix.v3.ui.question.question;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.feature.image.preview.ImagePreview;
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseActivity;
import com.dormelin.ixdarix.v3.data.Answer;
import com.dormelin.ixdarix.v3.data.Guidance;
import com.dormelin.ixdarix.v3.data.Question;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.ReplaceAugurQuestion;
import com.dormelin.ixdarix.v3.data.SupplementRequest;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.ui.question.answer.QuestionAnswerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Question detail: the question itself in the header (reading, content, reward, evaluation) and,
 * below it, the supplement requests, answers, guidance and refusal rows. Three modes: the asker's
 * own question, the diviner's view of a question they answered, and a read-only preview.
 */
@AndroidEntryPoint
public class QuestionActivity extends Hilt_QuestionActivity implements OnQuestionHeaderListener {

    /**
     * Key for the question id, written by intent() and read in onCreate.
     */
    private static final String EXTRA_QUESTION_ID = "question_id";
    /**
     * Key for the mode, which holds one of the MODE_ constants.
     */
    private static final String EXTRA_MODE = "mode";

    /** The asker's own question: loaded through getMyQuestion, reward and re-edit shown. */
    static final int MODE_MY_QUESTION = 1;
    /** Read-only preview of any question. */
    static final int MODE_VIEW = 2;
    /** A question the current diviner answered: evaluation and supplement state shown. */
    static final int MODE_MY_ANSWER = 3;

    /**
     * Required. An empty or missing id closes the screen in onCreate.
     */
    private String questionId;
    /**
     * Any value other than the three constants still loads through getQuestion with an empty user
     * id, and all three header flags are false.
     */
    private int mode;
    /**
     * Null until the first successful load. Click handlers check it before using it.
     */
    private Question question;

    private SmartRefreshLayout refreshLayout;
    private QuestionAnswerListAdapter adapter;
    private QuestionHeader header;

    /**
     * The six launchers differ only in mode and in whether they take an Activity or a Fragment.
     * The fragment versions call requireContext, which throws if the fragment is not attached.
     */
    public static void launchMyQuestion(Activity activity, String questionId) {
        activity.startActivity(intent(activity, questionId, MODE_MY_QUESTION));
    }

    public static void launchMyQuestionFromFragment(Fragment fragment, String questionId) {
        fragment.startActivity(intent(fragment.requireContext(), questionId, MODE_MY_QUESTION));
    }

    public static void launchViewQuestion(Activity activity, String questionId) {
        activity.startActivity(intent(activity, questionId, MODE_VIEW));
    }

    public static void launchViewQuestionFromFragment(Fragment fragment, String questionId) {
        fragment.startActivity(intent(fragment.requireContext(), questionId, MODE_VIEW));
    }

    public static void launchMyAnswerQuestion(Activity activity, String questionId) {
        activity.startActivity(intent(activity, questionId, MODE_MY_ANSWER));
    }

    public static void launchMyAnswerQuestionFromFragment(Fragment fragment, String questionId) {
        fragment.startActivity(intent(fragment.requireContext(), questionId, MODE_MY_ANSWER));
    }

    /**
     * Always sets both extras, so the MODE_VIEW default in onCreate only applies to intents built
     * some other way.
     */
    static Intent intent(Context context, String questionId, int mode) {
        return new Intent(context, QuestionActivity.class)
                .putExtra(EXTRA_QUESTION_ID, questionId)
                .putExtra(EXTRA_MODE, mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionId = getIntent().getStringExtra(EXTRA_QUESTION_ID);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_VIEW);
        // Checked before setContentView, so an intent without an id never inflates the layout or
        // wires any views.
        if (TextUtils.isEmpty(questionId)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_question);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        refreshLayout = findViewById(R.id.refresh_layout);
        // Load-more is off because one response carries the whole question with all its rows, so
        // pull-to-refresh is the only gesture.
        refreshLayout.setEnableLoadMore(false);
        // Every refresh, whether pulled by the user or started by autoRefresh, reloads the full
        // question.
        refreshLayout.setOnRefreshListener(layout -> loadQuestion());

        adapter = new QuestionAnswerListAdapter();
        // getItem can return null for an out-of-range position. Both handlers test the item with
        // instanceof, so a null item does nothing.
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> onItemChildClick(view, adapter.getItem(position)));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // For a known mode exactly one of the three flags is true. This activity also serves as
        // the header's listener.
        header = new QuestionHeader(this, mode == MODE_VIEW, mode == MODE_MY_QUESTION, mode == MODE_MY_ANSWER, this);
        // The header is attached to the adapter before any data arrives; bindQuestion fills it in
        // later.
        header.initHeader(adapter);
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // The first load waits for the first resume. autoRefresh shows the refresh state and fires
        // the listener, which calls loadQuestion.
        refreshLayout.autoRefresh();
    }

    /**
     * Asker mode uses getMyQuestion. Otherwise getQuestion receives the current user's id as a
     * string in answer mode and an empty string in view mode. For example, user 42 in answer mode
     * calls getQuestion(id, "42").
     */
    private Observable<RemoteResult<Question>> questionRequest() {
        if (mode == MODE_MY_QUESTION) {
            return RemoteData.Question.getMyQuestion(questionId);
        }
        return RemoteData.Question.getQuestion(questionId, mode == MODE_MY_ANSWER
                ? String.valueOf(UserManager.getCurrentUser().getId()) : "");
    }

    /**
     * No waiting dialog is shown; the refresh header is the only progress indicator. Every
     * outcome, success, server failure or transport error, ends it through finishRefresh.
     */
    private void loadQuestion() {
        questionRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult<Question>>() {
                    @Override
                    public void onNext(RemoteResult<Question> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<Question>() {
                            @Override
                            public void onResult(Question loaded) {
                                finishRefresh(true);
                                bindQuestion(loaded);
                            }

                            @Override
                            public void onFail(String message) {
                                finishRefresh(false);
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show a fixed string rather than the throwable's text.
                        finishRefresh(false);
                        showToastRes(R.string.text_request_error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Only a refresh that is actually running gets finished, so a call after the layout has
     * already stopped is harmless.
     */
    private void finishRefresh(boolean success) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(success);
        }
    }

    /**
     * The header and the rows are rebound from the same object, and each load replaces every row.
     */
    private void bindQuestion(Question question) {
        this.question = question;
        header.bindQuestion(question);
        // The asker flag is passed through only to the refusal row.
        adapter.setNewData(buildItems(question, mode == MODE_MY_QUESTION));
    }

    /**
     * The rows under the header, in order: refusal info (when the question was refused), the
     * supplement requests, the answers, then the guidance notes.
     */
    static List<MultiItemEntity> buildItems(Question question, boolean myQuestion) {
        List<MultiItemEntity> items = new ArrayList<>();
        // A null question gives an empty list, which clears the rows.
        if (question == null) {
            return items;
        }
        // Null lists are skipped. For example, a question refused twice, with one supplement
        // request, null answers and three guidance notes, gives five rows: one refusal row, the
        // request, then the three notes.
        if (question.getRefuseTimes() > 0) {
            // There is a single refusal row no matter how many times the question was refused.
            items.add(new QuestionRefusalInfo(question, myQuestion));
        }
        if (question.getSupplementRequests() != null) {
            items.addAll(question.getSupplementRequests());
        }
        if (question.getAnswers() != null) {
            items.addAll(question.getAnswers());
        }
        if (question.getGuidances() != null) {
            items.addAll(question.getGuidances());
        }
        return items;
    }

    private void onItemClick(MultiItemEntity item) {
        // An answer row opens its thread with the augur who wrote it.
        if (item instanceof Answer && question != null) {
            Answer answer = (Answer) item;
            // Only readStatus 1 takes the pending route; any other value opens the ordinary asker
            // thread.
            if (mode == MODE_MY_QUESTION && answer.getReadStatus() == 1) {
                // A new answer opens in the mode that marks it read and offers its evaluation.
                QuestionAnswerActivity.launchForPendingQuestion(this, question.getId(), answer.getAugurId());
            } else if (mode == MODE_MY_QUESTION) {
                QuestionAnswerActivity.launchForMyQuestion(this, question.getId(), answer.getAugurId());
            } else {
                // View mode and answer mode both open the answer detail.
                QuestionAnswerActivity.launchForAnswerDetail(this, question.getId(), answer.getAugurId());
            }
        }
    }

    private void onItemChildClick(View view, MultiItemEntity item) {
        int id = view.getId();
        // Copy uses the request's content with a fixed clip label. If the clipboard service is
        // missing, copy does nothing.
        if (id == R.id.button_copy && item instanceof SupplementRequest) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("supplement",
                        ((SupplementRequest) item).getRequestContent()));
            }
        } else if (id == R.id.button_apply && item instanceof SupplementRequest && question != null) {
            // Answering a supplement request goes through the diviner's answer screen.
            IntentNavigator.Question.openAnswersQuestionList(this, question);
        } else if (id == R.id.button_refusal_detail && question != null) {
            // Matches on the button id alone, so this works from any row as long as a question has
            // loaded.
            RefuseActivity.Companion.startViewRefuse(this, question.getId());
        }
    }

    /**
     * Delegates entirely to onTopClick, so it shares that method's null check.
     */
    @Override
    public void onBackClick() {
        // The header asks for this when the augur can be replaced on a question already read.
        onTopClick();
    }

    @Override
    public void onHelpClick() {
        showPrompt(getString(R.string.question_payment_help), "question_payment_help");
    }

    @Override
    public void onTopClick() {
        // Does nothing before the first successful load.
        if (question != null) {
            IntentNavigator.User.openReplaceAugurList(this, toReplaceAugurQuestion(question));
        }
    }

    /**
     * What the replace-augur list needs to move this question to another augur: the question, its
     * augur, type, price and card count.
     */
    static ReplaceAugurQuestion toReplaceAugurQuestion(Question question) {
        // The fields are copied directly, and the question's reward amount is what the list
        // receives as its original price.
        ReplaceAugurQuestion replace = new ReplaceAugurQuestion();
        replace.setQuestionId(question.getId());
        replace.setOriginalAugurId(question.getAugurId());
        replace.setQuestionType(question.getQuestionType());
        replace.setOriginalPrice(question.getRewardAmount());
        replace.setRechargeType(question.getRechargeType());
        replace.setTarotCardCount(question.getTarotCardsCount());
        return replace;
    }

    @Override
    public void onFollowClick() {
        // The free-answer offer: the asker picks an augur they follow.
        IntentNavigator.User.openFollowList(this);
    }

    @Override
    public void onNoneClick() {
        // The prompt appears only when an evaluation exists, and its body is the evaluation's
        // comment text.
        if (question != null && question.getEvaluate() != null) {
            showPrompt(question.getEvaluate().getCommentContent(), "evaluate_detail");
        }
    }

    @Override
    public void loadImage(ImageView view, String url) {
        ImagePreview.INSTANCE.show(this, Uri.parse(url), view);
    }

    @Override
    public void onRefreshClick() {
        // Takes the same path as a pull: the refresh state is shown, then loadQuestion runs.
        refreshLayout.autoRefresh();
    }

    /**
     * The re-edited question text. RemoteData has no call to send it yet, so only the keyboard
     * closes; the text stays editable.
     */
    @Override
    public void onTagSelected(String content) {
        header.hideKeyboard();
    }

    @Override
    public void onPopupAction(PopupWindow popupWindow, String tag) {
        // The tag is ignored; every popup action only dismisses the window.
        popupWindow.dismiss();
    }

    @Override
    public void onShareClick() {
        // Sharing only hides the end-supplement view; nothing else happens here.
        header.hideEndSupplementView();
    }
}
