/*
 * Builds and fills the header view of a question screen's list. initHeader inflates the layout
 * once, caches its child views, sends throttled clicks to the OnQuestionHeaderListener and adds
 * the header to the given adapter. bindQuestion then fills those views from a Question, based on
 * the three mode flags fixed at construction and on the question's payment, ask and question
 * types. Calls must follow that order, because most public methods and loadScreenshot use the
 * views and the Glide RequestManager that initHeader creates, and bindRewardBalance and
 * bindMarkColor also read the question stored by bindQuestion. User actions leave the class only
 * through listener callbacks, and the only write to the Question model is in bindRewardBalance.
 */
package com.dormelin.ixdarix.v3.ui.question.question;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.util.Dimension;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.v3.astrolabe.AstrolabeUtils;
import com.dormelin.ixdarix.v3.data.Astrolabe;
import com.dormelin.ixdarix.v3.data.AstrolabeData;
import com.dormelin.ixdarix.v3.data.Evaluate;
import com.dormelin.ixdarix.v3.data.Question;
import com.dormelin.ixdarix.v3.data.SupplementRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

class QuestionHeader {
    private Activity activity;
    /**
     * Fixed at construction; when true, bindQuestion skips the asker and answer blocks and only
     * fills the question-type content.
     */
    private boolean isPreview;
    /**
     * Checked before isAnswerMode, so if both flags are true only the asker branch runs.
     */
    private boolean isAskerMode;
    private boolean isAnswerMode;
    private OnQuestionHeaderListener listener;
    /**
     * Stays null unless bindQuestion takes the reedit branch; hideKeyboard checks for null, while
     * the reedit click handler uses the helper directly.
     */
    private InputMethodHelper inputMethodHelper;
    private View headerView;

    private View paymentContainer;
    private TextView paymentText;
    private TextView paymentSubText;
    private TextView rewardBalanceText;
    private TextView answeringCountText;
    private View answeringView;
    private View askPaymentView;
    private View freeAnswerView;
    private View supplementView;
    private TextView evaluateText;
    private View evaluateDetailView;
    private View endSupplementView;
    private ImageView markColorImage;
    private TextView astrolabeSummaryText;
    private ImageView screenshotImage;
    private TextView spreadNameText;
    private ViewStub astrolabeStub;
    /**
     * Null until the astrolabe stub is first inflated, then kept so later binds reuse the inflated
     * view.
     */
    private View astrolabeView;
    private EditText contentEditText;
    private View submitButton;
    private TextView reeditText;
    private View replaceAugurView;
    private TextView commentText;
    private View placeholderView;
    private View supplementStatusView;

    /**
     * Set by bindQuestion, even to null; bindRewardBalance and bindMarkColor read it without a
     * null check.
     */
    private Question question;
    /**
     * Created at the end of initHeader and used by loadScreenshot.
     */
    private RequestManager requestManager;

    /**
     * Only stores the arguments; no views exist until initHeader runs.
     */
    public QuestionHeader(Activity activity, boolean isPreview, boolean isAskerMode, boolean isAnswerMode, OnQuestionHeaderListener listener) {
        this.activity = activity;
        this.isPreview = isPreview;
        this.isAskerMode = isAskerMode;
        this.isAnswerMode = isAnswerMode;
        this.listener = listener;
    }

    /**
     * The helper is only created in the asker reedit branch of bindQuestion, so in other cases
     * this does nothing; it also does nothing when the content field lacks focus.
     */
    public void hideKeyboard() {
        if (inputMethodHelper != null && contentEditText.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(contentEditText, false);
        }
    }

    private String getString(int resId) {
        return activity.getString(resId);
    }

    /**
     * Counterpart of bindQuestion's answer-mode step, which shows this view when the
     * end-supplement request status is 1.
     */
    public void hideEndSupplementView() {
        endSupplementView.setVisibility(View.GONE);
    }

    /**
     * Undoes what a reedit click sets up: hides the submit and reedit controls and makes the
     * content field unfocusable again, so the reedit handler's focusable check would enable
     * editing once more.
     */
    public void disableEditing() {
        submitButton.setVisibility(View.GONE);
        reeditText.setVisibility(View.GONE);
        contentEditText.setFocusable(false);
        contentEditText.setFocusableInTouchMode(false);
    }

    /**
     * Copies the reward amount into the question's reward balance, so the balance shown equals the
     * amount; for example, an amount of "20" becomes a balance of "20". Type 1 uses the Alipay
     * reward string and types 2 to 4 share the generic one; any other type leaves the text
     * unchanged, though the free-answer view is still hidden.
     */
    public void bindRewardBalance() {
        freeAnswerView.setVisibility(View.GONE);
        question.setRewardBalance(question.getRewardAmount());
        switch (question.getPaymentType()) {
            case 1:
                rewardBalanceText.setText(String.format(getString(R.string.question_reward_alipay), question.getRewardBalance()));
                break;
            case 2:
                rewardBalanceText.setText(String.format(getString(R.string.question_reward), question.getRewardBalance()));
                break;
            case 3:
                rewardBalanceText.setText(String.format(getString(R.string.question_reward), question.getRewardBalance()));
                break;
            case 4:
                rewardBalanceText.setText(String.format(getString(R.string.question_reward), question.getRewardBalance()));
                break;
        }
    }

    /**
     * Shows the payment container, then fills it by payment type. Types 1 and 2 format the amount
     * and balance into the Alipay or generic strings. Type 4 shows a fixed in-app purchase label
     * and clears the sub text without touching the balance. Any other type, 3 included, leaves the
     * texts unchanged.
     */
    private void bindPaymentInfo() {
        paymentContainer.setVisibility(View.VISIBLE);
        switch (question.getPaymentType()) {
            case 1:
                paymentText.setText(String.format(getString(R.string.question_paid_alipay), question.getRewardAmount()));
                rewardBalanceText.setText(String.format(getString(R.string.question_reward_alipay), question.getRewardBalance()));
                break;
            case 2:
                paymentText.setText(String.format(getString(R.string.question_paid), question.getRewardAmount()));
                rewardBalanceText.setText(String.format(getString(R.string.question_reward), question.getRewardBalance()));
                break;
            case 4:
                paymentText.setText(R.string.question_paid_iap);
                paymentSubText.setText(null);
                break;
        }
    }

    /**
     * A null or empty color leaves the icon and its click handling untouched.
     */
    public void bindMarkColor() {
        if (TextUtils.isEmpty(question.getMarkColor())) {
            return;
        }
        // Each named color shows its icon and clears the click listener, which also removes the
        // listener an earlier RxView.clicks subscription installed, so a marked question no longer
        // opens the picker.
        switch (question.getMarkColor()) {
            case "gray":
                markColorImage.setImageResource(R.drawable.me_mark_gray);
                markColorImage.setOnClickListener(null);
                break;
            case "pink":
                markColorImage.setImageResource(R.drawable.me_mark_pink);
                markColorImage.setOnClickListener(null);
                break;
            case "blue":
                markColorImage.setImageResource(R.drawable.me_mark_blue);
                markColorImage.setOnClickListener(null);
                break;
            case "green":
                markColorImage.setImageResource(R.drawable.me_mark_green);
                markColorImage.setOnClickListener(null);
                break;
            case "yellow":
                markColorImage.setImageResource(R.drawable.me_mark_yellow);
                markColorImage.setOnClickListener(null);
                break;
            case "clean":
            default:
                // No color chosen yet: let the user pick one from a popup
                markColorImage.setImageResource(R.drawable.question_me_mark);

                // RxView.clicks installs its own click listener on the view, replacing whatever
                // listener was there. throttleFirst lets the first tap through and drops taps in
                // the following 500 ms.
                RxView.clicks(markColorImage).throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe(new ActionObserver<Object>() {
                            @Override
                            public void onNext(Object o) {
                                showMarkColorPopup();
                            }
                        });
        }
    }

    /**
     * Drops a full-width picker below the mark icon. The popup is focusable and accepts outside
     * touches, and it has a transparent background drawable, which together let a touch outside it
     * dismiss it.
     */
    private void showMarkColorPopup() {
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, because the popup supplies its own window.
        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(activity).inflate(R.layout.question_me_popup, null);
        View grayButton = contentView.findViewById(R.id.action_gray);
        View pinkButton = contentView.findViewById(R.id.action_pink);
        View blueButton = contentView.findViewById(R.id.action_blue);
        View greenButton = contentView.findViewById(R.id.action_green);
        View yellowButton = contentView.findViewById(R.id.action_yellow);

        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(markColorImage);

        // Each button passes the popup and a color name to the listener. Nothing here dismisses
        // the popup or updates the question, and the names are the same strings bindMarkColor
        // switches on.
        RxView.clicks(grayButton).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onPopupAction(popupWindow, "gray");
                    }
                });
        RxView.clicks(pinkButton).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onPopupAction(popupWindow, "pink");
                    }
                });
        RxView.clicks(blueButton).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onPopupAction(popupWindow, "blue");
                    }
                });
        RxView.clicks(greenButton).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onPopupAction(popupWindow, "green");
                    }
                });
        RxView.clicks(yellowButton).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onPopupAction(popupWindow, "yellow");
                    }
                });
    }

    /**
     * Stores the question before the null check, so a null clears the reference and returns,
     * leaving every view as the previous bind left it.
     */
    public void bindQuestion(final Question question) {
        this.question = question;
        if (question == null) {
            return;
        }

        // Preview skips both mode blocks, while the question-type section below runs in every
        // case.
        if (!isPreview) {
            if (isAskerMode) {
                // Most views in these blocks are only ever switched to VISIBLE, so their hidden
                // state comes from the layout or an earlier bind; the answering views are the
                // exception and are set both ways.
                bindPaymentInfo();
                if (this.question.getAnsweringCount() > 0) {
                    answeringCountText.setVisibility(View.VISIBLE);
                    answeringView.setVisibility(View.VISIBLE);
                } else {
                    answeringCountText.setVisibility(View.GONE);
                    answeringView.setVisibility(View.GONE);
                }

                // Reedit is offered only when the reedit status is 1 and no answer exists, with a
                // null list counting as empty. Creating the helper here is what the reedit click
                // handler and hideKeyboard rely on.
                if (this.question.getReeditSatatus() == 1 && (this.question.getAnswers() == null || this.question.getAnswers().isEmpty())) {
                    inputMethodHelper = new InputMethodHelper(activity);
                    reeditText.setText(Html.fromHtml(getString(R.string.question_reedit_show)));
                    reeditText.setVisibility(View.VISIBLE);
                }

                switch (this.question.getAskQuestionType()) {
                    case 1:
                    case 2:
                        // The balance must parse as a number, since Double.parseDouble throws on
                        // null or non-numeric text. For example, "0.00" with zero refusals and no
                        // answers shows the free-answer view, while "5" or one refusal does not.
                        if ((Double.parseDouble(this.question.getRewardBalance()) == 0 && this.question.getRefuseTimes() == 0) && (this.question.getAnswers() == null || this.question.getAnswers().isEmpty())) {
                            freeAnswerView.setVisibility(View.VISIBLE);
                        }

                        if (this.question.getReplaceAugurShowStatus() == 1) {
                            replaceAugurView.setVisibility(View.VISIBLE);

                            // For ask types 1 and 2, a question whose replace status is 1 and
                            // whose read status is 1 fires onBackClick immediately, during
                            // binding.
                            if (question.getReadStatus() == 1) {
                                listener.onBackClick();
                            }
                        }
                        break;
                    case 3:
                        // Ask type 3 shows the payment help view only for payment type 1; ask
                        // types other than 1 to 3 add nothing here.
                        if (question.getPaymentType() == 1) {
                            askPaymentView.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            } else if (isAnswerMode) {
                bindPaymentInfo();
                // A pending supplement request is one with status 0. The loop stops at the first
                // match, and a null or empty list leaves hasRequest false.
                List<SupplementRequest> supplementRequests = question.getSupplementRequests();
                boolean hasRequest = false;
                if (supplementRequests != null && !supplementRequests.isEmpty()) {
                    for (SupplementRequest request : supplementRequests) {
                        if (request.getSupplementRequestStatus() == 0) {
                            hasRequest = true;
                            break;
                        }
                    }
                }

                // The evaluation is dereferenced without a check, so an answer-mode question must
                // carry one.
                Evaluate evaluate = this.question.getEvaluate();
                supplementView.setVisibility(View.VISIBLE);
                // Scores 3, 2 and 1 get the negative style with their own labels, and only score 1
                // opens the detail view and shows a non-empty comment. Any other score, such as 0,
                // gets the positive style and also sets hasRequest.
                switch (evaluate.getScore()) {
                    case 3:
                        evaluateText.setBackgroundResource(R.drawable.btn_negative_default_round);
                        evaluateText.setText(R.string.question_evaluate_good);
                        break;
                    case 2:
                        evaluateText.setBackgroundResource(R.drawable.btn_negative_default_round);
                        evaluateText.setText(R.string.question_evaluate_middle);
                        break;
                    case 1:
                        evaluateText.setBackgroundResource(R.drawable.btn_negative_default_round);
                        evaluateText.setText(R.string.question_evaluate_bad);
                        evaluateDetailView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(evaluate.getCommentContent())) {
                            commentText.setVisibility(View.VISIBLE);
                            commentText.setText(evaluate.getCommentContent());
                        }
                        break;
                    default:
                        hasRequest = true;
                        evaluateText.setBackgroundResource(R.drawable.btn_positive_default_round);
                        evaluateText.setText(R.string.question_evaluate_none);
                        break;
                }

                // For an augur user, hasRequest overrides the score label. For example, score 2
                // with one status-0 request, or a score of 0, ends up showing the
                // waiting-for-supplement label and the status view. For other users the score
                // label stays.
                if (UserManager.isAugur()) {
                    if (hasRequest) {
                        evaluateText.setBackgroundResource(R.drawable.btn_positive_default_round);
                        evaluateText.setText(R.string.question_me_wait_supplement);
                        supplementStatusView.setVisibility(View.VISIBLE);
                    }
                }

                if (this.question.getEndSupplementRequestStatus() == 1) {
                    endSupplementView.setVisibility(View.VISIBLE);
                }

                // The mark color is only bound in answer mode.
                bindMarkColor();
            }
        }

        // Runs in every mode, preview included, and each path puts the question text into the
        // content field.
        switch (this.question.getQuestionType()) {
            case 1:
                // Type 1 shows getDiceResultOrTarotScreenshotUrl as text and takes its screenshot
                // from getDiceScreenshotUrl.
                spreadNameText.setText(this.question.getDiceResultOrTarotScreenshotUrl());

                if (!TextUtils.isEmpty(this.question.getDiceScreenshotUrl())) {
                    loadScreenshot(this.question.getDiceScreenshotUrl());
                }
                contentEditText.setText(question.getQuestionContent());
                break;
            case 2:
            case 4:
                // Types 2 and 4 show the spread name as text and use
                // getDiceResultOrTarotScreenshotUrl as the screenshot.
                spreadNameText.setText(this.question.getTarotSpreadName());

                if (!TextUtils.isEmpty(this.question.getDiceResultOrTarotScreenshotUrl())) {
                    loadScreenshot(this.question.getDiceResultOrTarotScreenshotUrl());
                }
                contentEditText.setText(question.getQuestionContent());
                break;
            case 3:
                // Without astrolabe JSON, the content is set and the method returns early; because
                // the switch is the last step, nothing else is skipped.
                if (TextUtils.isEmpty(this.question.getAstrolabeDataJson())) {
                    contentEditText.setText(question.getQuestionContent());
                    return;
                }

                AstrolabeData astrolabeData = new Gson().fromJson(this.question.getAstrolabeDataJson(), AstrolabeData.class);
                // A parse that yields null or an empty result shows no chart details, only the
                // content set after this block.
                if (astrolabeData != null && !astrolabeData.isEmpty()) {
                    astrolabeSummaryText.setVisibility(View.VISIBLE);
                    spreadNameText.setVisibility(View.GONE);

                    // Inflates only on the first bind, because an inflated ViewStub is removed
                    // from its parent and cannot be inflated again.
                    if (astrolabeView == null) {
                        astrolabeView = astrolabeStub.inflate();
                    }

                    TextView astrolabeNameText = (TextView) astrolabeView.findViewById(R.id.name);
                    TextView genderText = (TextView) astrolabeView.findViewById(R.id.gender);
                    TextView birthText = (TextView) astrolabeView.findViewById(R.id.birth);
                    TextView countryText = (TextView) astrolabeView.findViewById(R.id.country);
                    TextView provinceText = (TextView) astrolabeView.findViewById(R.id.province);
                    TextView cityText = (TextView) astrolabeView.findViewById(R.id.city);
                    TextView addressText = (TextView) astrolabeView.findViewById(R.id.address);
                    TextView timeText = (TextView) astrolabeView.findViewById(R.id.time);

                    // The first entry always fills the main block. Gender codes 0 and 1 and
                    // summer-time codes 0 and 1 pick labels; other codes leave the previous text.
                    Astrolabe astrolabe1 = astrolabeData.get(0);

                    astrolabeNameText.setText(astrolabe1.getFullName());
                    switch (astrolabe1.getGender()) {
                        case 0:
                            genderText.setText(R.string.common_gender_male);
                            break;
                        case 1:
                            genderText.setText(R.string.common_gender_female);
                            break;
                    }

                    birthText.setText(astrolabe1.getBirth());
                    countryText.setText(astrolabe1.getCountry());
                    provinceText.setText(astrolabe1.getProvince());
                    cityText.setText(astrolabe1.getCity());
                    addressText.setText(astrolabe1.getAddress());
                    switch (astrolabe1.getSummerTime()) {
                        case 0:
                            timeText.setText(R.string.common_time_normal);
                            break;
                        case 1:
                            timeText.setText(R.string.common_time_dst);
                            break;
                    }

                    // Falls back to 0 when the count cannot be parsed: null or "abc" leaves 0,
                    // while "2" gives 2. The value is passed to AstrolabeUtils.getPositionLabel.
                    int astrolabePosition = 0;
                    try {
                        astrolabePosition = Integer.parseInt(this.question.getAstrolabeQuestionsCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Exactly two entries fill the partner block from the second entry and request
                    // the label with false. Any other size, including three or more, requests it
                    // with true and shows only the first entry.
                    if (astrolabeData.size() == 2) {
                        astrolabeSummaryText.setText(AstrolabeUtils.getPositionLabel(activity, astrolabePosition, false));
                        View partnerInfoView = astrolabeView.findViewById(R.id.partner_info);
                        partnerInfoView.setVisibility(View.VISIBLE);

                        TextView partnerNameText = (TextView) partnerInfoView.findViewById(R.id.partner_name);
                        TextView parterGenderText = (TextView) partnerInfoView.findViewById(R.id.partner_gender);
                        TextView partnerBirthText = (TextView) partnerInfoView.findViewById(R.id.partner_birth);
                        TextView parCountryText = (TextView) partnerInfoView.findViewById(R.id.partner_country);
                        TextView parProvinceText = (TextView) partnerInfoView.findViewById(R.id.partner_province);
                        TextView parCityText = (TextView) partnerInfoView.findViewById(R.id.partner_city);
                        TextView parAddressText = (TextView) partnerInfoView.findViewById(R.id.partner_address);
                        TextView parTimeText = (TextView) partnerInfoView.findViewById(R.id.partner_time);

                        Astrolabe astrolabe2 = astrolabeData.get(1);
                        partnerNameText.setText(astrolabe2.getFullName());
                        switch (astrolabe2.getGender()) {
                            case 0:
                                parterGenderText.setText(R.string.common_gender_male);
                                break;
                            case 1:
                                parterGenderText.setText(R.string.common_gender_female);
                                break;
                        }

                        partnerBirthText.setText(astrolabe2.getBirth());
                        parCountryText.setText(astrolabe2.getCountry());
                        parProvinceText.setText(astrolabe2.getProvince());
                        parCityText.setText(astrolabe2.getCity());
                        parAddressText.setText(astrolabe2.getAddress());
                        switch (astrolabe2.getSummerTime()) {
                            case 0:
                                parTimeText.setText(R.string.common_time_normal);
                                break;
                            case 1:
                                parTimeText.setText(R.string.common_time_dst);
                                break;
                        }
                    } else {
                        astrolabeSummaryText.setText(AstrolabeUtils.getPositionLabel(activity, astrolabePosition, true));
                    }
                }

                contentEditText.setText(question.getQuestionContent());
                break;
            default:
                contentEditText.setText(question.getQuestionContent());
        }
    }

    /**
     * Shows the screenshot with an 8 dp top margin; the cast requires the parent to give this view
     * MarginLayoutParams.
     */
    private void loadScreenshot(final String url) {
        screenshotImage.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) screenshotImage.getLayoutParams();
        params.topMargin = Dimension.dpToPx(8.0F);
        screenshotImage.setLayoutParams(params);

        // Copies the listener to a final local for the inner class. Each call subscribes again,
        // and the newest RxView listener replaces the old one, so a tap opens the URL from the
        // latest load.
        final OnQuestionHeaderListener liListener = listener;
        RxView.clicks(screenshotImage).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        liListener.loadImage(screenshotImage, url);
                    }
                });

        // DATA caches the fetched source data on disk rather than the decoded result, and the
        // cross-fade animates the image in. requestManager exists only after initHeader.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        requestManager.asDrawable()
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .load(url)
                .into(screenshotImage);
    }

    /**
     * Runs once: a later call returns immediately, so its adapter argument is ignored and the
     * header is not added again.
     */
    public void initHeader(BaseQuickAdapter similarAdapter) {
        if (headerView != null) {
            return;
        }

        headerView = LayoutInflater.from(activity).inflate(R.layout.question_question_header, null);

        paymentContainer = headerView.findViewById(R.id.payment_container);
        paymentText = (TextView) headerView.findViewById(R.id.payment);
        paymentSubText = (TextView) headerView.findViewById(R.id.payment_deserve);
        rewardBalanceText = (TextView) headerView.findViewById(R.id.reward_balance);
        answeringCountText = (TextView) headerView.findViewById(R.id.answering_count);
        answeringView = headerView.findViewById(R.id.answering);
        askPaymentView = headerView.findViewById(R.id.ask_payment);
        freeAnswerView = headerView.findViewById(R.id.free_answer);
        supplementView = headerView.findViewById(R.id.supplement);
        evaluateText = (TextView) headerView.findViewById(R.id.evaluate_title);
        evaluateDetailView = headerView.findViewById(R.id.evaluate_detail);
        endSupplementView = headerView.findViewById(R.id.end_supplement);
        markColorImage = (ImageView) headerView.findViewById(R.id.mark_color_image);
        astrolabeSummaryText = (TextView) headerView.findViewById(R.id.astrolabe_summary);
        screenshotImage = (ImageView) headerView.findViewById(R.id.screenshot);
        spreadNameText = (TextView) headerView.findViewById(R.id.spread_name);
        astrolabeStub = (ViewStub) headerView.findViewById(R.id.astrolabe_stub);
        contentEditText = (EditText) headerView.findViewById(R.id.content);
        submitButton = headerView.findViewById(R.id.action_submit);
        reeditText = (TextView) headerView.findViewById(R.id.reedit_show);
        replaceAugurView = headerView.findViewById(R.id.replace_augur_view);
        commentText = (TextView) headerView.findViewById(R.id.comment);
        placeholderView = headerView.findViewById(R.id.placeholder);
        supplementStatusView = headerView.findViewById(R.id.supplement_status);

        // Each click below is throttled to the first tap per 500 ms and forwarded to one listener
        // callback. These subscriptions are made once, because the guard above stops a second run.
        RxView.clicks(askPaymentView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onHelpClick();
                    }
                });
        RxView.clicks(freeAnswerView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onFollowClick();
                    }
                });
        RxView.clicks(replaceAugurView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onTopClick();
                    }
                });
        RxView.clicks(supplementStatusView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onRefreshClick();
                    }
                });
        RxView.clicks(endSupplementView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onShareClick();
                    }
                });
        RxView.clicks(evaluateDetailView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onNoneClick();
                    }
                });
        // Reads the field's text when the button is clicked, not when the header is built, and
        // passes it to onTagSelected.
        RxView.clicks(submitButton).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        String tags = contentEditText.getText().toString();
                        listener.onTagSelected(tags);
                    }
                });
        RxView.clicks(reeditText).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Acts only while the field is not focusable. It makes the field
                        // focusable, focuses it, moves the cursor to the end and opens the
                        // keyboard through the helper bindQuestion created, then hides the reedit
                        // text.
                        if (!contentEditText.hasFocusable()) {
                            submitButton.setVisibility(View.VISIBLE);
                            contentEditText.setFocusable(true);
                            contentEditText.setFocusableInTouchMode(true);
                            contentEditText.requestFocus();
                            contentEditText.setSelection(contentEditText.getText().length());
                            inputMethodHelper.showOrHideSoftInput(contentEditText, true);
                            reeditText.setVisibility(View.GONE);
                        }
                    }
                });

        // The header is added before requestManager is created, so bindQuestion must not run until
        // this method has returned.
        similarAdapter.addHeaderView(headerView);

        requestManager = Glide.with(activity);
    }
}
