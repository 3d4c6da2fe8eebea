/*
 * Lets the asker raise the bounty on the question passed in the intent. submit checks that the
 * typed amount is a positive decimal and sends it with the question id to addQuestionBounty. The
 * response chooses how the flow ends: either the payment method dialog opens for the returned
 * order and completion waits for its callback with PAYMENT_TAG, or completion happens at once.
 * Both routes end in onBountyPaid, which shows a toast, posts the event on the default EventBus
 * and closes the screen.
 */
package com.dormelin.ixdarix.v3.ui.question.additional;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.event.AdditionalBountyEvent;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.OnPaymentMethodListener;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodArgs;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment;
import com.dormelin.ixdarix.v3.data.PaymentResult;
import com.dormelin.ixdarix.v3.data.Question;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

/**
 * Adds bounty to one of the asker's questions (extra "question"). The addition is paid like an
 * ask: from the wallet when it covers it, otherwise through the payment method dialog for the
 * returned order. Once paid, AdditionalBountyEvent is posted and the screen closes.
 */
@AndroidEntryPoint
public class AdditionalBountyActivity extends Hilt_AdditionalBountyActivity implements OnPaymentMethodListener {

    /**
     * start and onCreate share this key; the Question travels in the intent as a parcelable under
     * it.
     */
    static final String EXTRA_QUESTION = "question";
    /**
     * Given to the payment dialog with the order id and checked in onPaymentMethodSelected, so
     * only callbacks for this flow count as completion.
     */
    static final String PAYMENT_TAG = "additional_bounty";

    /**
     * Set once in onCreate from the intent. Its id is what submit sends, and its reward amount is
     * shown as the current bounty.
     */
    private Question question;
    private EditText amountInput;

    /**
     * The Question goes straight into the intent extras, so it must be parcelable for onCreate to
     * read it back.
     */
    public static void start(Activity activity, Question question) {
        Intent intent = new Intent(activity, AdditionalBountyActivity.class);
        intent.putExtra(EXTRA_QUESTION, question);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        question = getIntent().getParcelableExtra(EXTRA_QUESTION);
        // With no question there is nothing to add to, so the screen closes before any layout or
        // listener is set. Because of this, submit can rely on question being non-null.
        if (question == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_additional_bounty);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView current = findViewById(R.id.additional_bounty_current);
        // An empty reward is shown as "0". For example, a question with no reward reads as a
        // current bounty of 0.
        current.setText(getString(R.string.additional_bounty_current,
                TextUtils.isEmpty(question.getRewardAmount()) ? "0" : question.getRewardAmount()));
        amountInput = findViewById(R.id.additional_bounty_amount);
        Button submit = findViewById(R.id.additional_bounty_submit);
        submit.setOnClickListener(v -> submit());
    }

    /** Only a positive decimal amount is sent; anything else shows a hint and sends nothing. */
    void submit() {
        String amount = amountInput.getText().toString().trim();
        BigDecimal value;
        // Text that will not parse, including empty input, becomes zero and falls into the same
        // rejection as a negative amount. For example, "abc" gives ZERO and shows the hint, while
        // "12.50" is sent as 12.50.
        try {
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        // signum is 0 or -1 for 0, 0.00 and negative input, so all of them are rejected here.
        if (value.signum() <= 0) {
            showToastRes(R.string.additional_bounty_invalid);
            return;
        }

        // doFinally closes this waiting dialog after success, after an error, and when the request
        // is disposed because the activity was destroyed.
        showWaiting();
        // toPlainString keeps exponent notation out of the request; input "1E+2" is sent as "100".
        // bindUntilEvent(DESTROY) drops the request if the screen goes away first.
        RemoteData.Question.addQuestionBounty(question.getId(), value.toPlainString())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(this::dismissWaitingDialog)
                .subscribe(new DefaultObserver<RemoteResult<PaymentResult>>() {
                    @Override
                    public void onNext(RemoteResult<PaymentResult> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<PaymentResult>() {
                            @Override
                            public void onResult(PaymentResult data) {
                                // A null payload, or one that does not ask for a new payment
                                // method, counts as paid straight away.
                                if (data != null && data.isUseNewPaymentMethod()) {
                                    // The dialog gets the order id and PAYMENT_TAG. Its outcome
                                    // comes back through onPaymentMethodSelected, so the screen
                                    // stays open until then.
                                    PaymentMethodDialogFragment.Companion
                                            .newInstance(new PaymentMethodArgs(data.getOrderId(), PAYMENT_TAG))
                                            .show(getSupportFragmentManager(), "PaymentMethodDialogFragment");
                                } else {
                                    onBountyPaid();
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                // A failure reported by the server only shows its message. The
                                // screen stays open so the user can try again.
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows the throwable's own message, which may be null.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Any payment dialog can call this method. Tags other than PAYMENT_TAG are ignored here.
     */
    @Override
    public void onPaymentMethodSelected(String orderId, String tag) {
        if (PAYMENT_TAG.equals(tag)) {
            onBountyPaid();
        }
    }

    /**
     * The only success exit. The event is posted before finish, so it goes out even though the
     * screen is closing.
     */
    private void onBountyPaid() {
        showToastRes(R.string.additional_bounty_success);
        EventBus.getDefault().post(new AdditionalBountyEvent());
        finish();
    }
}
