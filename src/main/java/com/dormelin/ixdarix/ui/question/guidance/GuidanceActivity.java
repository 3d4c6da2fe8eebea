/*
 * Screen where the user writes a guidance text for one question and sends it, or opens a refusal
 * flow instead. onCreate reads the question id, builds the views and wires throttled click
 * streams; submit checks the text before sendGuidance posts it through MessageCenterApi. After a
 * successful send, or an OK result from the refusal screen, events go out on the EventBus and the
 * user's question list is opened. The single pending request is kept in requestObserver so
 * onDestroy can dispose it.
 */
package com.dormelin.ixdarix.ui.question.guidance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.MessageCenterApi;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.event.GuidanceEvent;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.event.RefusalRequestAnswerEvent;
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseActivity;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;

import io.reactivex.observers.DisposableObserver;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class GuidanceActivity extends BaseActivity {
    /**
     * Registered in a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; onRefuseResult receives whatever the refusal screen returns.
     */
    public final ActivityResultLauncher<Intent> refuseLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onRefuseResult
            );

    public EditText inputEditText;
    public TextView counterView;

    public long questionId;
    public int maxLength;

    public InputMethodHelper inputMethodHelper;
    /**
     * Holds only the latest guidance request; each sendGuidance call replaces it.
     */
    public DisposableObserver requestObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields 0, which is treated as no question: the activity finishes before
        // any layout is set, so none of the view fields get assigned.
        this.questionId = getIntent().getLongExtra("question_id", 0);
        if (this.questionId == 0) {
            finish();
            return;
        }

        setContentView(2131492908);
        setupClickListeners();
        initViews();

        // initViews must run first, since inputEditText's grandparent view is handed to the status
        // bar helper.
        inputMethodHelper = new InputMethodHelper(this);
        inputMethodHelper.applyTransparentStatusBarCompat(this, (View) inputEditText.getParent().getParent());
    }

    @Override
    public void onDestroy() {
        // Disposing stops the pending callback from touching views or opening the question list
        // after the screen is gone.
        if (requestObserver != null && !requestObserver.isDisposed()) {
            requestObserver.dispose();
        }
        super.onDestroy();
    }

    private void setupClickListeners() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        View refuseButton = findViewById(R.id.button_refuse);
        RxToolbar.navigationClicks(toolbar)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The keyboard is hidden first and finish is delayed by 250 ms so the soft
                        // input can close before the activity goes away.
                        dismissWaitingDialog();

                        inputMethodHelper.showOrHideSoftInput(inputEditText, false);

                        inputEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 250);
                    }
                });
        // throttleFirst passes the first click and drops any others within 500 ms, so a double tap
        // opens the refusal screen once.
        RxView.clicks(refuseButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        openRefuse();
                    }
                });
    }

    private void onRefuseResult(ActivityResult result) {
        // Only RESULT_OK counts: the question list opens even when no data came back, but the
        // refusal event is posted only when data is present.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String questionId = data.getStringExtra("question_id");
                EventBus.getDefault().post(new RefusalRequestAnswerEvent(questionId));
            }
            openQuestion();
        }
    }

    public final void openRefuse() {
        RefuseActivity.Companion.startRefuseRequest(this, String.valueOf(questionId), refuseLauncher);
    }

    public final void openQuestion() {
        IntentNavigator.Question.openMyQuestionList(this);
    }

    public final void initViews() {
        inputEditText = findViewById(R.id.edit_text_content);
        counterView = findViewById(R.id.text_view_sum);
        View sendButton = findViewById(R.id.button_send);

        // maxLength must be read before the first updateCounter call, which subtracts from it.
        maxLength = getResources().getInteger(2131361796);

        // Shows the counter for text already in the field, because the watcher added below only
        // reacts to later edits.
        updateCounter(inputEditText.length());

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCounter(editable.length());
            }
        });

        RxView.clicks(sendButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        submit();
                    }
                });
    }

    public final void submit() {
        String content = inputEditText.getText().toString();
        // Empty input is dropped without any feedback.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Whitespace-only or one-character text, such as " a ", which trims to length 1, gets a
        // toast; the untrimmed content is what is sent.
        if (content.trim().length() < 2) {
            showToastRes(2131886567);
            return;
        }

        sendGuidance(content);
    }

    public final void sendGuidance(String content) {
        // The waiting dialog is closed again in both onNext and onError, so it never stays up
        // after a reply or failure.
        showWaiting();
        requestObserver = (DisposableObserver) MessageCenterApi.guidance(questionId, content)
                .subscribeWith(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        dismissWaitingDialog();

                        // baseResult goes to ResultHandler with two callbacks: onError toasts the
                        // given message, while onSuccess posts a GuidanceEvent for this question
                        // and a user info refresh before opening the question list.
                        new ResultHandler<>(baseResult, new ResultHandler.Callback() {
                            @Override
                            public void onError(String message) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                showToastRes(2131886963);

                                EventBus.getDefault().post(new GuidanceEvent(questionId));
                                EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());

                                openQuestion();
                            }
                        }).handle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or stream failures only close the dialog and print the trace;
                        // the user sees no message.
                        dismissWaitingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // Shows the remaining and maximum number of characters.
    public final void updateCounter(int length) {
        // The format receives the remaining count first and the maximum second; for example,
        // maxLength 500 with 120 typed characters passes 380 and 500.
        String counterText = String.format(
                Locale.getDefault(),
                getString(2131887038),
                maxLength - length,
                maxLength
        );
        counterView.setText(counterText);
    }
}
