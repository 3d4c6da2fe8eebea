/*
 * Runs the screen where a user writes a question about a dice, tarot, Lenormand or astrolabe
 * reading, sees its price and wallet, and submits it. newInstance packs every input into the
 * argument Bundle, onCreate unpacks it into fields, onViewCreated finds the views, and
 * onActivityCreated fills titles and prices and wires the clicks. A click goes through performAsk,
 * which checks real-name rules, empty text, the buff flag and balances, then submitQuestion picks
 * the request by questionType. The reply either opens a payment-method dialog or goes straight to
 * onPaymentMethodSelected, and EventBus events keep the wallet display current while the view
 * exists.
 */
package com.dormelin.ixdarix.v3.ui.question.ask;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.core.designsystem.util.CrashReporter;
import com.dormelin.ixdarix.core.designsystem.util.UriExtKtKt;
import com.dormelin.ixdarix.core.model.data.DataSource;
import com.dormelin.ixdarix.core.model.question.AstroDiceResult;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.AskQuestionSuccessEvent;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.event.UserInfoChangeEvent;
import com.dormelin.ixdarix.feature.image.preview.ImagePreview;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.OnPaymentMethodListener;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodArgs;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.v3.app.TeenagersModeManager;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfos;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.OfficialCatcoinsConversionData;
import com.dormelin.ixdarix.v3.data.PaymentResult;
import com.dormelin.ixdarix.v3.data.RandomAskQuestionData;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.TeenagersMode;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.dialog.OfficialCatcoinsConversionDialog;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.trello.rxlifecycle3.android.FragmentEvent;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.Objects;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives two kinds of child-dialog callback: confirmation of an official catcoins conversion,
 * and the chosen payment method after an ask or a conversion.
 */
@AndroidEntryPoint
public class AskQuestionFragment extends Hilt_AskQuestionFragment implements OfficialCatcoinsConversionDialog.OnOfficialCatcoinsConversionListener, OnPaymentMethodListener {

    /**
     * A new UUID per fragment instance, so a recreated fragment gets a different value; it is used
     * as the Glide and preview signature so local screenshots are not served from an older cache
     * entry.
     */
    public final String requestId = UUID.randomUUID().toString();
    public RandomAskQuestionData data;

    /**
     * Selects the reading: 1 uses astroDiceResult and askDice, 2 uses tarotResult and askTarot, 3
     * uses the astrolabe person infos and askAstrolabe, and 4 uses tarotResult and askLenormand.
     */
    public int questionType;
    /**
     * 1 and 2 show a fixed augur price, while 3 inflates the price stepper and buff toggle and is
     * the only value for which the free-ask layout is shown.
     */
    public int askQuestionType;
    /**
     * For astrolabe questions this picks the price tier (1 to 5) and is sent with the request; it
     * defaults to 0 when absent from the arguments.
     */
    public int questionCount;
    /**
     * Optional prefill for the edit text, applied once in onActivityCreated.
     */
    public String questionContent;

    public AstroDiceResult astroDiceResult;

    public TarotResult tarotResult;

    // 占星术
    public AstrolabePersonInfo astrolabePersonInfoOne;
    public AstrolabePersonInfo astrolabePersonInfoTwo; // 可为空
    public Augur augur;
    /**
     * When non-empty, this JSON replaces both person-info parcelables in onCreate and is sent
     * as-is by askAstrolabe.
     */
    public String astrolabePersonInfosJson;
    /**
     * Passed through unchanged to the dice, tarot and Lenormand requests.
     */
    public long skinId;

    public ImageView imageView;
    public TextView titleText;
    public EditText questionEditText;
    public TextView questionCountText;

    public TextView priceText;
    public View extraView;
    /**
     * The stub is inflated only when askQuestionType is 3, so extraView and the three buttons
     * below stay null for other ask types.
     */
    public ViewStub extraViewStub;

    public ImageButton decreasePriceButton;
    public ImageButton increasePriceButton;
    public ImageButton buffToggleButton;
    /**
     * 0 or 1, flipped only by toggleFreeAskBuff; it is sent with the dice, tarot and Lenormand
     * requests and changes how performAsk treats both pay types.
     */
    public int freeAskBuffEnabled = 0;

    public TextView walletText;
    public TextView catcoinsText;

    public View freeAskLayout;
    public TextView freeAskTimeText;
    public ImageButton askButton;
    /**
     * Holds the integer coin cost set in updateWalletInfo; performAsk parses it with
     * Integer.parseInt for the free-ask check.
     */
    public TextView costText;
    public ImageButton quickAskButton;

    /**
     * Every value travels in the argument Bundle under fixed keys, so the fragment can be rebuilt
     * from its arguments after recreation; onCreate reads back the same keys.
     */
    public static AskQuestionFragment newInstance(RandomAskQuestionData data,
                                                  int questionType,
                                                  int askQuestionType,
                                                  AstroDiceResult astroDiceResult,
                                                  TarotResult tarotResult,
                                                  AstrolabePersonInfo astrolabePersonInfoOne,
                                                  AstrolabePersonInfo astrolabePersonInfoTwo,
                                                  String astrolabePersonInfosJson,
                                                  Augur augur,
                                                  int questionCount,
                                                  String questionContent,
                                                  long skinId) {
        Bundle args = new Bundle();
        args.putParcelable("random_ask_question_data", data);
        args.putInt("question_type", questionType);
        args.putInt("ask_question_type", askQuestionType);
        args.putParcelable("astro_dice_result", astroDiceResult);
        args.putParcelable("tarot_result", tarotResult);

        args.putParcelable("astrolabe_person_info_one", astrolabePersonInfoOne);
        args.putParcelable("astrolabe_person_info_two", astrolabePersonInfoTwo);
        args.putString("astrolabe_person_infos_json", astrolabePersonInfosJson);

        args.putParcelable("augur", augur);
        args.putInt("question_count", questionCount);
        args.putString("question_content", questionContent);
        args.putLong("skin_id", skinId);
        AskQuestionFragment fragment = new AskQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is set by newInstance, and onCreate relies on it being present.
        data = getArguments().getParcelable("random_ask_question_data");
        questionType = getArguments().getInt("question_type");
        askQuestionType = getArguments().getInt("ask_question_type");
        astroDiceResult = getArguments().getParcelable("astro_dice_result");
        tarotResult = getArguments().getParcelable("tarot_result");

        astrolabePersonInfoOne = getArguments().getParcelable("astrolabe_person_info_one");
        astrolabePersonInfoTwo = getArguments().getParcelable("astrolabe_person_info_two");
        astrolabePersonInfosJson = getArguments().getString("astrolabe_person_infos_json");

        augur = getArguments().getParcelable("augur");
        // The explicit default of 0 matters because astrolabe pricing only covers counts 1 to 5,
        // so a missing count sets no price.
        questionCount = getArguments().getInt("question_count", 0);
        questionContent = getArguments().getString("question_content");
        skinId = getArguments().getLong("skin_id");

        // The JSON list overrides the parcelable person infos: element 0 always becomes person
        // one, and person two is taken only when the list has exactly two entries.
        if (!TextUtils.isEmpty(astrolabePersonInfosJson)) {
            AstrolabePersonInfos astrolabePersonInfos = new Gson().fromJson(astrolabePersonInfosJson, AstrolabePersonInfos.class);
            astrolabePersonInfoOne = astrolabePersonInfos.get(0);
            // With a one-entry list, person two keeps whatever parcelable came in the arguments,
            // which may be null.
            if (astrolabePersonInfos.size() == 2) {
                astrolabePersonInfoTwo = astrolabePersonInfos.get(1);
            }
        }

        // 重建后重新设置监听，并关闭实名认证提示框
        if (savedInstanceState != null) {
            // A restored buff prompt gets its positive listener set again, since the listener is
            // this fragment's callback and is attached in code rather than read from the
            // arguments.
            ConfirmDialogFragment freeAskBuffPromptDialog = (ConfirmDialogFragment) getChildFragmentManager().findFragmentByTag("free_ask_buff_prompt_dialog");
            if (freeAskBuffPromptDialog != null) {
                freeAskBuffPromptDialog.setPositiveListener(getFreeAskBuffPositiveListener());
            }

            // Real-name dialogs restored after recreation are dismissed, not rewired, so the user
            // must tap ask again.
            DialogFragment realNameAuthTipDialog = (ConfirmDialogFragment) getChildFragmentManager().findFragmentByTag("real_name_auth_tip_dialog");
            if (realNameAuthTipDialog != null) {
                realNameAuthTipDialog.dismiss();
            }

            DialogFragment needRealNameAuthTipDialog = (ConfirmDialogFragment) getChildFragmentManager().findFragmentByTag("need_real_name_auth_tip_dialog");
            if (needRealNameAuthTipDialog != null) {
                needRealNameAuthTipDialog.dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation happens here; view lookup is in onViewCreated and all wiring waits for
        // onActivityCreated.
        return inflater.inflate(R.layout.v3_fragment_ask_question, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These lookups must run before onActivityCreated, which uses every one of these fields.
        imageView = view.findViewById(R.id.v3_image_view);
        titleText = view.findViewById(R.id.v3_title_text);
        questionEditText = view.findViewById(R.id.v3_question_edit_text);
        questionCountText = view.findViewById(R.id.v3_question_count_text);

        priceText = view.findViewById(R.id.v3_price_text);
        extraViewStub = view.findViewById(R.id.v3_extra_view_stub);

        walletText = view.findViewById(R.id.v3_wallet_text);
        catcoinsText = view.findViewById(R.id.v3_catcoins_text);

        freeAskLayout = view.findViewById(R.id.v3_free_ask_layout);
        freeAskTimeText = view.findViewById(R.id.v3_free_ask_time_text);
        askButton = view.findViewById(R.id.v3_ask_button);
        costText = view.findViewById(R.id.v3_cost_text);
        quickAskButton = view.findViewById(R.id.v3_quick_ask_button);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // throttleFirst drops taps within 500 ms of the first, so a double tap opens one preview.
        RxView.clicks(imageView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                previewImage();
            }
        });

        // Only afterTextChanged is used, to refresh the remaining-character counter on each edit.
        questionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateQuestionCount(s.length());
            }
        });

        // Because the watcher is already attached, setText here also updates the counter;
        // setSelection puts the cursor after the prefilled text.
        if (!TextUtils.isEmpty(questionContent)) {
            questionEditText.setText(questionContent);
            questionEditText.setSelection(questionContent.length());
        }

        // Covers the case of no prefill, where the watcher never fires, so the counter starts at
        // 1500 of 1500.
        updateQuestionCount(questionEditText.length());

        // 标题和示意图
        switch (questionType) {
            // Dice, tarot and Lenormand show their screenshot and a title; the astrolabe case
            // loads no image and shows only the person names.
            case 1:
                loadImage(astroDiceResult.getScreenshotUri());
                String title = getString(R.string.astro_dice_title_format, astroDiceResult.getPlanet(),
                        astroDiceResult.getConstellation(), astroDiceResult.getHouse());
                titleText.setText(title);
                break;
            // Two people are joined with " & ", for example "Ann & Bo"; otherwise only person
            // one's name is shown.
            case 3:
                String personName;
                if (astrolabePersonInfoTwo != null) {
                    personName = astrolabePersonInfoOne.getName() + " & " + astrolabePersonInfoTwo.getName();
                } else {
                    personName = astrolabePersonInfoOne.getName();
                }
                titleText.setText(personName);
                break;
            case 2:
                loadImage(tarotResult.getScreenshotUri());
                titleText.setText(tarotResult.getSpreadName());
                break;
            case 4:
                loadImage(tarotResult.getScreenshotUri());
                titleText.setText(tarotResult.getSpreadName());
                break;
        }

        // 价格相关
        if (!isAstrolabeQuestion()) {
            // 占卜
            switch (askQuestionType) {
                // Ask types 1 and 2 share fixed augur pricing chosen by reading type and, for
                // cards, by card count.
                case 1:
                case 2:
                    // 价格
                    switch (questionType) {
                        case 1:
                            priceText.setText(augur.getAstroDicePrice());
                            break;
                        case 2:
                            // Tarot tiers by card count: 1-3, 4-5, 6-7, 8-9, and the default
                            // branch for anything else, including counts above 9 or below 1.
                            switch (tarotResult.getCardCount()) {
                                case 1:
                                case 2:
                                case 3:
                                    priceText.setText(augur.getTarot1With3CardsPrice());
                                    break;
                                case 4:
                                case 5:
                                    priceText.setText(augur.getTarot4With5CardsPrice());
                                    break;
                                case 6:
                                case 7:
                                    priceText.setText(augur.getTarot6With7CardsPrice());
                                    break;
                                case 8:
                                case 9:
                                    priceText.setText(augur.getTarot8With9CardsPrice());
                                    break;
                                default:
                                    priceText.setText(augur.getTarot9MoreThanCardsPrice());
                                    break;
                            }
                            break;
                        case 4:
                            // Lenormand has one more tier than tarot: 10-12 cards get their own
                            // price and the default catches the rest, so 11 cards use the 10-12
                            // price.
                            switch (tarotResult.getCardCount()) {
                                case 1:
                                case 2:
                                case 3:
                                    priceText.setText(augur.getLenormand1With3CardsPrice());
                                    break;
                                case 4:
                                case 5:
                                    priceText.setText(augur.getLenormand4With5CardsPrice());
                                    break;
                                case 6:
                                case 7:
                                    priceText.setText(augur.getLenormand6With7CardsPrice());
                                    break;
                                case 8:
                                case 9:
                                    priceText.setText(augur.getLenormand8With9CardsPrice());
                                    break;
                                case 10:
                                case 11:
                                case 12:
                                    priceText.setText(augur.getLenormand10With12CardsPrice());
                                    break;
                                default:
                                    priceText.setText(augur.getLenormand12MoreThanCardsPrice());
                                    break;
                            }
                            break;
                    }
                    break;
                // Ask type 3 starts at the minimum price and lets the user step it; astrolabe
                // questions never reach this branch because it is inside the non-astrolabe path.
                case 3:
                    if (questionType == 1 || questionType == 2 || questionType == 4) {
                        priceText.setText(String.valueOf(data.getMinPrice()));
                    }

                    // Inflation must come before the findViewById calls, because the stepper
                    // buttons only exist in the inflated layout.
                    extraView = extraViewStub.inflate();
                    decreasePriceButton = extraView.findViewById(R.id.v3_decrease_price_button);
                    increasePriceButton = extraView.findViewById(R.id.v3_increase_price_button);
                    buffToggleButton = extraView.findViewById(R.id.v3_buff_toggle_button);
                    RxView.clicks(decreasePriceButton).subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // The price is read back from the text, so the displayed value is the
                            // only copy of the current price.
                            double price = Double.parseDouble(priceText.getText().toString());
                            // Decreasing stops only when the price exactly equals the minimum; for
                            // example, with minimum 10 and step 5, 15 goes to 10 and the next tap
                            // shows the hint instead.
                            if (price == data.getMinPrice()) {
                                showToast(String.format(getString(R.string.v3_random_question_price_hint), data.getMinPrice()));
                                return;
                            }

                            double newPrice = price - data.getIncreasePrice();
                            priceText.setText(String.valueOf(newPrice));
                        }
                    });
                    RxView.clicks(increasePriceButton).subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // Increase has no upper limit; with step 5, each tap adds 5, so 10
                            // becomes 15 and then 20.
                            double price = Double.parseDouble(priceText.getText().toString());
                            double newPrice = price + data.getIncreasePrice();
                            priceText.setText(String.valueOf(newPrice));
                        }
                    });

                    // Only the buff toggle is throttled; the price buttons react to every tap.
                    RxView.clicks(buffToggleButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            toggleFreeAskBuff();
                        }
                    });
                    break;
            }

        } else {
            // 占星术
            boolean isTwoPersons = astrolabePersonInfoTwo != null;
            // Astrolabe price depends on question count and on whether a second person exists;
            // counts outside 1 to 5 leave priceText unchanged.
            switch (questionCount) {
                case 1:
                    priceText.setText(isTwoPersons ? augur.getAstrolabeDouble1QuestionsPrice() : augur.getAstrolabeSingle1QuestionsPrice());
                    break;
                case 2:
                    priceText.setText(isTwoPersons ? augur.getAstrolabeDouble2QuestionsPrice() : augur.getAstrolabeSingle2QuestionsPrice());
                    break;
                case 3:
                    priceText.setText(isTwoPersons ? augur.getAstrolabeDouble3QuestionsPrice() : augur.getAstrolabeSingle3QuestionsPrice());
                    break;
                case 4:
                    priceText.setText(isTwoPersons ? augur.getAstrolabeDouble4QuestionsPrice() : augur.getAstrolabeSingle4QuestionsPrice());
                    break;
                case 5:
                    priceText.setText(isTwoPersons ? augur.getAstrolabeDouble5QuestionsPrice() : augur.getAstrolabeSingle5QuestionsPrice());
                    break;
            }
        }

        // Fills the wallet, catcoins and free-ask views once; later changes arrive through
        // onUserInfoChangeEvent.
        updateWalletInfo(UserManager.getCurrentUser());

        // 提问
        RxView.clicks(askButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // The normal ask button uses pay type 4 and needs at least one free-ask time; with
                // none left, a prompt explains the fix instead.
                UserInfo userInfo = UserManager.getCurrentUser();
                if (userInfo.getFreeAskTime() > 0) {
                    performAsk(4);
                } else {
                    showPromptDialog(getString(R.string.free_ask_times_gone_hint),
                            getString(R.string.free_ask_times_gone_solution), "ask_authority_prompt_dialog");
                }
            }
        });

        // 快速提问
        RxView.clicks(quickAskButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // The quick-ask button uses pay type 1 and goes straight to performAsk without the
                // free-ask time check.
                performAsk(1);
            }
        });

        // Registration here pairs with unregistering in onDestroyView, so each created view holds
        // exactly one EventBus registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // Both the first resume and later resumes ask for fresh user info, so balances shown after
        // returning from another screen are current.
        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
    }

    @Override
    public void onResumeAgain() {
        super.onResumeAgain();
        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops onUserInfoChangeEvent from writing to
        // destroyed views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        // Runs on the main thread and rereads the current user from UserManager instead of using
        // the event's own contents.
        UserInfo userInfo = UserManager.getCurrentUser();
        updateWalletInfo(userInfo);
    }

    /**
     * 结果图片预览
     */
    public final void previewImage() {
        // Astrolabe questions have no screenshot, so imageUri stays null and nothing opens.
        Uri imageUri = null;
        String signature = null;
        switch (questionType) {
            case 1:
                imageUri = astroDiceResult.getScreenshotUri();
                // The signature is set only for locally produced screenshots, matching how
                // loadImage keys file URIs by requestId; remote images pass a null signature.
                if (astroDiceResult.getDataSource() == DataSource.LOCAL) {
                    signature = requestId;
                }
                break;
            case 2:
            case 4:
                imageUri = tarotResult.getScreenshotUri();
                if (tarotResult.getDataSource() == DataSource.LOCAL) {
                    signature = requestId;
                }
                break;
        }

        if (imageUri != null) {
            ImagePreview.INSTANCE.showWithSignature(requireActivity(), imageUri, imageView, signature);
        }
    }

    public final void performAsk(int payType) {
        // Blocks every ask while the real-name switch is on, before any other check, by showing
        // the non-cancelable prompt.
        if (getTeenagersMode().getRealNameAuthSwitch() == 1) {
            showRealNameAuthPrompt();
            return;
        }

        // Text made only of whitespace counts as empty and stops with a hint.
        String question = questionEditText.getText().toString();
        if (question.trim().isEmpty()) {
            showToast(R.string.v3_please_enter_wish);
            return;
        }

        // The price is taken as displayed, so for ask type 3 it is the stepped value from the
        // price buttons.
        String price = priceText.getText().toString();
        TeenagersMode teenagersMode = getTeenagersMode();

        switch (payType) {
            case 1:
                // With the buff on, quick ask needs enough currency; otherwise it fetches
                // conversion rates and shows the conversion dialog instead of asking.
                if (freeAskBuffEnabled == 1 && !UserManager.hasEnoughCurrency(1)) {
                    fetchCatcoinsConversionData();
                    return;
                }

                // Either path ends in submitQuestion; the dialog only inserts a confirmation step
                // that carries the same arguments.
                if (teenagersMode.getRealNameAuthSwitch() != 1 && teenagersMode.getRealNameAuthDialogSwitch() == 1) {
                    showRealNameDialog(teenagersMode.getRealNameDialogMessage(), payType, question, price);
                } else {
                    submitQuestion(payType, question, price);
                }
                break;
            case 4:
                // A free ask with the buff on is diverted to a prompt whose confirm turns the buff
                // off and clicks ask again.
                if (freeAskBuffEnabled == 1) {
                    showFreeAskBuffPrompt();
                    return;
                }

                // costText is "1" or "3" from updateWalletInfo; for example, a 4-card tarot spread
                // costs 3, so a user with 2 free-ask times gets the not-enough hint.
                int costCoins = Integer.parseInt(costText.getText().toString());
                UserInfo userInfo = UserManager.getCurrentUser();
                if (userInfo.getFreeAskTime() < costCoins) {
                    showToast(R.string.v3_not_enough_catcoins_hint);
                    return;
                }

                if (teenagersMode.getRealNameAuthSwitch() != 1 && teenagersMode.getRealNameAuthDialogSwitch() == 1) {
                    showRealNameDialog(teenagersMode.getRealNameDialogMessage(), payType, question, price);
                } else {
                    submitQuestion(payType, question, price);
                }
                break;
        }
    }

    /**
     * 提交问题
     */
    public final void submitQuestion(int payType, String question, String price) {
        // The waiting dialog is closed in onNext or onError of the shared observer, so each ask
        // opens at most one.
        showWaitingDialog();
        DefaultObserver<RemoteResult<PaymentResult>> observer = new DefaultObserver<RemoteResult<PaymentResult>>() {
            @Override
            public void onNext(RemoteResult<PaymentResult> result) {
                dismissWaitingDialog();
                RemoteData.handleRemoteResult(result, new RemoteData.Callback<PaymentResult>() {
                    @Override
                    public void onResult(PaymentResult data) {
                        // A reply that asks for the new payment flow opens the payment-method
                        // dialog with the order id and an empty tag; that dialog reports back
                        // through onPaymentMethodSelected.
                        if (data != null && data.isUseNewPaymentMethod()) {
                            PaymentMethodArgs args = new PaymentMethodArgs(data.getOrderId(), "");
                            PaymentMethodDialogFragment.Companion.newInstance(args).show(getChildFragmentManager(), "PaymentMethodDialogFragment");
                        } else {
                            // Without the new payment flow the ask counts as done at once, reusing
                            // the empty-tag success path.
                            onPaymentMethodSelected("", "");
                        }
                    }

                    @Override
                    public void onFail(String reason) {
                        showToast(reason);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse errors are logged and sent to the crash reporter, but no toast
                // is shown.
                e.printStackTrace();
                CrashReporter.INSTANCE.recordException(e);
                dismissWaitingDialog();
            }

            @Override
            public void onComplete() {
            }
        };

        // One observer serves all four reading types; only the request differs.
        switch (questionType) {
            case 1:
                askDice(payType, question, price, observer);
                break;
            case 3:
                askAstrolabe(question, observer);
                break;
            case 2:
                askTarot(payType, question, price, observer);
                break;
            case 4:
                askLenormand(payType, question, price, observer);
                break;
        }
    }

    /**
     * An absent augur is sent as an empty id, so a question can be asked without choosing an
     * augur.
     */
    public final void askDice(int payType, String question, String price, DefaultObserver<RemoteResult<PaymentResult>> observer) {
        // 占卜师可为空
        String augurId = "";
        if (augur != null) {
            augurId = augur.getId();
        }

        // Results come back on the main thread, and bindUntilEvent disposes the subscription when
        // the view is destroyed so the observer never touches dead views.
        RemoteData.Question.askDiceQuestion(astroDiceResult, payType, askQuestionType, augurId,
                        question, price, freeAskBuffEnabled, skinId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(observer);
    }

    /**
     * Unlike the other ask methods, this one sends no pay type, price, buff flag or skin id, and
     * it reads augur's id directly.
     */
    public final void askAstrolabe(String question, DefaultObserver<RemoteResult<PaymentResult>> observer) {
        // The JSON form is preferred when present, matching onCreate, where the JSON also overrode
        // the parcelable person infos.
        if (!TextUtils.isEmpty(astrolabePersonInfosJson)) {
            RemoteData.Question.askAstrolabeQuestion(
                            astrolabePersonInfosJson, augur.getId(),
                            questionCount, question)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(observer);
            return;
        }
        RemoteData.Question.askAstrolabeQuestion(astrolabePersonInfoOne, astrolabePersonInfoTwo, augur.getId(),
                        questionCount, question)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(observer);
    }

    public final void askTarot(int payType, String question, String price, DefaultObserver<RemoteResult<PaymentResult>> observer) {
        // 占卜师可为空
        String augurId = "";
        if (augur != null) {
            augurId = augur.getId();
        }

        // The same request shape as askDice, but it sends tarotResult; price is a string as read
        // from the screen.
        RemoteData.Question.askTarotQuestion(tarotResult, payType, askQuestionType, augurId,
                        question, price, freeAskBuffEnabled, skinId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(observer);
    }

    public final void askLenormand(int payType, String question, String price, DefaultObserver<RemoteResult<PaymentResult>> observer) {
        // 占卜师可为空
        String augurId = "";
        if (augur != null) {
            augurId = augur.getId();
        }

        // Lenormand reuses tarotResult as its card result, with its own request.
        RemoteData.Question.askLenormandQuestion(tarotResult, payType, askQuestionType, augurId,
                        question, price, freeAskBuffEnabled, skinId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(observer);
    }

    /**
     * 开启/关闭 buff
     */
    public final void toggleFreeAskBuff() {
        // The icon always follows the flag: flash-on when 1, flash-off when 0.
        if (freeAskBuffEnabled == 0) {
            freeAskBuffEnabled = 1;
            buffToggleButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
        } else {
            freeAskBuffEnabled = 0;
            buffToggleButton.setImageResource(R.drawable.ic_flash_off_white_24dp);
        }
    }

    /**
     * 兑换官方喵糖
     */
    private void convertCatcoins(int currency) {
        // doFinally closes the waiting dialog on success, error or disposal, unlike
        // submitQuestion, which closes it in its callbacks.
        showWaitingDialog();
        RemoteData.Wallet.convertOfficialCatCoins(currency)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doFinally(() -> {
                    dismissWaitingDialog();
                })
                .subscribe(new DefaultObserver<RemoteResult<PaymentResult>>() {
                    @Override
                    public void onNext(RemoteResult<PaymentResult> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<PaymentResult>() {
                            @Override
                            public void onResult(PaymentResult data) {
                                if (data != null && data.isUseNewPaymentMethod()) {
                                    // The tag "official_catcoins_conversion_dialog" lets
                                    // onPaymentMethodSelected tell a conversion apart from an ask.
                                    PaymentMethodArgs args = new PaymentMethodArgs(data.getOrderId(), "official_catcoins_conversion_dialog");
                                    PaymentMethodDialogFragment.Companion.newInstance(args).show(getChildFragmentManager(), "PaymentMethodDialogFragment");
                                } else {
                                    onPaymentMethodSelected("", "official_catcoins_conversion_dialog");
                                }
                            }

                            @Override
                            public void onFail(String reason) {
                                showToast(reason);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here are only printed; the user sees the waiting dialog close
                        // with no message.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // no op
                    }
                });
    }

    @Override
    public void onConversionConfirmed(DialogFragment dialog, int currency, String tag) {
        // Called by the conversion dialog when the user confirms an amount; the dialog stays open
        // until onPaymentMethodSelected dismisses it by tag.
        convertCatcoins(currency);
    }

    /**
     * 获取官方喵糖兑换比例并显示兑换对话框
     */
    private void fetchCatcoinsConversionData() {
        // Fetches the ratio first so the conversion dialog can show it; a null payload shows
        // nothing.
        showWaitingDialog();
        RemoteData.Wallet.getOfficialCatcoinsConversionData()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doFinally(() -> {
                    dismissWaitingDialog();
                })
                .subscribe(new DefaultObserver<RemoteResult<OfficialCatcoinsConversionData>>() {
                    @Override
                    public void onNext(RemoteResult<OfficialCatcoinsConversionData> remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<OfficialCatcoinsConversionData>() {
                            @Override
                            public void onResult(OfficialCatcoinsConversionData data) {
                                if (data == null) return;

                                // The dialog is shown under the same tag that
                                // onPaymentMethodSelected later looks up to dismiss it.
                                OfficialCatcoinsConversionDialog.newInstance(2, data.getCatcoinsRatio())
                                        .showDialog(getChildFragmentManager(), "official_catcoins_conversion_dialog");
                            }

                            @Override
                            public void onFail(String reason) {
                                showToast(reason);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // no op
                    }
                });
    }

    /**
     * 更新钱包信息
     */
    public final void updateWalletInfo(UserInfo userInfo) {
        // The wallet and catcoins texts update for every ask type, before the free-ask gating
        // below.
        walletText.setText(userInfo.getWallet());
        catcoinsText.setText(userInfo.getCatcoins());

        // 仅随机提问时显示；塔罗和雷诺曼还要求牌阵不为 11 且不超过 5 张牌
        if (!isAstrolabeAskType() || ((isTarotQuestion() || isLenormandQuestion()) && (Objects.equals(tarotResult.getSpreadId(), "11") || tarotResult.getCardCount() > 5))) {
            return;
        }

        // Reaching here means ask type 3, and for tarot or Lenormand also a spread id other than
        // "11" with at most 5 cards; once shown, the layout is not hidden again by this method.
        freeAskLayout.setVisibility(View.VISIBLE);

        // Cost rule: dice always 1; tarot or Lenormand with 1 to 3 cards costs 1 and with 4 or 5
        // cards costs 3.
        switch (questionType) {
            case 1:
                costText.setText("1");
                break;
            case 2:
            case 4:
                if (tarotResult.getCardCount() <= 3) {
                    costText.setText("1");
                } else if (tarotResult.getCardCount() <= 5) {
                    costText.setText("3");
                }
                break;
        }

        // Shows the remaining free-ask count that the ask button checks against.
        freeAskTimeText.setText(String.valueOf(userInfo.getFreeAskTime()));

        // The gray icon only marks that no free asks remain; the button stays clickable and the
        // click handler shows the prompt.
        if (userInfo.getFreeAskTime() > 0) {
            askButton.setImageResource(R.drawable.question_ic_me_dice_ask_btn_normal);
        } else {
            askButton.setImageResource(R.drawable.question_ic_me_dice_ask_btn_gray);
        }
    }

    public final void loadImage(Uri imageUri) {
        // Only dice, tarot and Lenormand call this, so the image view is shown only for those
        // readings.
        imageView.setVisibility(View.VISIBLE);
        // DATA caches the original source data on disk, not the resized bitmap.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        // File URIs get requestId as signature because the same path can hold a new screenshot,
        // and a fresh key stops a cached old image from being shown.
        if (UriExtKtKt.isFileUri(imageUri)) {
            options = options.signature(new ObjectKey(requestId));
        }

        Glide.with(AskQuestionFragment.this).asBitmap().apply(options)
                .load(imageUri).into(imageView);
    }

    public final void updateQuestionCount(int length) {
        // Shows remaining characters out of 1500; for example, 20 typed characters give 1480 of
        // 1500.
        questionCountText.setText(getString(R.string.v3_retractable_edit_text_format, 1500 - length, 1500));
    }

    public final void showFreeAskBuffPrompt() {
        // The positive listener comes from getFreeAskBuffPositiveListener so onCreate can attach
        // the same kind of listener after recreation.
        ConfirmDialogFragment.newInstance(getString(R.string.v3_free_ask_buff_prompt_title), getString(R.string.v3_free_ask_buff_prompt_message), getString(R.string.confirm), getString(R.string.v3_free_ask_buff_prompt_button))
                .setPositiveListener(getFreeAskBuffPositiveListener())
                .showDialog(getChildFragmentManager(), "free_ask_buff_prompt_dialog");
    }

    public final ConfirmDialogFragment.OnPositiveClickListener getFreeAskBuffPositiveListener() {
        return new ConfirmDialogFragment.OnPositiveClickListener() {
            @Override
            public void onClick() {
                // 关闭 buff 后重新触发免费提问
                toggleFreeAskBuff();
                // callOnClick runs the ask button's click path again, now with the buff off, so
                // the free ask goes through performAsk(4).
                askButton.callOnClick();
            }
        };
    }

    @Override
    public void onPaymentMethodSelected(String payType, String tag) {
        // An empty tag means an ask finished; the conversion tag means catcoins were converted and
        // its dialog is closed.
        if ("official_catcoins_conversion_dialog".equals(tag)) {
            showToast(R.string.v3_conversion_success);
            DialogFragment dialog = (DialogFragment) getChildFragmentManager().findFragmentByTag("official_catcoins_conversion_dialog");
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            // AskQuestionSuccessEvent lets other screens react to the new question.
            showToast(R.string.v3_ask_question_success);
            EventBus.getDefault().post(new AskQuestionSuccessEvent());
        }
        // Both outcomes refresh user info, since balances change either way.
        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
    }

    public final void showRealNameDialog(String message, int payType, String question, String price) {
        // The submit arguments are carried in the dialog tag, joined with commas, and read back by
        // the listener.
        String tag = payType + "," + question + "," + price;
        ConfirmDialogFragment.newInstanceWithTag(null, message, getString(R.string.confirm), getString(R.string.cancel), tag)
                .setPositiveListener(new ConfirmDialogFragment.OnPositiveWithTagClickListener() {
                    @Override
                    public void onClickWithTag(String tag) {
                        // 问题内容可能含逗号，按首尾两个逗号拆分
                        int first = tag.indexOf(',');
                        int last = tag.lastIndexOf(',');
                        // Splitting on the first and last comma keeps commas inside the question;
                        // for example, "1,a,b,9.9" gives pay type 1, question "a,b" and price
                        // "9.9".
                        submitQuestion(Integer.parseInt(tag.substring(0, first)), tag.substring(first + 1, last), tag.substring(last + 1));
                    }
                })
                .showAllowingStateLoss(getChildFragmentManager(), "real_name_auth_tip_dialog");
    }

    public final void showRealNameAuthPrompt() {
        // Not cancelable, so the user must pick confirm, which opens the real-name check, or the
        // other button.
        ConfirmDialogFragment.newInstance(null, getString(R.string.v3_need_real_name_auth_hint), getString(R.string.confirm), getString(R.string.v3_me_menu_go_real_name_auth_label))
                .setDialogCancelable(false)
                .setPositiveListener(new ConfirmDialogFragment.OnPositiveClickListener() {
                    @Override
                    public void onClick() {
                        navigateToUser();
                    }
                })
                .showAllowingStateLoss(getChildFragmentManager(), "need_real_name_auth_tip_dialog");
    }

    public final TeenagersMode getTeenagersMode() {
        return TeenagersModeManager.getTeenagersMode();
    }

    public final boolean isAstrolabeQuestion() {
        return questionType == 3;
    }

    public final boolean isAstrolabeAskType() {
        // Used only to gate the free-ask layout in updateWalletInfo, where it means ask type 3.
        return askQuestionType == 3;
    }

    public final boolean isTarotQuestion() {
        return questionType == 2;
    }

    public final boolean isLenormandQuestion() {
        return questionType == 4;
    }

    public final void navigateToUser() {
        // Opens the real-name check from this fragment.
        IntentNavigator.User.openRealNameAuthCheckFromFragment(this);
    }

}
