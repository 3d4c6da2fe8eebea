/*
 * Fills the header of a question-and-answer list with an augur's profile and the question being
 * answered. addHeaderView must run first. It inflates the layout once, looks up every view, wires
 * the share and favorite clicks, creates the Glide request manager and adds the header to the
 * given adapter. bindAugur then renders the profile, certifications, skills, applause rate, gender
 * and permissions, and draws the follow and mark buttons from the augur's status fields;
 * refreshFollow and refreshMark redraw those two buttons later. bindQuestion shows the star rating
 * of the answer whose augur id matches augurId, then the dice, tarot or astrolabe details for the
 * question type, then the question text. Taps go to the listener, throttled to one per 500 ms.
 */
package com.dormelin.ixdarix.v3.ui.question.answer;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.util.Dimension;
import com.dormelin.ixdarix.v3.astrolabe.AstrolabeUtils;
import com.dormelin.ixdarix.v3.data.Answer;
import com.dormelin.ixdarix.v3.data.Astrolabe;
import com.dormelin.ixdarix.v3.data.AstrolabeData;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.Question;
import com.dormelin.ixdarix.v3.ui.augur.AugurCertification;
import com.dormelin.ixdarix.v3.ui.augur.AugurCertificationAdapter;
import com.dormelin.ixdarix.v3.ui.augur.SpecialSkillAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * All state lives in public fields: the views stay null until addHeaderView, and augur and
 * question hold whatever was last bound, null included.
 */
class QuestionAnswerHeader {
    /**
     * Supplies strings, the layout inflater, the layout managers for both lists and the lifecycle
     * for Glide.
     */
    public FragmentActivity activity;

    /**
     * Compared with each answer's augur id in bindQuestion to pick which answer's score the stars
     * show.
     */
    public String augurId;

    /**
     * When true, the follow and mark buttons are never updated and the cat coins entry is never
     * shown.
     */
    public boolean readOnly;

    /**
     * When true, the primary badge of each astrolabe chart is hidden; otherwise it is shown.
     */
    public boolean hideAstrolabeBadge;

    /**
     * Receives the share, favorite, history, detail and screenshot taps; it is called directly, so
     * it must be non-null once clicks are wired.
     */
    public OnQuestionAnswerHeaderListener listener;

    /**
     * Last augur passed to bindAugur; updateFollowButton and updateMarkButton read its status
     * fields, so it must be non-null when they run unless readOnly is set.
     */
    public Augur augur;

    public Question question;

    public View headerView;

    public ImageView avatarView;

    public TextView nicknameView;

    public TextView labelView;

    public TextView applauseView;

    public TextView followView;

    public TextView fansCountView;

    public View consultView;

    public ImageView markView;

    public View catCoinsView;

    public TextView genderView;

    public TextView permissionsView;

    public RecyclerView certificationList;

    public RecyclerView skillList;

    public ImageView firstStarView;

    public ImageView secondStarView;

    public ImageView thirdStarView;

    public TextView tarotSpreadView;

    public TextView astrolabeCountView;

    public ImageView screenshotView;

    public TextView contentView;

    /**
     * Null until the first astrolabe question is bound, then it holds the inflated stub so later
     * binds reuse it.
     */
    public View astrolabeView;

    public ViewStub astrolabeStub;

    /**
     * Created in addHeaderView with Glide.with(activity), so image loads follow the activity's
     * lifecycle; it is null before that call.
     */
    public RequestManager requestManager;

    /**
     * Shared by every avatar load: a placeholder while loading, a circular crop, and
     * DiskCacheStrategy.DATA, which caches the downloaded source data rather than the transformed
     * image.
     */
    public RequestOptions avatarOptions = new RequestOptions()
            .placeholder(R.drawable.img_avatar_placeholder)
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.DATA);

    /**
     * Only stores the arguments; no views exist until addHeaderView runs.
     */
    public QuestionAnswerHeader(FragmentActivity activity,
                         String augurId,
                         boolean readOnly,
                         boolean hideAstrolabeBadge,
                         OnQuestionAnswerHeaderListener listener) {
        this.activity = activity;
        this.augurId = augurId;
        this.readOnly = readOnly;
        this.hideAstrolabeBadge = hideAstrolabeBadge;
        this.listener = listener;
    }

    /**
     * Builds the permission prefix followed by the enabled kinds in the fixed order dice,
     * astrolabe, tarot. A flag counts only when it equals 1. With dice and tarot enabled the
     * result is prefix + dice + '、' + tarot; with none enabled, the unfilled text follows the
     * prefix instead.
     */
    public final CharSequence buildPermissionSummary(Augur augur) {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.question_answer_permission_label));

        List<String> labels = new ArrayList<>();

        if (augur.getAstroDicePermission() == 1) {
            labels.add(getString(R.string.team_type_dice));
        }

        if (augur.getAstrolabePermission() == 1) {
            labels.add(getString(R.string.team_type_astrolabe));
        }

        if (augur.getTarotPermission() == 1) {
            labels.add(getString(R.string.team_type_tarot));
        }

        if (labels.size() == 0) {
            builder.append(getString(R.string.unfilled));
        } else {
            for (int i = 0; i < labels.size(); i++) {
                builder.append(labels.get(i));
                // The separator goes only between names, so a single name has none after it.
                if (i != labels.size() - 1) builder.append("、");
            }
        }

        return builder.toString();
    }

    /**
     * Resolves a string resource through the activity, so the activity must be non-null.
     */
    public final String getString(int id) {
        return activity.getString(id);
    }

    /**
     * Redraws the follow button from the bound augur's current follow status; call it after that
     * status changes.
     */
    public void refreshFollow() {
        updateFollowButton();
    }

    /**
     * Redraws the mark button from the bound augur's current mark status.
     */
    public void refreshMark() {
        updateMarkButton();
    }

    /**
     * Needs addHeaderView first, because it uses the views and requestManager. A null augur is
     * stored and nothing is drawn.
     */
    public void bindAugur(Augur augur) {
        this.augur = augur;
        if (this.augur == null) return;

        requestManager.asDrawable()
                .apply(avatarOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .load(this.augur.getAvatarUrl())
                .into(avatarView);

        nicknameView.setText(this.augur.getNickname());

        List<AugurCertification> certifications = new ArrayList<>();
        String certificateString = this.augur.getCertificate();

        // Comma-separated entries, each optionally split by '-' into two parts
        if (!TextUtils.isEmpty(certificateString)) {
            String[] certificates = certificateString.split(",");

            for (String certificate : certificates) {
                String[] params = certificate.split("-");

                // An entry without '-' gets a null second part. With more than one '-', only the
                // first two parts are kept, so 'a-b-c' gives ('a', 'b'). An empty entry between
                // two commas gives a certification with an empty first part.
                if (params.length == 1) {
                    certifications.add(new AugurCertification(params[0], null));
                } else {
                    certifications.add(new AugurCertification(params[0], params[1]));
                }
            }
        }

        // A new adapter and layout manager are set on every bind. Nested scrolling is off, so the
        // inner list does not scroll on its own inside the outer list.
        AugurCertificationAdapter certificationAdapter = new AugurCertificationAdapter(certifications);
        certificationList.setLayoutManager(new LinearLayoutManager(activity));
        certificationList.setNestedScrollingEnabled(false);
        certificationList.setAdapter(certificationAdapter);

        // The skills are the comma-separated parts of the skill string; a null or empty string
        // gives an empty list.
        List<String> specialSkills = new ArrayList<>();

        if (!TextUtils.isEmpty(this.augur.getSpecialSkills())) {
            Collections.addAll(specialSkills, this.augur.getSpecialSkills().split(","));
        }

        SpecialSkillAdapter specialSkillAdapter = new SpecialSkillAdapter(specialSkills);
        skillList.setLayoutManager(new LinearLayoutManager(activity));
        skillList.setNestedScrollingEnabled(false);
        skillList.setAdapter(specialSkillAdapter);

        // A null or empty label shows the unfilled text.
        if (TextUtils.isEmpty(this.augur.getLabel())) {
            labelView.setText(getString(R.string.unfilled));
        } else {
            labelView.setText(this.augur.getLabel());
        }

        // Rounds the rate up, away from zero, to two decimals, then scales it to a whole percent.
        // For example, a rate of 0.923 becomes 0.93 and then 93.
        int applausePercent = new BigDecimal(this.augur.getApplauseRate())
                .setScale(2, RoundingMode.UP)
                .multiply(new BigDecimal(100))
                .intValue();

        String applauseText = String.format(getString(R.string.question_answer_applause), applausePercent);
        applauseView.setText(applauseText);

        fansCountView.setText(this.augur.getFansCount());

        // The cat coins entry appears only when the header is not read-only and the selling number
        // parses to a value above 0. A non-numeric value is caught and logged, and the entry is
        // left as it was.
        if (!readOnly && !TextUtils.isEmpty(this.augur.getCatCoinsSellingNumber())) {
            try {
                int catCoinsSellingNumber = Integer.parseInt(this.augur.getCatCoinsSellingNumber());

                if (catCoinsSellingNumber > 0) {
                    catCoinsView.setVisibility(View.VISIBLE);
                    RxView.clicks(catCoinsView)
                            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new ActionObserver<Object>() {
                                @Override
                                public void onNext(Object value) {
                                    listener.onHistoryClick();
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 0 shows male, 1 female, and any other value the third gender text.
        switch (this.augur.getGender()) {
            case 0:
                genderView.setText(R.string.augur_profile_gender_male);
                break;
            case 1:
                genderView.setText(R.string.augur_profile_gender_female);
                break;
            default:
                genderView.setText(R.string.augur_profile_gender_third);
                break;
        }

        // The follow and mark buttons are drawn last, after augur has been set.
        permissionsView.setText(buildPermissionSummary(this.augur));
        updateMarkButton();
        updateFollowButton();
    }

    /**
     * Does nothing when read-only. A follow status of 1 shows the un-favorite text with the filled
     * icon at the start; any other value shows the favorite text with the empty icon.
     */
    public final void updateFollowButton() {
        if (readOnly) return;

        if (augur.getFollowStatus() == 1) {
            followView.setText(R.string.question_answer_un_favorite);
            followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_favorite_on, 0, 0, 0);
        } else {
            followView.setText(R.string.question_answer_favorite);
            followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_favorite_off, 0, 0, 0);
        }
    }

    /**
     * Does nothing when read-only; otherwise it makes the mark visible. Status 1 shows the on icon
     * and clears the click listener. Any other value shows the off icon and sends throttled taps
     * to onDetailClick.
     */
    public final void updateMarkButton() {
        if (readOnly) return;

        markView.setVisibility(View.VISIBLE);

        if (augur.getMarkStatus() == 1) {
            markView.setImageResource(R.drawable.icon_mark_on);
            markView.setOnClickListener(null);
        } else {
            markView.setImageResource(R.drawable.icon_mark_off);
            RxView.clicks(markView)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object object) {
                            listener.onDetailClick();
                        }
                    });
        }
    }

    /**
     * Needs addHeaderView first, and returns after storing a null question. The stars come from
     * the answer whose augur id equals augurId. With no such answer, or a score outside 0 to 3,
     * the stars keep their earlier images. A score of 2, for example, lights the first and second
     * stars.
     */
    public void bindQuestion(Question question) {
        this.question = question;
        if (question == null) return;

        List<Answer> answers = question.getAnswers();
        Answer answer = null;

        if (answers != null && !answers.isEmpty()) {
            for (Answer item : answers) {
                // TextUtils.equals treats two nulls as equal, and the first match wins.
                if (TextUtils.equals(item.getAugurId(), augurId)) {
                    answer = item;
                    break;
                }
            }

            if (answer != null) {
                switch (answer.getScore()) {
                    case 0:
                        firstStarView.setImageResource(R.drawable.star_first_off);
                        secondStarView.setImageResource(R.drawable.star_second_off);
                        thirdStarView.setImageResource(R.drawable.star_third_off);
                        break;
                    case 1:
                        firstStarView.setImageResource(R.drawable.star_first_on);
                        secondStarView.setImageResource(R.drawable.star_second_off);
                        thirdStarView.setImageResource(R.drawable.star_third_off);
                        break;
                    case 2:
                        firstStarView.setImageResource(R.drawable.star_first_on);
                        secondStarView.setImageResource(R.drawable.star_second_on);
                        thirdStarView.setImageResource(R.drawable.star_third_off);
                        break;
                    case 3:
                        firstStarView.setImageResource(R.drawable.star_first_on);
                        secondStarView.setImageResource(R.drawable.star_second_on);
                        thirdStarView.setImageResource(R.drawable.star_third_on);
                        break;
                }
            }
        }

        // Type 1 writes getDiceResultOrTarotScreenshotUrl into the spread view and loads the dice
        // screenshot if one is present. Type 3 draws the astrolabe charts, and types 2 and 4 use
        // the tarot fields. Any other type only sets the question text below.
        switch (this.question.getQuestionType()) {
            case 1:
                tarotSpreadView.setText(this.question.getDiceResultOrTarotScreenshotUrl());
                if (!TextUtils.isEmpty(this.question.getDiceScreenshotUrl())) {
                    loadScreenshot(this.question.getDiceScreenshotUrl());
                }
                break;
            case 3:
                // Without astrolabe JSON, the question text is set here and the method returns
                // early, skipping the shared line at the end.
                if (TextUtils.isEmpty(this.question.getAstrolabeDataJson())) {
                    contentView.setText(this.question.getQuestionContent());
                    return;
                }

                Gson gson = new Gson();
                AstrolabeData astrolabeData = gson.fromJson(this.question.getAstrolabeDataJson(), AstrolabeData.class);
                // Null or empty data breaks out of the switch, so only the question text is set.
                if (astrolabeData == null || astrolabeData.isEmpty()) break;

                astrolabeCountView.setVisibility(View.VISIBLE);
                tarotSpreadView.setVisibility(View.GONE);

                // A ViewStub can be inflated only once, so the first inflation is kept in
                // astrolabeView and reused on later binds.
                if (astrolabeView == null) {
                    astrolabeView = astrolabeStub.inflate();
                }

                TextView fullNameView = astrolabeView.findViewById(R.id.full_name);
                // This local shadows the genderView field, so only the chart's gender view is set
                // here.
                TextView genderView = astrolabeView.findViewById(R.id.gender_1);
                TextView birthView = astrolabeView.findViewById(R.id.birth);
                TextView countryView = astrolabeView.findViewById(R.id.country);
                TextView provinceView = astrolabeView.findViewById(R.id.province);
                TextView cityView = astrolabeView.findViewById(R.id.city);
                TextView addressView = astrolabeView.findViewById(R.id.address);
                TextView codeSystemView = astrolabeView.findViewById(R.id.daylight_saving_time);
                ImageView primaryBadgeView = astrolabeView.findViewById(R.id.primary);

                // The first chart is always filled in; the second only in the two-chart branch
                // below.
                Astrolabe astrolabe1 = astrolabeData.get(0);

                fullNameView.setText(astrolabe1.getFullName());

                // Only 0 and 1 set text; any other gender leaves the view's earlier text.
                switch (astrolabe1.getGender()) {
                    case 0:
                        genderView.setText(R.string.augur_profile_gender_male);
                        break;
                    case 1:
                        genderView.setText(R.string.augur_profile_gender_female);
                        break;
                }

                birthView.setText(astrolabe1.getBirth());
                countryView.setText(astrolabe1.getCountry());
                provinceView.setText(astrolabe1.getProvince());
                cityView.setText(astrolabe1.getCity());
                addressView.setText(astrolabe1.getAddress());

                // Only summer time values 0 and 1 pick a text; other values leave the view
                // unchanged.
                switch (astrolabe1.getSummerTime()) {
                    case 0:
                        codeSystemView.setText(R.string.astrolabe_summer_time_unit);
                        break;
                    case 1:
                        codeSystemView.setText(R.string.astrolabe_summer_time_year);
                        break;
                }

                // Stays 0 when the count string is not a valid integer, because the parse
                // exception is caught and logged.
                int questionCount = 0;

                try {
                    questionCount = Integer.parseInt(this.question.getAstrolabeQuestionsCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!hideAstrolabeBadge) {
                    primaryBadgeView.setVisibility(View.VISIBLE);
                } else {
                    primaryBadgeView.setVisibility(View.GONE);
                }

                // A second chart is shown only when exactly two are present
                if (astrolabeData.size() == 2) {
                    astrolabeCountView.setText(AstrolabeUtils.getPositionLabel(activity, questionCount, false));

                    // The second chart block sits inside the inflated stub and is made visible
                    // here.
                    View view2 = astrolabeView.findViewById(R.id.astrolabe_2);
                    view2.setVisibility(View.VISIBLE);

                    TextView fullName2View = view2.findViewById(R.id.full_name_2);
                    TextView gender2View = view2.findViewById(R.id.gender_2);
                    TextView birth2View = view2.findViewById(R.id.birth_2);
                    TextView country2View = view2.findViewById(R.id.country_2);
                    TextView province2View = view2.findViewById(R.id.province_2);
                    TextView city2View = view2.findViewById(R.id.city_2);
                    TextView address2View = view2.findViewById(R.id.address_2);
                    TextView codeSystem2View = view2.findViewById(R.id.daylight_saving_time_2);
                    ImageView primary2BadgeView = view2.findViewById(R.id.primary_2);

                    Astrolabe astrolabe2 = astrolabeData.get(1);

                    fullName2View.setText(astrolabe2.getFullName());

                    switch (astrolabe2.getGender()) {
                        case 0:
                            gender2View.setText(R.string.augur_profile_gender_male);
                            break;
                        case 1:
                            gender2View.setText(R.string.augur_profile_gender_female);
                            break;
                    }

                    birth2View.setText(astrolabe2.getBirth());
                    country2View.setText(astrolabe2.getCountry());
                    province2View.setText(astrolabe2.getProvince());
                    city2View.setText(astrolabe2.getCity());
                    address2View.setText(astrolabe2.getAddress());

                    switch (astrolabe2.getSummerTime()) {
                        case 0:
                            codeSystem2View.setText(R.string.astrolabe_summer_time_unit);
                            break;
                        case 1:
                            codeSystem2View.setText(R.string.astrolabe_summer_time_year);
                            break;
                    }

                    if (!hideAstrolabeBadge) {
                        primary2BadgeView.setVisibility(View.VISIBLE);
                    } else {
                        primary2BadgeView.setVisibility(View.GONE);
                    }
                } else {
                    // Reached with one chart or with three or more; only the first chart is filled
                    // in.
                    astrolabeCountView.setText(AstrolabeUtils.getPositionLabel(activity, questionCount, true));
                }
                break;
            // Types 2 and 4 show the spread name and, when it is not empty, load
            // getDiceResultOrTarotScreenshotUrl as the screenshot.
            case 2:
            case 4:
                tarotSpreadView.setText(this.question.getTarotSpreadName());
                if (!TextUtils.isEmpty(this.question.getDiceResultOrTarotScreenshotUrl())) {
                    loadScreenshot(this.question.getDiceResultOrTarotScreenshotUrl());
                }
                break;
        }

        // Reached after every switch branch except the early return for type 3 without JSON.
        contentView.setText(this.question.getQuestionContent());
    }

    /**
     * Shows the screenshot view with a top margin of 8 dp, converted through Dimension.dpToPx. It
     * then forwards throttled taps, with the view and url, to loadHeaderImage, and loads the image
     * with a cross-fade. Unlike the avatar load, it uses no placeholder and no crop.
     */
    public final void loadScreenshot(final String url) {
        screenshotView.setVisibility(View.VISIBLE);

        // The cast requires the screenshot's parent to give it margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) screenshotView.getLayoutParams();
        layoutParams.topMargin = Dimension.dpToPx(8.0F);
        screenshotView.setLayoutParams(layoutParams);

        RxView.clicks(screenshotView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        listener.loadHeaderImage(screenshotView, url);
                    }
                });

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);

        requestManager.asDrawable()
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .load(url)
                .into(screenshotView);
    }

    /**
     * Runs only once: a later call returns at once because headerView is already set, so the
     * views, click subscriptions and request manager are created only the first time. It must run
     * before bindAugur, bindQuestion or any button update.
     */
    public void addHeaderView(BaseQuickAdapter adapter) {
        if (headerView != null) return;

        // Inflated with a null parent; the adapter attaches it at the end of this method.
        headerView = activity.getLayoutInflater().inflate(R.layout.header_question_answer, null);
        avatarView = headerView.findViewById(R.id.avatar);
        followView = headerView.findViewById(R.id.follow);
        applauseView = headerView.findViewById(R.id.applause);
        markView = headerView.findViewById(R.id.mark);
        consultView = headerView.findViewById(R.id.consult);
        fansCountView = headerView.findViewById(R.id.fans_count);
        nicknameView = headerView.findViewById(R.id.nickname);
        catCoinsView = headerView.findViewById(R.id.cat_coins);
        labelView = headerView.findViewById(R.id.label);
        genderView = headerView.findViewById(R.id.gender);
        permissionsView = headerView.findViewById(R.id.permissions);
        certificationList = headerView.findViewById(R.id.certification_list);
        skillList = headerView.findViewById(R.id.skill_list);
        firstStarView = headerView.findViewById(R.id.first_star);
        secondStarView = headerView.findViewById(R.id.second_star);
        thirdStarView = headerView.findViewById(R.id.third_star);
        tarotSpreadView = headerView.findViewById(R.id.tarot_spread_name);
        astrolabeCountView = headerView.findViewById(R.id.astrolabe_count);
        screenshotView = headerView.findViewById(R.id.screenshot);
        contentView = headerView.findViewById(R.id.content);
        astrolabeStub = headerView.findViewById(R.id.astrolabe_stub);

        // Consult taps go to onShareClick and follow taps to onFavoriteClick. Each stream drops
        // taps that come within 500 ms of the one it passed on.
        RxView.clicks(consultView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onShareClick();
                    }
                });

        RxView.clicks(followView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        listener.onFavoriteClick();
                    }
                });

        // Set before the header is added, so image loads in later binds have a request manager.
        requestManager = Glide.with(activity);

        adapter.addHeaderView(headerView);
    }
}
