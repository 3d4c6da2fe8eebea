/*
 * Hosts one question-asking screen. Static starters pack the question kind, the ask mode and their
 * payloads into intent extras. onCreate reads them back into fields, and each later step passes
 * those fields unchanged to AskQuestionFragment in R.id.main_layout. The fragment is not added at
 * once: on first resume the screen shows loading and asks TeenagersModeManager to fetch its mode,
 * and the registered listener then either finishes, loads a random question from RemoteData first
 * when the ask mode is 3, or adds the fragment directly. An AskQuestionSuccessEvent from the
 * EventBus ends the flow by opening the user's question list and finishing.
 */
package com.dormelin.ixdarix.v3.ui.question.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.core.model.question.AstroDiceResult;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.event.AskQuestionSuccessEvent;
import com.dormelin.ixdarix.event.AstrolabeAskSuccessEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.v3.app.TeenagersModeManager;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.RandomAskQuestionData;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.ActivityEvent;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class AskQuestionActivity extends Hilt_AskQuestionActivity {

    public FrameLayout container;
    public ImageButton backButton;
    public EmptyViewHelper emptyViewHelper;

    /**
     * Set by the starters to 1 for dice, 2 for tarot, 3 for the person-info starters and 4 for
     * Lenormand; it reads as 0 when the extra is absent.
     */
    public int questionType;
    /**
     * Set to 1 by the Primary starters, 2 by the Secondary ones and 3 by the NoAugur ones; the
     * person-info starters leave it at 0.
     */
    public int askQuestionType;
    public AstroDiceResult astroDiceResult;
    public TarotResult tarotResult;
    public AstrolabePersonInfo astrolabePersonInfoOne;
    public AstrolabePersonInfo astrolabePersonInfoTwo;
    public String astrolabePersonInfosJson;
    public Augur augur;
    public int questionCount;
    public String questionContent;
    public long skinId;

    /**
     * Runs after TeenagersModeManager reports a change. It does nothing once a fragment is in
     * R.id.main_layout, so repeated notifications never replace a question already on screen. A
     * null mode finishes the screen.
     */
    public TeenagersModeManager.OnTeenagersModeListener teenagersModeListener = new TeenagersModeManager.OnTeenagersModeListener() {
        @Override
        public void onTeenagersModeChanged() {
            if (getSupportFragmentManager().findFragmentById(R.id.main_layout) != null) {
                return;
            }
            if (TeenagersModeManager.getTeenagersMode() == null) {
                finish();
                return;
            }
            // Ask mode 3 needs server data before the fragment can be built; every other mode
            // builds it at once with null data.
            if (isAskTypeThree()) {
                loadRandomQuestion();
            } else {
                emptyViewHelper.removeStateView();
                addQuestionFragment(null);
            }
        }
    };

    /**
     * The person-info starters set question_type 3 but no ask_question_type, so onCreate reads
     * askQuestionType as 0 and the listener adds the fragment without a random-question load;
     * skin_id is also absent and reads as -1.
     */
    public static void startWithPersonInfos(Activity activity, Augur augur,
            AstrolabePersonInfo accessorInfo, AstrolabePersonInfo countryInfo, int questionCount) {
        activity.startActivity(new Intent(activity, AskQuestionActivity.class)
                .putExtra("question_type", 3)
                .putExtra("augur", augur)
                .putExtra("astrolabe_person_info_one", accessorInfo)
                .putExtra("astrolabe_person_info_two", countryInfo)
                .putExtra("question_count", questionCount));
    }

    /**
     * Passes the people as one JSON string plus the question text, leaving both parcelable person
     * extras null in the activity.
     */
    public static void startWithPersonInfosJson(Activity activity, Augur augur, String personInfosJson,
            int questionCount, String questionContent) {
        activity.startActivity(new Intent(activity, AskQuestionActivity.class)
                .putExtra("question_type", 3)
                .putExtra("augur", augur)
                .putExtra("astrolabe_person_infos_json", personInfosJson)
                .putExtra("question_count", questionCount)
                .putExtra("question_content", questionContent));
    }

    /**
     * The Fragment overloads mirror the Activity ones but build the intent from
     * fragment.getContext().
     */
    public static void startWithPersonInfos(Fragment fragment, Augur augur,
            AstrolabePersonInfo accessorInfo, AstrolabePersonInfo countryInfo, int questionCount) {
        fragment.startActivity(new Intent(fragment.getContext(), AskQuestionActivity.class)
                .putExtra("question_type", 3)
                .putExtra("augur", augur)
                .putExtra("astrolabe_person_info_one", accessorInfo)
                .putExtra("astrolabe_person_info_two", countryInfo)
                .putExtra("question_count", questionCount));
    }

    public static void startWithPersonInfosJson(Fragment fragment, Augur augur, String personInfosJson,
            int questionCount, String questionContent) {
        fragment.startActivity(new Intent(fragment.getContext(), AskQuestionActivity.class)
                .putExtra("question_type", 3)
                .putExtra("augur", augur)
                .putExtra("astrolabe_person_infos_json", personInfosJson)
                .putExtra("question_count", questionCount)
                .putExtra("question_content", questionContent));
    }

    /**
     * The dice, tarot and Lenormand starters pair question_type 1, 2 or 4 with ask_question_type 1
     * here, 2 in the Secondary variants and 3 in the NoAugur variants.
     */
    public static void startDiceQuestionPrimary(Activity activity, AstroDiceResult result, Augur augur,
            String questionContent, long skinId) {
        activity.startActivity(new Intent(activity, AskQuestionActivity.class)
                .putExtra("question_type", 1)
                .putExtra("ask_question_type", 1)
                .putExtra("astro_dice_result", result)
                .putExtra("augur", augur)
                .putExtra("question_content", questionContent)
                .putExtra("skin_id", skinId));
    }

    public static void startTarotQuestionPrimary(Activity activity, TarotResult result, Augur augur,
            String questionContent, long skinId) {
        activity.startActivity(new Intent(activity, AskQuestionActivity.class)
                .putExtra("question_type", 2)
                .putExtra("ask_question_type", 1)
                .putExtra("tarot_result", result)
                .putExtra("augur", augur)
                .putExtra("question_content", questionContent)
                .putExtra("skin_id", skinId));
    }

    public static void startDiceQuestionSecondary(Activity activity, AstroDiceResult result, Augur augur,
            String questionContent, long skinId) {
        activity.startActivity(new Intent(activity, AskQuestionActivity.class)
                .putExtra("question_type", 1)
                .putExtra("ask_question_type", 2)
                .putExtra("astro_dice_result", result)
                .putExtra("augur", augur)
                .putExtra("question_content", questionContent)
                .putExtra("skin_id", skinId));
    }

    public static void startLenormandQuestionSecondary(Activity activity, TarotResult result, Augur augur,
            String questionContent, long skinId) {
        activity.startActivity(new Intent(activity, AskQuestionActivity.class)
                .putExtra("question_type", 4)
                .putExtra("ask_question_type", 2)
                .putExtra("tarot_result", result)
                .putExtra("augur", augur)
                .putExtra("question_content", questionContent)
                .putExtra("skin_id", skinId));
    }

    public static void startTarotQuestionSecondary(Activity activity, TarotResult result, Augur augur,
            String questionContent, long skinId) {
        activity.startActivity(new Intent(activity, AskQuestionActivity.class)
                .putExtra("question_type", 2)
                .putExtra("ask_question_type", 2)
                .putExtra("tarot_result", result)
                .putExtra("augur", augur)
                .putExtra("question_content", questionContent)
                .putExtra("skin_id", skinId));
    }

    /**
     * The NoAugur starters put no augur extra, so onCreate reads augur as null.
     */
    public static void startDiceQuestionNoAugur(Activity activity, AstroDiceResult result,
            String questionContent, long skinId) {
        activity.startActivity(new Intent(activity, AskQuestionActivity.class)
                .putExtra("question_type", 1)
                .putExtra("ask_question_type", 3)
                .putExtra("astro_dice_result", result)
                .putExtra("question_content", questionContent)
                .putExtra("skin_id", skinId));
    }

    public static void startLenormandQuestionNoAugur(Activity activity, TarotResult result,
            String questionContent, long skinId) {
        activity.startActivity(new Intent(activity, AskQuestionActivity.class)
                .putExtra("question_type", 4)
                .putExtra("ask_question_type", 3)
                .putExtra("tarot_result", result)
                .putExtra("question_content", questionContent)
                .putExtra("skin_id", skinId));
    }

    public static void startTarotQuestionNoAugur(Activity activity, TarotResult result,
            String questionContent, long skinId) {
        activity.startActivity(new Intent(activity, AskQuestionActivity.class)
                .putExtra("question_type", 2)
                .putExtra("ask_question_type", 3)
                .putExtra("tarot_result", result)
                .putExtra("question_content", questionContent)
                .putExtra("skin_id", skinId));
    }

    /**
     * True only for the three NoAugur starters, the only ones that put ask_question_type 3.
     */
    public final boolean isAskTypeThree() {
        return 3 == askQuestionType;
    }

    /**
     * Picks the request by questionType: dice sends no card data, while tarot and Lenormand send
     * tarotResult. Any other value, such as 3 from the person-info starters or 0 from a missing
     * extra, leaves observable null and finishes the screen.
     */
    public final void loadRandomQuestion() {
        Observable<RemoteResult<RandomAskQuestionData>> observable = null;
        switch (questionType) {
            case 1:
                observable = RemoteData.Question.getRandomAskDiceQuestionData();
                break;
            case 2:
                observable = RemoteData.Question.getRandomAskTarotQuestionData(tarotResult);
                break;
            case 4:
                observable = RemoteData.Question.getRandomAskLenormandQuestionData(tarotResult);
                break;
        }

        if (observable == null) {
            emptyViewHelper.removeStateView();
            finish();
            return;
        }

        // Results arrive on the main thread because the callbacks touch views, and the stream ends
        // at DESTROY so a late response cannot reach a finished screen.
        observable.observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult<RandomAskQuestionData>>() {
                    @Override
                    public void onNext(RemoteResult<RandomAskQuestionData> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<RandomAskQuestionData>() {
                            @Override
                            public void onResult(RandomAskQuestionData result) {
                                // The state view is cleared even when the payload is null; in that
                                // case no fragment is added and the screen stays empty.
                                emptyViewHelper.removeStateView();
                                if (result != null) {
                                    addQuestionFragment(result);
                                }
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                // A failure leaves no fragment in place; the retry listener set in
                                // onCreate calls this method again.
                                emptyViewHelper.showError();
                                showToast(errorMessage);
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
     * Loading stays visible until the teenagers-mode listener reacts to the fetch. That listener
     * is registered in onCreate, before onFirstResume can call this.
     */
    public final void showTeenagersBlock() {
        emptyViewHelper.showLoading();
        TeenagersModeManager.fetchTeenagersMode();
    }

    /**
     * replace keeps at most one fragment in R.id.main_layout. commitAllowingStateLoss lets the
     * commit run instead of throwing when a network callback lands after the state has been saved.
     */
    public final void addQuestionFragment(RandomAskQuestionData askQuestionData) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_layout, AskQuestionFragment.newInstance(askQuestionData, questionType,
                        askQuestionType, astroDiceResult, tarotResult, astrolabePersonInfoOne,
                        astrolabePersonInfoTwo, astrolabePersonInfosJson, augur, questionCount, questionContent, skinId))
                .commitAllowingStateLoss();
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // Skipped when a fragment already exists, for example one the FragmentManager restored
        // after recreation, so the teenagers check runs only for a fresh screen.
        if (getSupportFragmentManager().findFragmentById(R.id.main_layout) == null) {
            showTeenagersBlock();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskQuestionSuccessEvent(AskQuestionSuccessEvent event) {
        // Only astrolabe questions (type 3) re-broadcast success as AstrolabeAskSuccessEvent to
        // other subscribers.
        if (questionType == 3) {
            EventBus.getDefault().post(new AstrolabeAskSuccessEvent());
        }
        IntentNavigator.Question.openMyQuestionList(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a logged-in user the screen closes before any extra is read or any listener is
        // registered.
        if (!UserManager.isLoggedIn()) {
            finish();
            return;
        }

        questionType = getIntent().getIntExtra("question_type", 0);
        askQuestionType = getIntent().getIntExtra("ask_question_type", 0);
        astroDiceResult = getIntent().getParcelableExtra("astro_dice_result");
        tarotResult = getIntent().getParcelableExtra("tarot_result");
        astrolabePersonInfoOne = getIntent().getParcelableExtra("astrolabe_person_info_one");
        astrolabePersonInfoTwo = getIntent().getParcelableExtra("astrolabe_person_info_two");
        astrolabePersonInfosJson = getIntent().getStringExtra("astrolabe_person_infos_json");
        augur = getIntent().getParcelableExtra("augur");
        questionCount = getIntent().getIntExtra("question_count", 0);
        questionContent = getIntent().getStringExtra("question_content");
        // -1 marks a missing skin, as happens with the person-info starters.
        skinId = getIntent().getLongExtra("skin_id", -1);
        setContentView(R.layout.activity_ask_question);
        container = findViewById(2131297242);
        backButton = findViewById(R.id.ib_back);
        // throttleFirst passes the first tap and drops others for 500 ms, so a quick double tap
        // triggers the dismiss-and-finish only once.
        RxView.clicks(backButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        dismissWaitingDialog();
                        finish();
                    }
                });
        // Attached to container so the loading, error and teenagers-block states show in place of
        // the question; its retry action re-runs the random-question load.
        emptyViewHelper = new EmptyViewHelper(this, container)
                .setEmptyText2(R.string.teenagers_block_tip)
                .setErrorText(R.string.error_load)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadRandomQuestion();
                    }
                });

        // Both registrations follow the login check and are undone in onDestroy. The listener must
        // be in place before onFirstResume triggers the fetch.
        TeenagersModeManager.addOnTeenagersModeListener(teenagersModeListener);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops mode changes and success events from reaching a
        // destroyed screen.
        TeenagersModeManager.removeOnTeenagersModeListener(teenagersModeListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
