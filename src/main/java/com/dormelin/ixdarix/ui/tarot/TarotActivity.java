package com.dormelin.ixdarix.ui.tarot;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.android.material.navigation.NavigationView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.NoteApi;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.app.AppStorage;
import com.dormelin.ixdarix.dialog.ConfirmDialog;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.Spread;
import com.dormelin.ixdarix.event.LenormandCardsManBAndLadyEvent;
import com.dormelin.ixdarix.event.LenormandOnlyShowNoninversionEvent;
import com.dormelin.ixdarix.event.RefreshTarotFunctionStatusEvent;
import com.dormelin.ixdarix.event.SkinSetupEvent;
import com.dormelin.ixdarix.event.TarotCardSelectionEvent;
import com.dormelin.ixdarix.event.TarotCloseSoundEffectEvent;
import com.dormelin.ixdarix.event.TarotClosedCounterEvent;
import com.dormelin.ixdarix.event.TarotDeckSetupEvent;
import com.dormelin.ixdarix.event.TarotFunctionStatusEvent;
import com.dormelin.ixdarix.event.TarotOnlyShowNoninversionEvent;
import com.dormelin.ixdarix.event.TarotOnlyUseMajorArcanaEvent;
import com.dormelin.ixdarix.module.dialog.skin.SkinDialog;
import com.dormelin.ixdarix.module.dialog.tarot.LenormandUnlockDialog;
import com.dormelin.ixdarix.module.dialog.tarot.card.CardIntroductionDialog;
import com.dormelin.ixdarix.module.mode.AppRestriction;
import com.dormelin.ixdarix.module.mode.TeenagersModeManager;
import com.dormelin.ixdarix.module.navigation.AskNavigator;
import com.dormelin.ixdarix.module.navigation.CommunityNavigator;
import com.dormelin.ixdarix.module.navigation.NoteListNavigator;
import com.dormelin.ixdarix.module.navigation.TarotNavigator;
import com.dormelin.ixdarix.module.navigation.WalletNavigator;
import com.dormelin.ixdarix.module.navigation.WebNavigator;
import com.dormelin.ixdarix.module.skin.BackgroundSkin;
import com.dormelin.ixdarix.module.skin.CardBackSkin;
import com.dormelin.ixdarix.module.skin.SkinManager;
import com.dormelin.ixdarix.module.skin.TarotSkinProvider;
import com.dormelin.ixdarix.rx.SimpleObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.ui.BaseDialog;
import com.dormelin.ixdarix.ui.skin.tarot.deck.DeckStarter;
import com.dormelin.ixdarix.ui.tarot.spread.detailed.SpreadDetailedStarter;
import com.dormelin.ixdarix.ui.tarot.spreadlist.SpreadListFragment;
import com.dormelin.ixdarix.util.FileUtils;
import com.dormelin.ixdarix.util.KeyboardHelper;
import com.dormelin.ixdarix.util.ShakeDetector;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.TeenagersMode;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.tarot.TarotResult;
import com.dormelin.ixdarix.v3.tarot.TarotSettings;
import com.dormelin.tarot.OnTarotListener;
import com.dormelin.tarot.TarotCard;
import com.dormelin.tarot.TarotCardId;
import com.dormelin.tarot.TarotCardLoader;
import com.dormelin.tarot.TarotCardSelection;
import com.dormelin.tarot.TarotCardStack;
import com.dormelin.tarot.TarotCards;
import com.dormelin.tarot.TarotDesktopView;
import com.dormelin.tarot.TarotSoundEffectPlayHandler;
import com.dormelin.tarot.spread.TarotSpread;
import com.dormelin.tarot.spread.TarotSpreads;
import com.dormelin.tarot.stack.AlternateTarotCardStack;
import com.dormelin.tarot.stack.DefaultTarotCardStack;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import pl.droidsonroids.gif.GifDrawable;

/**
 * 塔罗牌
 */

public class TarotActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance in the process: only the first onShow after
     * process start plays the launcher exit, and initLauncher inflates the launcher stubs only
     * while it is still true. Later instances leave launcherText and launcherImage null, which is
     * why every check on them tests for null first.
     */
    private static boolean firstLaunch = true;

    /**
     * Read from the "augur" intent extra in onCreate. When null, the drawer wires random ask,
     * official recommendations and specified ask; otherwise it shows a single ask entry, and
     * shareAugur chooses its navigator on this value.
     */
    private Augur augur;

    private View spreadsView;
    private View tarotTypeView;
    private View deckView;
    private View menuView;
    private View menuAnimationView;
    private View switchCardsStackView;

    private View zoomInView;
    private View zoomOutView;

    private View questionAndSpreadView;
    private View saveTarotView;
    private View skinView;
    private View saveResultFrame;
    private EditText saveContentEdit;

    private DrawerLayout drawerLayout;
    private TextView launcherText;
    private ImageView launcherImage;
    private TarotDesktopView tarotDesktop;
    private TarotDesktopView lenormandDesktop;

    private DefaultTarotCardStack defaultTarotStack;
    private AlternateTarotCardStack alternateTarotStack;
    /**
     * Always refers to one of the two tarot stacks below; the switch button compares it by
     * reference to toggle between them and hands the chosen one to tarotDesktop, so replacing
     * either stack object without updating this field would break the toggle.
     */
    private TarotCardStack currentTarotStack;
    private DefaultTarotCardStack defaultLenormandStack;
    private AlternateTarotCardStack alternateLenormandStack;
    /**
     * Same toggle rule as currentTarotStack, applied to the two Lenormand stacks and
     * lenormandDesktop.
     */
    private TarotCardStack currentLenormandStack;
    private NavigationView navMenu;

    /**
     * Path of the last compressed screenshot. The share actions reuse it instead of capturing
     * again, and each desktop's onReset sets it back to null so the next share captures the new
     * layout.
     */
    private String screenshotPath;
    /**
     * Created in onCreate, started in onShow and stopped in onPause; no shake reaches this screen
     * until registerShakeListener has installed a listener on it.
     */
    private ShakeDetector sensorHelper;
    private KeyboardHelper keyboardHelper;
    /**
     * Set by saveNote before the screenshot starts and read later inside uploadNote's flatMap, so
     * it carries the typed text across the asynchronous capture and upload steps.
     */
    private String question;
    /**
     * Both slide animations are built on first use and reused, with reset() before every start so
     * a second show or hide runs from the beginning.
     */
    private Animation saveFrameShowAnimation;
    private Animation saveFrameHideAnimation;
    private SkinDialog skinDialog;

    private ViewAnimator viewAnimator;
    private ViewAnimator menuListAnimator;

    /**
     * Set to false by each ask or share entry in the drawer before it starts its flow, and back to
     * true in onHide; the shake handler returns early while it is false.
     */
    private boolean autoOpenDrawer = true;//摇一摇是否响应

    private View randomAskView;
    private SpreadListFragment spreadFragment;

    /**
     * Updated by spreadSelectionListener, written to the saved state in onSaveInstanceState,
     * restored in onCreate and passed to SpreadDetailedStarter; it stays null until a spread is
     * chosen or restored.
     */
    private Spread selectedSpread;

    /**
     * Kept as a single field instance so onCreate can attach the same listener to a
     * SpreadListFragment restored from the fragment manager.
     */
    private SpreadListFragment.OnSpreadSelectedListener spreadSelectionListener
            = new SpreadListFragment.OnSpreadSelectedListener() {
        @Override
        public void onSpreadSelected(Spread spread) {
            selectedSpread = spread;
        }
    };

    /**
     * Built once by whichever desktop first raises a question prompt, then shared by both desktops
     * for the pulsing hint on menuAnimationView.
     */
    private AnimationSet hintAnimationSet;

    /**
     * Holds the observer of the latest note upload so onDestroy can dispose it if it has not
     * finished; each uploadNote call replaces the reference.
     */
    private DisposableObserver<BaseResult> uploadDisposable;
    private DisposableObserver<?> otherDisposable;

    /**
     * Card selections passed in through the "selected_card_selections" extra. The first
     * onSpreadApplied of either desktop applies them with that desktop's type and sets this to
     * null, so they are applied once.
     */
    private List<TarotCardSelection> pendingSelections;

    /**
     * Resolved lazily by the tarot card loader and cleared by onTarotDeckSetupEvent so the next
     * load resolves it again; getCardImagePath builds every custom tarot card path from it, so
     * showCardIntroduction for a custom deck relies on the loader having run first.
     */
    private String tarotDeckPath;
    private String lenormandDeckPath;

    private boolean onlyUseMajorArcana;//只用大阿卡那
    /**
     * Not a value but a pending difference: the event handler sets it when the received value
     * differs from onlyUseMajorArcana, and onHide flips the flag and clears it. Example: flag
     * false, event true gives true here; a second event false before onHide gives false again, so
     * nothing flips.
     */
    private boolean majorArcanaChanged;
    private boolean onlyShowNoninversion;//只显示正位
    private boolean noninversionChanged;

    /**
     * Lenormand counterparts of the two tarot flags above, with the same pending-difference rule;
     * when lenormandCardsManBAndLady is false the Lenormand spread excludes the two B cards.
     */
    private boolean lenormandOnlyShowNoninversion;
    private boolean lenormandNoninversionChanged;
    private boolean lenormandCardsManBAndLady;
    private boolean lenormandCardsManChanged;

    private ImageView skinImage;
    private ImageView skinImage2;
    /**
     * Set only when the background skin file has a .gif extension; onShow starts it, onPause stops
     * it and onDestroy recycles it.
     */
    private GifDrawable skinGifDrawable;//支持gif动图的drawable

    /**
     * Kept in a field so onCreate can reattach it to a restored
     * "wallet_balance_insufficient_dialog"; confirming goes to the recharge screen through
     * openTeenagerSettings.
     */
    private ConfirmDialog.OnConfirmListener walletDialogListener
            = new ConfirmDialog.OnConfirmListener() {
        @Override
        public void onConfirm() {
            openTeenagerSettings();
        }
    };

    /**
     * Reacts to teenagers-mode changes by deciding whether the spreads button may show and whether
     * the question hint stays up.
     */
    private TeenagersModeManager.Listener teenagersModeListener
            = new TeenagersModeManager.Listener() {
        @Override
        public void onChanged() {
            // Restriction without exemption hides the spreads button regardless of the
            // teenagers-mode switch.
            if (AppRestriction.isRestricted() && !AppRestriction.isExempted()) {
                setSpreadsViewVisible(false);
            } else {
                TeenagersMode teenagersMode = TeenagersModeManager.getTeenagersMode();
                // With the question switch at 1, the spreads button shows only while the tarot
                // desktop has no spread laid.
                if (teenagersMode != null && teenagersMode.getAskTarotQuestionSwitch() == 1) {
                    setSpreadsViewVisible(!tarotDesktop.isSpreadLaid());
                } else {
                    // Any other case, a null mode included, stops the menu hint and puts the menu
                    // list back on child 0, undoing what onQuestionPrompt showed.
                    stopMenuAnimation();
                    if (menuListAnimator.getDisplayedChild() != 0) {
                        menuListAnimator.setDisplayedChild(0);
                    }
                    setSpreadsViewVisible(false);
                }
            }
        }
    };

    /**
     * Sets both desktops' card backs. The Lenormand back is reset to the built-in drawable on
     * every call, while the tarot back comes from the current card-back skin file, as a
     * GifDrawable when the path ends in ".gif" and as a decoded bitmap otherwise. An IOException
     * swaps in the raw default bitmap and a failure toast; the success toast shows only when
     * showSuccess is true, which onCreate passes as false and the card-back skin event as true.
     */
    private void loadCardBack(boolean showSuccess) {
        //重置罗盘牌背面为默认
        lenormandDesktop.setTarotCardBack(ContextCompat.getDrawable(this, R.drawable.img_tarot_card_lenormand_back));
        CardBackSkin skin = SkinManager.getCardBackSkin();
        try {
            if (skin.getFile().getPath().endsWith(".gif")) {
                tarotDesktop.setTarotCardBack(new GifDrawable(skin.getFile()));
            } else {
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(skin.getFile()));
                tarotDesktop.setTarotCardBack(new BitmapDrawable(getResources(), bitmap));
            }
            if (showSuccess) {
                showToast(R.string.set_card_back_success);
            }
        } catch (IOException e) {
            Bitmap defaultBackBitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.raw.skin_tarot_background_default));
            tarotDesktop.setTarotCardBack(new BitmapDrawable(getResources(), defaultBackBitmap));
            showToast(R.string.set_card_back_failure);
            e.printStackTrace();
        }
    }

    /**
     * Routes selections to a desktop by type: exactly "RayNorman" goes to the Lenormand desktop
     * and any other string to the tarot desktop. Once that desktop has a spread laid the
     * selections are refused with a toast instead of applied. Called from both onSpreadApplied
     * handlers and from TarotCardSelectionEvent.
     */
    private void applyCardSelection(String type, List<TarotCardSelection> selections) {
        if (!"RayNorman".equals(type)) {
            if (!tarotDesktop.isSpreadLaid()) {
                tarotDesktop.selectTarotCards(selections);
            } else {
                showToast(R.string.tarot_card_selection_cant_support_on_spread);
            }
        } else {
            if (!lenormandDesktop.isSpreadLaid()) {
                lenormandDesktop.selectTarotCards(selections);
            } else {
                showToast(R.string.tarot_card_selection_cant_support_on_spread);
            }
        }
    }

    /**
     * Reads the two long-press rotation settings afresh each time; it runs at desktop setup, after
     * a successful unlock and on every TarotFunctionStatusEvent so the desktops follow unlock
     * changes.
     */
    private void updateLongPressRotation() {
        tarotDesktop.setLongPressRotateTarotCardWithoutSpreadEnabled(TarotSettings.isTarotLongPressRotateEnabled());
        lenormandDesktop.setLongPressRotateTarotCardWithoutSpreadEnabled(TarotSettings.isLenormandLongPressRotateEnabled());
    }

    /**
     * Looks up the two background image views on the first call only; skinImage2 always keeps the
     * fixed Lenormand background, and only skinImage follows the background skin.
     */
    private void loadSkin(boolean showSuccess) {
        if (skinImage == null) {
            skinImage = (ImageView) findViewById(R.id.skin_image);
            skinImage2 = (ImageView) findViewById(R.id.skin_image2);
            skinImage2.setImageResource(R.drawable.bg_tarot_lenormand);
        }

        BackgroundSkin skinEntity = SkinManager.getBackgroundSkin();
        try {
            // Chooses the decoder by the skin's extension; the GIF case keeps the drawable in
            // skinGifDrawable so the lifecycle methods can start, stop and recycle it.
            if (".gif".equals(skinEntity.getExtension())) {
                skinGifDrawable = new GifDrawable(skinEntity.getFile());
                skinImage.setImageDrawable(skinGifDrawable);
            } else {
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(skinEntity.getFile()));
                skinImage.setImageBitmap(bitmap);
            }
            if (showSuccess) {
                showToast(R.string.set_skin_success);
            }
        } catch (IOException e) {
            // On an IOException the raw default background is shown with a failure toast, whatever
            // showSuccess says.
            InputStream inputStream = getResources().openRawResource(R.raw.skin_tarot_background_default);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            skinImage.setImageBitmap(bitmap);
            showToast(R.string.set_skin_failure);
            e.printStackTrace();
        }
    }

    /**
     * Fades the launcher prompt in over 500 ms. The work is posted to launcherText's queue so it
     * runs after the pending layout pass, and the end callback registers the shake listener, so on
     * a first launch shaking has no effect until the prompt has appeared.
     */
    private void showLauncherPrompt() {
        launcherText.post(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 先解绑监听器，这样下次不会在响应该回调
                        animation.setAnimationListener(null);
                        registerShakeListener();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                launcherText.setVisibility(View.VISIBLE);
                launcherText.startAnimation(animation);
            }
        });
    }

    /**
     * 显示罗盘塔罗解锁对话框
     */
    private void showLenormandUnlockDialog() {
        // The three unlock callbacks map base, advanced and extra functions to types 1, 3 and 4
        // for unlockFunction, passing the dialog along so the result handler can act on it.
        LenormandUnlockDialog dialog = LenormandUnlockDialog.newInstance();
        dialog.setOnUnlockListener(new LenormandUnlockDialog.OnUnlockListener() {
            @Override
            public void onUnlockBaseFunction(BaseDialog dialog) {
                unlockFunction(1, dialog);
            }

            @Override
            public void onUnlockAdvancedFunction(BaseDialog dialog) {
                unlockFunction(3, dialog);
            }

            @Override
            public void onUnlockExtraFunction(BaseDialog dialog) {
                unlockFunction(4, dialog);
            }
        });
        // After the dialog goes away, a still-locked base function makes the code trigger
        // tarotTypeView's click listener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!TarotSettings.isLenormandBaseFunctionUnlocked()) {
                    tarotTypeView.callOnClick();
                }
            }
        });
        // Shown under the tag that onCreate's restore step and onTarotFunctionStatusEvent look up.
        dialog.Q(getSupportFragmentManager(), "lenormand_base_function_unlock_dialog");
    }

    private void showSaveResultFrame() {
        // The frame is made visible before the animation so the slide is drawn; it moves in from
        // one parent width to the right to its resting place over 250 ms.
        saveResultFrame.setVisibility(View.VISIBLE);

        if (saveFrameShowAnimation == null) {
            saveFrameShowAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1F,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0F,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0F,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0F);
            saveFrameShowAnimation.setDuration(250);
        }
        saveFrameShowAnimation.reset();
        saveResultFrame.startAnimation(saveFrameShowAnimation);

        saveContentEdit.requestFocus();//请求获取焦点以弹出软键盘

        // The keyboard helper is created here on first show, and hideSaveResultFrame uses it, so
        // hiding expects this method to have run at least once.
        if (keyboardHelper == null) {
            keyboardHelper = new KeyboardHelper(this);
        }
    }

    /**
     * Created once with skin type 2, the same type onSkinSetupEvent accepts; the isAdded check
     * keeps repeated taps from adding the dialog twice.
     */
    private void showSkinDialog() {
        if (skinDialog == null) {
            skinDialog = SkinDialog.newInstance(2);
        }
        if (!skinDialog.isAdded()) {
            skinDialog.Q(getSupportFragmentManager(), "skin_dialog");
        }
    }

    private void setSpreadsViewVisible(boolean visible) {
        if (visible) {
            spreadsView.setVisibility(View.VISIBLE);
        } else {
            spreadsView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the spread list fragment once, with the shared selection listener, and does nothing
     * while it is already added; the "spread_fragment" tag is what onCreate uses to find it after
     * a restore.
     */
    private void showSpreadFragment() {
        if (spreadFragment == null) {
            spreadFragment = SpreadListFragment.newInstance(false);
            spreadFragment.setOnSpreadSelectedListener(spreadSelectionListener);
        }
        if (spreadFragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().m();
        transaction.c(R.id.tarot_frame, spreadFragment, "spread_fragment");
        transaction.g(null);
        transaction.i();
    }

    private void showCardIntroduction(TarotCard card) {
        // Restriction without exemption disables card introductions entirely.
        if (AppRestriction.isRestricted() && !AppRestriction.isExempted()) {
            return;
        }
        // A fragment already found under this tag stops a second double tap from stacking another
        // introduction dialog.
        if (getSupportFragmentManager().i0("tarot_card_introduction_dialog") != null) {
            return;
        }
        CardIntroductionDialog cardDialog;
        // The built-in deck passes the card's image resource; a custom deck passes a file path
        // from getCardImagePath, which is null for a suit it does not know.
        if (!isLenormandMode()) {
            if (TarotSettings.isDefaultTarotDeck(TarotSettings.getTarotDeck())) {//使用系统默认萝卜牌
                cardDialog = CardIntroductionDialog.newInstance(card.getName(), TarotSettings.getTarotDeck(), card.getImageRes());
            } else {//使用自定义萝卜牌
                String path = getCardImagePath(card) ;
                cardDialog = CardIntroductionDialog.newInstanceWithImagePath(card.getName(), TarotSettings.getTarotDeck(), path);
            }
        } else {
            if (TarotSettings.isDefaultLenormandDeck(TarotSettings.getLenormandDeck())) {//使用系统默认萝卜牌
                cardDialog = CardIntroductionDialog.newInstance(card.getName(), TarotSettings.getLenormandDeck(), card.getImageRes());
            } else {//使用自定义萝卜牌
                String path = getCardImagePath(card);
                cardDialog = CardIntroductionDialog.newInstanceWithImagePath(card.getName(), TarotSettings.getLenormandDeck(), path);
            }
        }
        cardDialog.Q(getSupportFragmentManager(), "tarot_card_introduction_dialog");
    }

    /**
     * Blinks the tarot type button while on and hides it while off. The alpha runs 0.2 to 0.8 over
     * 1500 ms through CycleInterpolator(0.5), whose curve sin(pi*t) rises from 0 to 1 and back to
     * 0, so each pass fades up to 0.8 and back to 0.2 before restarting. An existing animation is
     * reset and reused rather than rebuilt; INVISIBLE keeps the button's layout space.
     */
    private void setTarotTypeBlinking(boolean blinking) {
        Animation currentAnimation = tarotTypeView.getAnimation();
        if (blinking) {
            tarotTypeView.setVisibility(View.VISIBLE);
            if (currentAnimation == null) {
                currentAnimation = new AlphaAnimation(0.2f, 0.8f);
                currentAnimation.setDuration(1500);
                currentAnimation.setRepeatCount(Animation.INFINITE);
                currentAnimation.setRepeatMode(Animation.RESTART);
                currentAnimation.setInterpolator(new CycleInterpolator(.5f));

                tarotTypeView.setAnimation(currentAnimation);
            } else {
                currentAnimation.reset();
            }
            currentAnimation.start();
        } else {
            if (currentAnimation != null) {
                currentAnimation.cancel();
            }
            tarotTypeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shown under the tag that onCreate looks up to reattach walletDialogListener after a restore,
     * because the listener is held only in memory.
     */
    private void showWalletInsufficientDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                getString(R.string.wallet_balance_insufficient_recharge_please),
                getString(R.string.buy_wallet_balance_insufficient_massage),
                getString(R.string.cancel), getString(R.string.recharge));
        dialog.setOnConfirmListener(walletDialogListener);
        FragmentTransaction transaction = getSupportFragmentManager().m();
        transaction.e(dialog, "wallet_balance_insufficient_dialog");
        transaction.j();
    }

    /**
     * Called from onSpreadApplied with the negation of isSpreadLaid, so the zoom buttons show only
     * while no spread is laid; INVISIBLE keeps their space in the layout.
     */
    private void setZoomButtonsVisible(boolean visible) {
        if (visible) {
            zoomInView.setVisibility(View.VISIBLE);
            zoomOutView.setVisibility(View.VISIBLE);
        } else {
            zoomInView.setVisibility(View.INVISIBLE);
            zoomOutView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One full turn about the view's centre every 3000 ms, linear and endless; onShow starts this
     * and the switch-stack rotation each time, and onDestroy stops them.
     */
    private void startDeckRotation() {
        Animation deckAnimation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        deckAnimation.setInterpolator(new LinearInterpolator());
        deckAnimation.setDuration(3000);
        deckAnimation.setRepeatCount(Animation.INFINITE);
        deckView.startAnimation(deckAnimation);
    }

    private void startSwitchCardsRotation() {
        Animation switchCardsRotateAnimation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        switchCardsRotateAnimation.setInterpolator(new LinearInterpolator());
        switchCardsRotateAnimation.setDuration(3000);
        switchCardsRotateAnimation.setRepeatCount(Animation.INFINITE);
        switchCardsStackView.startAnimation(switchCardsRotateAnimation);
    }

    /**
     * Each stop helper cancels and clears the view's current animation, and does nothing when none
     * is set.
     */
    private void stopDeckAnimation() {
        Animation animation = deckView.getAnimation();
        if (animation != null) {
            animation.cancel();
            deckView.clearAnimation();
        }
    }

    private void stopMenuAnimation() {
        Animation animation = menuAnimationView.getAnimation();
        if (animation != null) {
            animation.cancel();
            menuAnimationView.clearAnimation();
        }
    }

    private void stopSwitchCardsAnimation() {
        Animation animation = switchCardsStackView.getAnimation();
        if (animation != null) {
            animation.cancel();
            switchCardsStackView.clearAnimation();
        }
    }

    /**
     * 获取自定义牌组中卡牌图片的路径
     *
     * @return 未知花色时返回NULL
     */
    private String getCardImagePath(TarotCard card) {
        // Suits 1 to 5 resolve under tarotDeckPath and suit 6 under lenormandDeckPath, always as
        // <deck path>/<folder>/<card number>.png. Example: suit 3, number 7 gives
        // tarotDeckPath/Cups/7.png.
        switch (card.getSuit()) {
            case 1:// 大阿卡纳
                return tarotDeckPath + File.separator + "MajorArcana" + File.separator + card.getNumber() + ".png";
            case 2:// 权杖
                return tarotDeckPath + File.separator + "Wands" + File.separator + card.getNumber() + ".png";
            case 3:// 圣杯
                return tarotDeckPath + File.separator + "Cups" + File.separator + card.getNumber() + ".png";
            case 4:// 宝剑
                return tarotDeckPath + File.separator + "Swords" + File.separator + card.getNumber() + ".png";
            case 5:// 星币
                return tarotDeckPath + File.separator + "Coins" + File.separator + card.getNumber() + ".png";
            case 6:
                return lenormandDeckPath + File.separator + "Lenormand" + File.separator + card.getNumber() + ".png";
        }
        return null;
    }

    /**
     * Builds the Lenormand spread as type -1000 with no subtitle. When lenormandCardsManBAndLady
     * is false, the two B cards of suit 6 are passed as excluded cards; when true, null is passed
     * and no card is excluded. The noninversion flag is copied onto the spread as well.
     */
    private TarotSpread createLenormandSpread() {
        TarotCardId[] rotatedAngles = null;
        if (!lenormandCardsManBAndLady) {
            rotatedAngles = new TarotCardId[]{new TarotCardId(6, TarotCards.LENORMAND_MAN_B),
                    new TarotCardId(6, TarotCards.LENORMAND_LADY_B)};
        }
        TarotSpread spread = createSpread(-1000, null);
        spread.setOnlyShowNoninversion(lenormandOnlyShowNoninversion);
        spread.setExcludedCards(rotatedAngles);

        return spread;
    }

    /**
     * With onlyUseMajorArcana set, the spread is built from suit 1 alone through createWithSuits;
     * otherwise the full type -999 spread is used. Both carry onlyShowNoninversion, so a flag
     * change reaches the desktop only when a new spread is built from here.
     */
    private TarotSpread createTarotSpread() {
        if (onlyUseMajorArcana) {
            int[] suits = new int[]{1};
            TarotSpread spread = TarotSpreads.createWithSuits(-999, suits);
            spread.setOnlyShowNoninversion(onlyShowNoninversion);
            return spread;
        } else {
            TarotSpread spread = createSpread(-999, null);
            spread.setOnlyShowNoninversion(onlyShowNoninversion);
            return spread;
        }
    }

    /**
     * Returns the id of the current card-back skin from SkinManager; every navigator call in this
     * class receives this value as its last argument.
     */
    private long getUserId() {
        return SkinManager.getCardBackSkin().getId();
    }

    private TarotSpread createSpread(int type, String subTitle) {
        return TarotSpreads.create(type, subTitle);
    }

    /**
     * 打开帮助
     */
    private void openHelp() {
        // Opens the help page in the in-app web screen, titled with the help string.
        WebNavigator.open(this, getString(R.string.help), "http://www.app.example/index/index/help?type=2");
    }

    /**
     * 打开卡组选择
     */
    private void openDeckSelection() {
        // Ignored while the active desktop is animating or shuffling. The current selections of
        // that desktop go to DeckStarter through the tarot or Lenormand setter, so the deck screen
        // knows which cards are picked.
        if (!isLenormandMode()) {
            if (tarotDesktop.isAnimating() || tarotDesktop.isShuffling()) {
                return;
            }
            List<TarotCardSelection> tarotCardSelections = tarotDesktop.getTarotCardSelections();
            new DeckStarter(this).setTarotCardSelections(tarotCardSelections).start();
        } else {
            if (lenormandDesktop.isAnimating() || lenormandDesktop.isShuffling()) {
                return;
            }
            List<TarotCardSelection> tarotCardSelections = lenormandDesktop.getTarotCardSelections();
            new DeckStarter(this).setLenormandCardSelections(tarotCardSelections).start();
        }
    }

    private void openNoteList() {
        NoteListNavigator.open(this);
    }

    /**
     * Opens the official recommendations flow. A cached screenshot path is used at once; otherwise
     * a capture runs behind a progress indicator, and its path is cached before the result is
     * built from the tarot desktop's spread id, name and selected-card count.
     */
    private void shareTarotResult() {
        if (screenshotPath != null) {
            TarotResult tarotResult = new TarotResult(1);
            tarotResult.setSpreadId(tarotDesktop.getTarotSpread().getId() + "");
            tarotResult.setSpreadName(tarotDesktop.getTarotSpread().getName());
            tarotResult.setCardCount(tarotDesktop.getSelectedTarotCardCount());
            tarotResult.setScreenshotPath(screenshotPath);

            TarotNavigator.openOfficialRecommendations(this, tarotResult, getUserId());
            return;
        }

        showProgress(R.string.screenshotting);
        captureScreenshot(new f.a.t.a<String>() {
            @Override
            public void onNext(String s) {
                // Progress is hidden before the null check, so a null path still ends the progress
                // without navigating.
                hideProgress();
                if (s == null) {
                    return;
                }
                screenshotPath = s;

                TarotResult tarotResult = new TarotResult(1);
                tarotResult.setSpreadId(tarotDesktop.getTarotSpread().getId() + "");
                tarotResult.setSpreadName(tarotDesktop.getTarotSpread().getName());
                tarotResult.setCardCount(tarotDesktop.getSelectedTarotCardCount());
                tarotResult.setScreenshotPath(screenshotPath);

                TarotNavigator.openOfficialRecommendations(TarotActivity.this, tarotResult, getUserId());
            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.unknown_error);
                hideProgress();
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same cache-or-capture pattern as shareTarotResult, leading to the random ask screen with a
     * result from buildTarotResult and null for the third argument.
     */
    private void shareScreenshot() {
        if (screenshotPath != null) {
            AskNavigator.openRandomAsk(this, buildTarotResult(), null, getUserId());
            return;
        }

        showProgress(R.string.screenshotting);
        captureScreenshot(new f.a.t.a<String>() {
            @Override
            public void onNext(String s) {
                hideProgress();
                if (s == null) {
                    return;
                }
                screenshotPath = s;

                AskNavigator.openRandomAsk(TarotActivity.this, buildTarotResult(), null, getUserId());
            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.unknown_error);
                hideProgress();
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void openCommunity() {
        CommunityNavigator.open(this);
    }

    /**
     * Picks the destination on augur: none opens the specified-ask screen, a set augur opens the
     * ask screen for that augur; both receive buildTarotResult, so screenshotPath must already be
     * set.
     */
    private void shareAugur() {
        if (augur == null) {
            TarotNavigator.openSpecifiedAsk(this, buildTarotResult(), getUserId());
        } else {
            AskNavigator.openAskAugur(this, buildTarotResult(), augur, null, getUserId());
        }
    }

    /**
     * Passes selectedSpread as it stands, which is null if no spread was ever selected or
     * restored.
     */
    private void showSpreadDetail() {
        new SpreadDetailedStarter(this)
                .setSpread(selectedSpread)
                .start();
    }

    /**
     * Decides whether a back press is swallowed, checking in order: a visible launcher image
     * swallows silently, a visible launcher text is faded out, then the END drawer, then a visible
     * save frame is slid away, and finally an animating or shuffling active desktop swallows the
     * press. It returns false only when none of these applied, letting the callers reset the
     * spread or leave the screen.
     */
    private boolean consumeBackPress() {
        if (launcherImage != null) {
            if (launcherImage.getVisibility() == View.VISIBLE) {
                return true;
            }
        }

        if (launcherText != null) {
            if (launcherText.getVisibility() == View.VISIBLE) {
                hideLauncherText();
                return true;
            }
        }

        if (drawerLayout.C(Gravity.END)) {
            drawerLayout.d(Gravity.END);
            return true;
        }

        if (saveResultFrame.getVisibility() == View.VISIBLE) {
            hideSaveResultFrame();
            return true;
        }

        if (!isLenormandMode()) {
            if (tarotDesktop.isAnimating()) {
                return true;
            }
            if (tarotDesktop.isShuffling()) {
                return true;
            }
        } else {
            if (lenormandDesktop.isAnimating()) {
                return true;
            }
            if (lenormandDesktop.isShuffling()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取截屏
     */
    private void captureScreenshot(Observer<String> observer) {
        // Both bitmaps are taken on the calling thread before the Rx chain starts, since they come
        // from views. Tarot mode pairs tarotDesktop with skinImage and Lenormand mode pairs
        // lenormandDesktop with skinImage2; the drawing cache is switched on only around the copy.
        Bitmap desktopBitmap;
        Bitmap skinBitmap;
        if (!isLenormandMode()) {
            desktopBitmap = tarotDesktop.captureBitmap();
            skinImage.setDrawingCacheEnabled(true);
            skinBitmap = Bitmap.createBitmap(skinImage.getDrawingCache());
            skinImage.setDrawingCacheEnabled(false);
        } else {
            desktopBitmap = lenormandDesktop.captureBitmap();
            skinImage2.setDrawingCacheEnabled(true);
            skinBitmap = Bitmap.createBitmap(skinImage2.getDrawingCache());
            skinImage2.setDrawingCacheEnabled(false);
        }

        // Composition, saving and compression run on the IO scheduler, and the observer gets the
        // compressed path back on the main thread.
        Observable.just(new Object[]{desktopBitmap, skinBitmap})
                .subscribeOn(Schedulers.io())
                .map(new Function<Object[], File>() {
                    @Override
                    public File apply(Object[] objects) throws Exception {
                        Bitmap desktopBitmap = (Bitmap) objects[0];
                        Bitmap skinBitmap = (Bitmap) objects[1];

                        // The output canvas takes the desktop bitmap's size and config, so the
                        // background is cropped or padded to the desktop's area.
                        Bitmap screenshotBitmap = Bitmap.createBitmap(desktopBitmap.getWidth(),
                                desktopBitmap.getHeight(), desktopBitmap.getConfig());
                        Canvas canvas = new Canvas(screenshotBitmap);
                        // 背景图竖直居中绘制在桌面截图下方
                        Matrix matrix = new Matrix();
                        // Example: skin 2000 px high over a 1600 px desktop gives an offset of
                        // -(2000-1600)/2 = -200, so rows 200 to 1799 of the skin fill the canvas;
                        // a 1400 px skin gives +100, leaving 100 px bands above and below.
                        matrix.setTranslate(0, -(skinBitmap.getHeight() - desktopBitmap.getHeight()) / 2F);
                        canvas.drawBitmap(skinBitmap, matrix, null);
                        canvas.drawBitmap(desktopBitmap, 0, 0, null);

                        // Fixed file names mean each capture overwrites the previous one, and the
                        // old file is deleted before saving.
                        String screenshotPath = AppStorage.getRootDir().getAbsolutePath() + File.separator + "screenshot";
                        File screenshotFile = new File(screenshotPath, "tarot_screenshot.jpg");
                        FileUtils.deleteFile(screenshotFile);
                        FileUtils.saveBitmap(screenshotBitmap, Bitmap.CompressFormat.JPEG, screenshotFile);

                        // All three bitmaps are recycled once the file is written, so nothing
                        // downstream may read them after this step.
                        desktopBitmap.recycle();
                        skinBitmap.recycle();
                        screenshotBitmap.recycle();

                        return screenshotFile;
                    }
                })
                .flatMap(new Function<File, Observable<String>>() {
                    @Override
                    public Observable<String> apply(File file) throws Exception {
                        // Writes a second file, tarot_screenshot_compressed.jpg, in the same
                        // directory after deleting any old copy, using the e.a.a.a object
                        // configured with that directory and 30; the absolute path of the file it
                        // returns is what observers receive and store in screenshotPath.
                        String compressPath = AppStorage.getRootDir().getAbsolutePath() + File.separator + "screenshot";
                        File compressedScreenshotFile = new File(compressPath, "tarot_screenshot_compressed.jpg");
                        FileUtils.deleteFile(compressedScreenshotFile);
                        e.a.a.a compressor = new e.a.a.a(TarotActivity.this);
                        compressor.c(compressPath);
                        compressor.d(30);
                        return Observable.just(compressor.b(file, "tarot_screenshot_compressed.jpg").getAbsolutePath());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Starts the launcher image's exit animation after a 500 ms delay. Only once it ends is the
     * image removed, the first tarot spread laid and the prompt faded in, so the desktop is not
     * dealt while the launcher still covers it.
     */
    private void playLauncherExit() {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.astro_dice_launcher_image_hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                launcherImage.setVisibility(View.GONE);

                tarotDesktop.setTarotSpread(createTarotSpread());

                showLauncherPrompt();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        launcherImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                launcherImage.startAnimation(animation);
            }
        }, 500);
    }

    /**
     * Starts a 500 ms fade-out and sets the view GONE straight away; the end callback clears
     * itself and registers the shake listener, so both the back press and the shake path that hide
     * the prompt leave shaking enabled.
     */
    private void hideLauncherText() {
        AlphaAnimation ainmation = new AlphaAnimation(1.0F, 0.0F);
        ainmation.setDuration(500);
        ainmation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 先解绑监听器，这样下次不会在响应该回调
                animation.setAnimationListener(null);
                registerShakeListener();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        launcherText.startAnimation(ainmation);
        launcherText.setVisibility(View.GONE);
    }

    /**
     * Slides the save frame out to the right over 250 ms. The listener is attached once when the
     * animation is first built, and it clears the text and hides the frame only at the end so the
     * content stays visible during the slide. The keyboard is hidden at once through
     * keyboardHelper.
     */
    private void hideSaveResultFrame() {
        if (saveFrameHideAnimation == null) {
            saveFrameHideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0F,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1F,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0F,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0F);
            saveFrameHideAnimation.setDuration(250);
            saveFrameHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    saveContentEdit.setText("");
                    saveResultFrame.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        saveFrameHideAnimation.reset();
        saveResultFrame.startAnimation(saveFrameHideAnimation);

        keyboardHelper.setKeyboardVisible(saveContentEdit, false);
    }

    /**
     * Every handler here passes through throttleFirst with 500 ms, so only the first event in any
     * half-second window reaches it; the zoom buttons are the only ones without this throttle.
     */
    private void initTarotButtons() {
        View tarotHelp = findViewById(R.id.tarot_help);
        View backView = findViewById(R.id.back);
        spreadsView = findViewById(R.id.spreads);
        tarotTypeView = findViewById(R.id.tarot_type);
        deckView = findViewById(R.id.deck);
        menuView = findViewById(R.id.menu);
        menuAnimationView = findViewById(R.id.menu_animation);
        switchCardsStackView = findViewById(R.id.switch_cards_stack);

        zoomInView = findViewById(R.id.zoom_in);
        zoomOutView = findViewById(R.id.zoom_out);

        d.i.a.c.a.a(tarotHelp).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        openHelp();
                    }
                });
        d.i.a.c.a.a(backView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // Mirrors onBackPressed without the fragment step: a laid spread or any
                        // selected card makes the press lay a fresh spread on the active desktop,
                        // and only an empty desktop calls cancel() and finish().
                        if (consumeBackPress()) {
                            return;
                        }

                        if (!isLenormandMode()) {
                            if (tarotDesktop.isSpreadLaid() || tarotDesktop.getSelectedTarotCardCount() > 0) {
                                tarotDesktop.setTarotSpread(createTarotSpread());
                            } else {
                                cancel();
                                finish();
                            }
                        } else {
                            if (lenormandDesktop.isSpreadLaid() || lenormandDesktop.getSelectedTarotCardCount() > 0) {
                                lenormandDesktop.setTarotSpread(createLenormandSpread());
                            } else {
                                cancel();
                                finish();
                            }
                        }
                    }
                });
        d.i.a.c.a.a(spreadsView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // The spreads button opens the spread list only for tarot and only while
                        // that desktop is idle; in Lenormand mode it shows a tip dialog instead.
                        if (!isLenormandMode()) {
                            if (!tarotDesktop.isAnimating() && !tarotDesktop.isShuffling()) {
                                showSpreadFragment();
                            }
                        } else {
                            if (!lenormandDesktop.isAnimating() && !lenormandDesktop.isShuffling()) {
                                showTipDialog(getString(R.string.lenormand_spread_tip), "lenormand_spread_tip_dialog");
                            }
                        }
                    }
                });
        // Blinking starts before any spread is laid, and onSpreadApplied switches it off once one
        // is.
        setTarotTypeBlinking(true);
        d.i.a.c.a.a(tarotTypeView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    // Four slides of one view height: moving to Lenormand the new desktop rises
                    // from below while the old one leaves upward, and moving back runs the mirror
                    // pair.
                    private Animation inAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F);

                    private Animation outAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, -1.0F);

                    private Animation previousInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, -1.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F);

                    private Animation previousOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0F);

                    // 罗盘牌桌面是否已设置过牌阵
                    private boolean lenormandSpreadInitialized;

                    {
                        inAnimation.setDuration(500);
                        outAnimation.setDuration(500);
                        previousInAnimation.setDuration(500);
                        previousOutAnimation.setDuration(500);

                        // When the slide into Lenormand finishes with the base function still
                        // locked, the unlock dialog opens.
                        inAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (!TarotSettings.isLenormandBaseFunctionUnlocked()) {
                                    showLenormandUnlockDialog();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                    @Override
                    public void onNext(Object object) {
                        // Child 0 is the tarot desktop, so showNext moves to Lenormand and
                        // showPrevious returns.
                        if (viewAnimator.getDisplayedChild() == 0) {
                            viewAnimator.setInAnimation(inAnimation);
                            viewAnimator.setOutAnimation(outAnimation);
                            viewAnimator.showNext();
                            // The first move to Lenormand posts the spread setup to run after the
                            // desktop's pending layout; the flag lives in this subscriber, so this
                            // happens once per activity instance.
                            if (!lenormandSpreadInitialized) {
                                lenormandSpreadInitialized = true;
                                lenormandDesktop.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        lenormandDesktop.setTarotSpread(createLenormandSpread());
                                    }
                                });
                            }
                        } else {
                            viewAnimator.setInAnimation(previousInAnimation);
                            viewAnimator.setOutAnimation(previousOutAnimation);
                            viewAnimator.showPrevious();
                        }
                    }
                });
        d.i.a.c.a.a(deckView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        openDeckSelection();
                    }
                });
        d.i.a.c.a.a(menuView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // The menu button is ignored while the active desktop is shuffling,
                        // animating or dealing.
                        if (!isLenormandMode()) {
                            if (tarotDesktop.isShuffling()) {
                                return;
                            }
                            if (tarotDesktop.isAnimating()) {
                                return;
                            }
                            if (tarotDesktop.isDealing()) {
                                return;
                            }
                        } else {
                            if (lenormandDesktop.isShuffling()) {
                                return;
                            }
                            if (lenormandDesktop.isAnimating()) {
                                return;
                            }
                            if (lenormandDesktop.isDealing()) {
                                return;
                            }
                        }
                        if (!drawerLayout.C(Gravity.END)) {
                            stopMenuAnimation();
                            // The question-and-spread entry is hidden under restriction without
                            // exemption, matching showCardIntroduction and the spreads button.
                            if (AppRestriction.isRestricted() && !AppRestriction.isExempted()) {
                                questionAndSpreadView.setVisibility(View.GONE);
                            } else {
                                questionAndSpreadView.setVisibility(View.VISIBLE);
                            }
                            // Lenormand mode hides saving with INVISIBLE, which keeps its space in
                            // the header, and removes the skin entry with GONE; tarot mode shows
                            // both.
                            if (isLenormandMode()) {
                                saveTarotView.setVisibility(View.INVISIBLE);
                                skinView.setVisibility(View.GONE);
                            } else {
                                saveTarotView.setVisibility(View.VISIBLE);
                                skinView.setVisibility(View.VISIBLE);
                            }

                            drawerLayout.J(Gravity.END);
                        } else {
                            drawerLayout.d(Gravity.END);
                        }
                    }
                });
        d.i.a.c.a.a(switchCardsStackView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // Ignored while the active desktop is animating or shuffling; otherwise
                        // the stack is toggled by reference and handed to that desktop.
                        if (!isLenormandMode()) {
                            if (tarotDesktop.isAnimating() || tarotDesktop.isShuffling()) {
                                return;
                            }

                            if (currentTarotStack == defaultTarotStack) {
                                currentTarotStack = alternateTarotStack;
                            } else {
                                currentTarotStack = defaultTarotStack;
                            }
                            tarotDesktop.switchTarotCardStack(currentTarotStack);
                        } else {
                            if (lenormandDesktop.isAnimating() || lenormandDesktop.isShuffling()) {
                                return;
                            }

                            if (currentLenormandStack == defaultLenormandStack) {
                                currentLenormandStack = alternateLenormandStack;
                            } else {
                                currentLenormandStack = defaultLenormandStack;
                            }
                            lenormandDesktop.switchTarotCardStack(currentLenormandStack);
                        }
                    }
                });
        d.i.a.c.a.a(zoomInView)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // Zoom in steps only between three scales: 0.75 goes to 1, 1 goes to 1.25,
                        // and at 1.25 nothing happens. The tests use exact float equality, so any
                        // other scale leaves the desktop as it is.
                        if (!isLenormandMode()) {
                            if (tarotDesktop.getZoomScale() == 0.75F) {
                                tarotDesktop.zoomTo(1);
                            } else if (tarotDesktop.getZoomScale() == 1) {
                                tarotDesktop.zoomTo(1.25F);
                            }
                        } else {
                            if (lenormandDesktop.getZoomScale() == 0.75F) {
                                lenormandDesktop.zoomTo(1);
                            } else if (lenormandDesktop.getZoomScale() == 1) {
                                lenormandDesktop.zoomTo(1.25F);
                            }
                        }
                    }
                });
        d.i.a.c.a.a(zoomOutView)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // Zoom out runs the same three steps downward: 1.25 goes to 1, 1 goes to
                        // 0.75, and 0.75 stays.
                        if (!isLenormandMode()) {
                            if (tarotDesktop.getZoomScale() == 1.25F) {
                                tarotDesktop.zoomTo(1);
                            } else if (tarotDesktop.getZoomScale() == 1) {
                                tarotDesktop.zoomTo(0.75F);
                            }
                        } else {
                            if (lenormandDesktop.getZoomScale() == 1.25F) {
                                lenormandDesktop.zoomTo(1);
                            } else if (lenormandDesktop.getZoomScale() == 1) {
                                lenormandDesktop.zoomTo(0.75F);
                            }
                        }
                    }
                });
    }

    private void initDrawerAndDesktops() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setStatusBarBackground(new ColorDrawable(Color.TRANSPARENT));
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        // With the drawer locked closed and a transparent scrim and status bar, it only moves
        // through the calls this class makes.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        viewAnimator = (ViewAnimator) findViewById(R.id.view_animator);
        tarotDesktop = (TarotDesktopView) findViewById(R.id.tarot);
        lenormandDesktop = (TarotDesktopView) findViewById(R.id.lenormand);

        navMenu = (NavigationView) findViewById(R.id.nav_menu);
        ViewGroup.LayoutParams params = navMenu.getLayoutParams();
        // Example: a screen 1080 px wide gives a menu 360 px wide; integer division drops any
        // remainder.
        params.width = getResources().getDisplayMetrics().widthPixels / 3;//1/3屏幕宽
        navMenu.setLayoutParams(params);

        View headerView = navMenu.g(0);
        saveTarotView = headerView.findViewById(R.id.save_tarot);
        menuListAnimator = (ViewAnimator) headerView.findViewById(R.id.menu_list);

        View messageView = menuListAnimator.findViewById(R.id.message);
        View seagullNoteListView = menuListAnimator.findViewById(R.id.seagull_note_list);
        questionAndSpreadView = menuListAnimator.findViewById(R.id.question_and_spread);
        skinView = menuListAnimator.findViewById(R.id.skin);
        View deckAndCardView = menuListAnimator.findViewById(R.id.deck_and_card);
        ViewAnimator askFrameAnimator = (ViewAnimator) menuListAnimator.findViewById(R.id.ask_frame);
        // randomAskView is assigned only in this branch, which is why onQuestionPrompt touches it
        // only when augur is null.
        if (augur == null) {
            randomAskView = menuListAnimator.findViewById(R.id.random_ask);
            View officialRecommendationsView = menuListAnimator.findViewById(R.id.official_recommendations);
            View specifiedAskView = menuListAnimator.findViewById(R.id.specifed_ask);
            d.i.a.c.a.a(randomAskView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new SimpleObserver<Object>() {
                        @Override
                        public void onNext(Object object) {
                            // Each ask entry turns off shake handling until onHide, acts on the
                            // END drawer and then starts its screenshot-backed share flow.
                            autoOpenDrawer = false;
                            drawerLayout.e(Gravity.END, false);
                            shareScreenshot();
                        }
                    });
            d.i.a.c.a.a(officialRecommendationsView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new SimpleObserver<Object>() {
                        @Override
                        public void onNext(Object object) {
                            autoOpenDrawer = false;
                            drawerLayout.e(Gravity.END, false);
                            shareTarotResult();
                        }
                    });
            d.i.a.c.a.a(specifiedAskView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new SimpleObserver<Object>() {
                        @Override
                        public void onNext(Object object) {
                            autoOpenDrawer = false;
                            drawerLayout.e(Gravity.END, false);
                            captureAndShareAugur();
                        }
                    });
        } else {
            // With an augur, child 1 of the ask frame shows the single ask entry in place of the
            // three options.
            askFrameAnimator.setDisplayedChild(1);

            View askView = menuListAnimator.findViewById(R.id.ask);
            d.i.a.c.a.a(askView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new SimpleObserver<Object>() {
                        @Override
                        public void onNext(Object object) {
                            autoOpenDrawer = false;
                            drawerLayout.e(Gravity.END, false);
                            captureAndShareAugur();
                        }
                    });
        }

        View spreadDetailedView = menuListAnimator.findViewById(R.id.spread_detailed);

        // For a custom tarot deck the card directory is resolved once and cached in tarotDeckPath;
        // when the deck directory holds exactly one entry, that entry is used instead, so a deck
        // packed inside a single folder still resolves.
        tarotDesktop.setTarotCardLoader(new TarotCardLoader() {
            @Override
            public Drawable load(Context context, TarotCard card, int width, int height) {
                if (!TarotSettings.isDefaultTarotDeck(TarotSettings.getTarotDeck())) {//使用自定义萝卜牌
                    if (tarotDeckPath == null) {
                        File directory = TarotSettings.getTarotDeckDir(TarotSettings.getTarotDeck());
                        //目录下只有一项时使用该项
                        File[] files = directory.listFiles();
                        if (files.length == 1) {
                            directory = files[0];
                        }
                        tarotDeckPath = directory.getAbsolutePath();
                    }
                    // A null path, from a suit getCardImagePath does not know, falls through to
                    // the default loader just as the built-in deck does.
                    String path = getCardImagePath(card);
                    if (path != null) {
                        return new BitmapDrawable(context.getResources(), path);
                    }
                }
                return super.load(context, card, width, height);
            }
        });
        // Counter and sound follow TarotSettings at setup; later changes arrive through the
        // closed-counter and sound events.
        tarotDesktop.setCounterEnabled(TarotSettings.isTarotCounterEnabled());
        tarotDesktop.setSoundEffectEnabled(TarotSettings.isTarotSoundEffectEnabled());
        defaultTarotStack = new DefaultTarotCardStack();
        alternateTarotStack = new AlternateTarotCardStack();
        // Both stacks are created up front and the default one is active, matching the reference
        // test in the switch handler.
        currentTarotStack = defaultTarotStack;
        tarotDesktop.setTarotCardStack(defaultTarotStack);
        // Sound playback failures are reported to the crash reporter instead of propagating.
        tarotDesktop.setTarotSoundEffectPlayHandler(new TarotSoundEffectPlayHandler(this) {
            @Override
            protected void onSoundError(Exception e) {
                CrashReport.postCatchedException(e);
            }
        });
        tarotDesktop.setOnTarotListener(new OnTarotListener() {
            @Override
            public void onDeckTapped() {
                // A tap on the deck is ignored while the launcher image or prompt, the save frame,
                // or any desktop motion is active.
                if (launcherImage != null && launcherImage.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (launcherText != null && launcherText.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (saveResultFrame.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (tarotDesktop.isAnimating()) {
                    return;
                }
                if (tarotDesktop.isShuffling()) {
                    return;
                }
                if (tarotDesktop.isDealing()) {
                    return;
                }

                // A laid spread is reshuffled in place; without one a fresh spread is built from
                // the current tarot flags.
                if (tarotDesktop.isSpreadLaid()) {
                    tarotDesktop.reshuffle();
                } else {
                    tarotDesktop.setTarotSpread(createTarotSpread());
                }
            }

            @Override
            public void onDeckShuffled() {

            }

            @Override
            public void onSpreadApplied() {
                // The first spread applied after creation consumes the intent's selections as
                // tarot selections.
                if (pendingSelections != null) {
                    applyCardSelection("Tarot", pendingSelections);
                    pendingSelections = null;
                }

                // Blinking, the spreads button and the zoom buttons all follow whether a spread is
                // now laid; the spreads button also needs no restriction and the teenagers-mode
                // question switch at 1.
                setTarotTypeBlinking(!tarotDesktop.isSpreadLaid());
                if (AppRestriction.isRestricted() && !AppRestriction.isExempted()) {
                    setSpreadsViewVisible(false);
                } else {
                    TeenagersMode teenagersMode = TeenagersModeManager.getTeenagersMode();
                    if (teenagersMode != null && teenagersMode.getAskTarotQuestionSwitch() == 1) {
                        setSpreadsViewVisible(!tarotDesktop.isSpreadLaid());
                    } else {
                        setSpreadsViewVisible(false);
                    }
                }
                setZoomButtonsVisible(!tarotDesktop.isSpreadLaid());
            }

            @Override
            public void onCardClicked(TarotCard card) {

            }

            @Override
            public void onCardSelected(TarotCard card) {

            }

            @Override
            public void onCardDiscarded(TarotCard card) {

            }

            @Override
            public void onCardRevealed(TarotCard card) {

            }

            @Override
            public void onCardDoubleTapped(TarotCard card) {
                showCardIntroduction(card);
            }

            @Override
            public void onLockedCardClicked(TarotCard card) {
                showPromptDialog(getString(R.string.prompt),
                        getString(R.string.lock_card_click_message),
                        "lock_card_click_prompt_dialog");
            }

            @Override
            public void onQuestionPrompt() {
                // Prompts only when the teenagers-mode question switch is 1; otherwise the prompt
                // is dropped silently.
                TeenagersMode teenagersMode = TeenagersModeManager.getTeenagersMode();
                if (teenagersMode != null && teenagersMode.getAskTarotQuestionSwitch() == 1) {
                    if (hintAnimationSet == null) {
                        // The shared hint pulses forever: scale from 0.6 to 1.4 about the centre
                        // while alpha falls from 0.5 to 0, every 750 ms.
                        hintAnimationSet = new AnimationSet(false);

                        Animation scaleAnimation = new ScaleAnimation(0.6F, 1.4F, 0.6F, 1.4F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
                        scaleAnimation.setRepeatCount(Animation.INFINITE);
                        scaleAnimation.setInterpolator(new LinearInterpolator());

                        Animation alphaAnimation = new AlphaAnimation(0.5F, 0.0F);
                        alphaAnimation.setRepeatCount(Animation.INFINITE);
                        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                        hintAnimationSet.setDuration(750);
                        hintAnimationSet.addAnimation(scaleAnimation);
                        hintAnimationSet.addAnimation(alphaAnimation);
                    }
                    menuAnimationView.startAnimation(hintAnimationSet);
                    // Child 1 of the menu list holds the ask options; onReset and the
                    // teenagers-mode listener put it back on child 0.
                    if (menuListAnimator.getDisplayedChild() != 1) {
                        menuListAnimator.setDisplayedChild(1);
                    }
                    if (augur == null) {
                        // Random ask is offered only for up to five selected cards: 5 keeps it
                        // visible, 6 removes it.
                        if (tarotDesktop.getSelectedTarotCardCount() > 5) {
                            randomAskView.setVisibility(View.GONE);
                        } else {
                            randomAskView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onReset() {
                // A reset stops the hint, restores the first menu list and drops the cached
                // screenshot, so the next share captures the new layout.
                stopMenuAnimation();
                if (menuListAnimator.getDisplayedChild() != 0) {
                    menuListAnimator.setDisplayedChild(0);
                }
                screenshotPath = null;
            }
        });

        lenormandDesktop.setTarotCardLoader(new TarotCardLoader() {
            @Override
            public Drawable load(Context context, TarotCard card, int width, int height) {
                // Same resolution as the tarot loader, cached in lenormandDeckPath and cleared by
                // a Lenormand deck setup event.
                if (!TarotSettings.isDefaultLenormandDeck(TarotSettings.getLenormandDeck())) {//使用自定义罗盘牌
                    if (lenormandDeckPath == null) {
                        File directory = TarotSettings.getLenormandDeckDir(TarotSettings.getLenormandDeck());
                        //目录下只有一项时使用该项
                        File[] files = directory.listFiles();
                        if (files.length == 1) {
                            directory = files[0];
                        }
                        lenormandDeckPath = directory.getAbsolutePath();
                    }
                    String path = getCardImagePath(card);
                    if (path != null) {
                        return new BitmapDrawable(context.getResources(), path);
                    }
                }
                return super.load(context, card, width, height);
            }
        });
        lenormandDesktop.setTarotSoundEffectPlayHandler(new TarotSoundEffectPlayHandler(this) {
            @Override
            protected void onSoundError(Exception e) {
                CrashReport.postCatchedException(e);
            }
        });
        lenormandDesktop.setCounterEnabled(TarotSettings.isLenormandCounterEnabled());
        lenormandDesktop.setSoundEffectEnabled(TarotSettings.isLenormandSoundEffectEnabled());
        defaultLenormandStack = new DefaultTarotCardStack();
        alternateLenormandStack = new AlternateTarotCardStack();
        currentLenormandStack = defaultLenormandStack;
        lenormandDesktop.setTarotCardStack(defaultLenormandStack);
        // Runs after both desktops exist because it writes to both of them.
        updateLongPressRotation();
        // Mirrors the tarot listener for the Lenormand desktop: taps reshuffle or build a
        // Lenormand spread, pending selections go in with the "RayNorman" type, and the prompt
        // counts this desktop's selected cards.
        lenormandDesktop.setOnTarotListener(new OnTarotListener() {
            @Override
            public void onDeckTapped() {
                if (launcherImage != null && launcherImage.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (launcherText != null && launcherText.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (saveResultFrame.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (lenormandDesktop.isAnimating()) {
                    return;
                }
                if (lenormandDesktop.isShuffling()) {
                    return;
                }
                if (lenormandDesktop.isDealing()) {
                    return;
                }

                if (lenormandDesktop.isSpreadLaid()) {
                    lenormandDesktop.reshuffle();
                } else {
                    lenormandDesktop.setTarotSpread(createLenormandSpread());
                }
            }

            @Override
            public void onDeckShuffled() {

            }

            @Override
            public void onSpreadApplied() {
                if (pendingSelections != null) {
                    applyCardSelection("RayNorman", pendingSelections);
                    pendingSelections = null;
                }

                setTarotTypeBlinking(!lenormandDesktop.isSpreadLaid());
                if (AppRestriction.isRestricted() && !AppRestriction.isExempted()) {
                    setSpreadsViewVisible(false);
                } else {
                    TeenagersMode teenagersMode = TeenagersModeManager.getTeenagersMode();
                    if (teenagersMode != null && teenagersMode.getAskTarotQuestionSwitch() == 1) {
                        setSpreadsViewVisible(!lenormandDesktop.isSpreadLaid());
                    } else {
                        setSpreadsViewVisible(false);
                    }
                }
                setZoomButtonsVisible(!lenormandDesktop.isSpreadLaid());
            }

            @Override
            public void onCardClicked(TarotCard card) {

            }

            @Override
            public void onCardSelected(TarotCard card) {

            }

            @Override
            public void onCardDiscarded(TarotCard card) {

            }

            @Override
            public void onCardRevealed(TarotCard card) {

            }

            @Override
            public void onCardDoubleTapped(TarotCard card) {
                showCardIntroduction(card);
            }

            @Override
            public void onLockedCardClicked(TarotCard card) {
                showPromptDialog(getString(R.string.prompt),
                        getString(R.string.lock_card_click_message),
                        "lock_card_click_prompt_dialog");
            }

            @Override
            public void onQuestionPrompt() {
                TeenagersMode teenagersMode = TeenagersModeManager.getTeenagersMode();
                if (teenagersMode != null && teenagersMode.getAskTarotQuestionSwitch() == 1) {
                    if (hintAnimationSet == null) {
                        hintAnimationSet = new AnimationSet(false);
                        Animation scaleAnimation = new ScaleAnimation(0.6F, 1.4F, 0.6F, 1.4F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
                        scaleAnimation.setRepeatCount(Animation.INFINITE);
                        scaleAnimation.setInterpolator(new LinearInterpolator());

                        Animation alphaAnimation = new AlphaAnimation(0.5F, 0.0F);
                        alphaAnimation.setRepeatCount(Animation.INFINITE);
                        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                        hintAnimationSet.setDuration(750);
                        hintAnimationSet.addAnimation(scaleAnimation);
                        hintAnimationSet.addAnimation(alphaAnimation);
                    }
                    menuAnimationView.startAnimation(hintAnimationSet);
                    if (menuListAnimator.getDisplayedChild() != 1) {
                        menuListAnimator.setDisplayedChild(1);
                    }
                    if (augur == null) {
                        if (lenormandDesktop.getSelectedTarotCardCount() > 5) {
                            randomAskView.setVisibility(View.GONE);
                        } else {
                            randomAskView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onReset() {
                stopMenuAnimation();
                if (menuListAnimator.getDisplayedChild() != 0) {
                    menuListAnimator.setDisplayedChild(0);
                }
                screenshotPath = null;
            }
        });

        d.i.a.c.a.a(saveTarotView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // Saving a note is offered only in tarot mode; in Lenormand mode the tap
                        // does nothing.
                        if (!isLenormandMode()) {
                            drawerLayout.e(Gravity.END, false);
                            showSaveResultFrame();
                        }
                    }
                });
        d.i.a.c.a.a(messageView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        drawerLayout.e(Gravity.END, false);
                        openNoteList();
                    }
                });
        d.i.a.c.a.a(seagullNoteListView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        drawerLayout.e(Gravity.END, false);
                        openCommunity();
                    }
                });
        d.i.a.c.a.a(questionAndSpreadView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        drawerLayout.e(Gravity.END, false);

                        // The drawer's question-and-spread entry opens the spread list in tarot
                        // mode and the Lenormand tip otherwise, like the spreads button.
                        if (!isLenormandMode()) {
                            showSpreadFragment();
                        } else {
                            showTipDialog(getString(R.string.lenormand_spread_tip), "lenormand_spread_tip_dialog");
                        }
                    }
                });
        d.i.a.c.a.a(skinView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        drawerLayout.e(Gravity.END, false);
                        showSkinDialog();
                    }
                });
        d.i.a.c.a.a(deckAndCardView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        openDeckSelection();
                    }
                });
        d.i.a.c.a.a(spreadDetailedView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        drawerLayout.e(Gravity.END, false);
                        showSpreadDetail();
                    }
                });
    }

    /**
     * Inflates the launcher prompt and image stubs only while firstLaunch is true; otherwise both
     * fields stay null for the life of this instance.
     */
    private void initLauncher() {
        if (firstLaunch) {
            //初始加载提示layout
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_tarot_launcher_text);
            View launcherView = viewStub.inflate();
            launcherText = (TextView) launcherView.findViewById(R.id.launcher_text);
            launcherText.setText(R.string.tarot_launcher_promprt);
            // The prompt starts GONE and is faded in by showLauncherPrompt after the launcher
            // image leaves.
            launcherText.setVisibility(View.GONE);
            //当在加载时响应返回
            d.i.a.c.a.a(launcherText).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new SimpleObserver<Object>() {
                        @Override
                        public void onNext(Object object) {
                            consumeBackPress();
                        }
                    });

            //初始加载启动卡牌layout
            viewStub = (ViewStub) findViewById(R.id.vs_tarot_launcher_image);
            View imageFrame = viewStub.inflate();
            launcherImage = (ImageView) imageFrame.findViewById(R.id.launcher_image);
            launcherImage.setImageResource(R.drawable.img_tarot_launcher);
        }
    }

    private void initSaveFrame() {
        saveResultFrame = findViewById(R.id.save_tarot_result_frame);
        saveContentEdit = (EditText) findViewById(R.id.save_content);
        View saveBtn = findViewById(R.id.tarot_result_save);
        // A tap on the frame itself slides it away; the save button starts the note save.
        d.i.a.c.a.a(saveResultFrame).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        hideSaveResultFrame();
                    }
                });
        d.i.a.c.a.a(saveBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        onSaveClicked();
                    }
                });
    }

    /**
     * Child 1 of viewAnimator is the Lenormand desktop and child 0 the tarot one; every
     * mode-dependent branch reads this at the moment it runs, so it tracks the last showNext or
     * showPrevious at once.
     */
    private boolean isLenormandMode() {
        return viewAnimator.getDisplayedChild() == 1;
    }

    /**
     * Opens the wallet recharge screen with true as its second argument.
     */
    private void openTeenagerSettings() {
        WalletNavigator.openRecharge(this, true);
    }

    /**
     * Built from the tarot desktop's spread and selected-card count plus the current
     * screenshotPath, so callers set the path first.
     */
    private TarotResult buildTarotResult() {
        TarotResult tarotResult = new TarotResult(1);
        tarotResult.setSpreadId(tarotDesktop.getTarotSpread().getId() + "");
        tarotResult.setSpreadName(tarotDesktop.getTarotSpread().getName());
        tarotResult.setCardCount(tarotDesktop.getSelectedTarotCardCount());
        tarotResult.setScreenshotPath(screenshotPath);
        return tarotResult;
    }

    private void saveNote(String question) {
        showLoading();
        // Blank input is stored as an empty question: "   " trims to nothing and becomes "".
        if (TextUtils.isEmpty(question.trim())) {
            this.question = "";
        } else {
            this.question = question;
        }

        captureScreenshot(new f.a.t.a<String>() {
            @Override
            public void onNext(String s) {
                // A null path ends the progress and skips the upload.
                if (s == null) {
                    hideProgress();
                    return;
                }
                screenshotPath = s;

                uploadNote();
            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.unknown_error);
                hideProgress();
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Installs the shake handler. It gives up while the launcher image shows; fades out a visible
     * prompt but carries on; then gives up when the END drawer check passes, while autoOpenDrawer
     * is off, while any non-Glide fragment is present, while the save frame shows, or when the
     * active desktop's shake setting is off or it is busy.
     */
    private void registerShakeListener() {
        sensorHelper.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                if (launcherImage != null && launcherImage.getVisibility() == View.VISIBLE) {
                    return;
                }

                if (launcherText != null && launcherText.getVisibility() == View.VISIBLE) {
                    hideLauncherText();
                }
                if (drawerLayout.C(Gravity.END)) {
                    return;
                }
                if (!autoOpenDrawer) {
                    return;
                }
                // 忽略Glide添加的Fragment，仍有其他Fragment显示时不响应
                List<Fragment> fragments = getSupportFragmentManager().t0();
                // Example: three fragments of which one is a SupportRequestManagerFragment leave a
                // count of 2, so the shake is ignored; a list holding only Glide fragments counts
                // down to 0 and the shake goes on.
                if (!fragments.isEmpty()) {
                    int fragmentCount = fragments.size();
                    for (int i = fragments.size() - 1; i >= 0; i--) {
                        Fragment fragment = fragments.get(i);
                        if (fragment instanceof SupportRequestManagerFragment) {
                            --fragmentCount;
                        }
                    }
                    if (fragmentCount != 0) {
                        return;
                    }
                }
                if (saveResultFrame.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (!isLenormandMode()) {
                    if (!TarotSettings.isTarotShakeEnabled()) {
                        return;
                    }
                    if (tarotDesktop.isAnimating()) {
                        return;
                    }
                    if (tarotDesktop.isShuffling()) {
                        return;
                    }
                    if (tarotDesktop.isDealing()) {
                        return;
                    }

                    // As with a deck tap, a laid spread is reshuffled and an empty desktop gets a
                    // new spread.
                    if (tarotDesktop.isSpreadLaid()) {
                        tarotDesktop.reshuffle();
                    } else {
                        tarotDesktop.setTarotSpread(createTarotSpread());
                    }
                } else {
                    if (!TarotSettings.isLenormandShakeEnabled()) {
                        return;
                    }
                    if (lenormandDesktop.isAnimating()) {
                        return;
                    }
                    if (lenormandDesktop.isShuffling()) {
                        return;
                    }
                    if (lenormandDesktop.isDealing()) {
                        return;
                    }

                    if (lenormandDesktop.isSpreadLaid()) {
                        lenormandDesktop.reshuffle();
                    } else {
                        lenormandDesktop.setTarotSpread(createLenormandSpread());
                    }
                }
            }
        });
    }

    /**
     * Same cache-or-capture pattern as the other share actions, ending in shareAugur.
     */
    private void captureAndShareAugur() {
        if (screenshotPath != null) {
            shareAugur();
            return;
        }

        showProgress(R.string.screenshotting);
        captureScreenshot(new f.a.t.a<String>() {
            @Override
            public void onNext(String s) {
                hideProgress();
                if (s == null) {
                    return;
                }
                screenshotPath = s;

                shareAugur();
            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.unknown_error);
                hideProgress();
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void uploadNote() {
        // Uploads the screenshot with type 1, then saves the note from the image URL it emits; the
        // desktop is chosen by mode at the moment the URL arrives, reading its spread name, id,
        // selected-card count and selected cards. Results are observed on the main thread.
        Observable<BaseResult> observable = RemoteData.Other.uploadFile(1, screenshotPath)
                .flatMap(new Function<String, ObservableSource<BaseResult>>() {
                    @Override
                    public ObservableSource<BaseResult> apply(String imageUrl) throws Exception {
                        if (!isLenormandMode()) {
                            return NoteApi.saveTarotNote(imageUrl, question,
                                    tarotDesktop.getTarotSpread().getName(),
                                    tarotDesktop.getSelectedTarotCardCount(), tarotDesktop.getTarotSpread().getId() + "",
                                    tarotDesktop.getSelectedCards());
                        } else {
                            return NoteApi.saveTarotNote(imageUrl, question,
                                    lenormandDesktop.getTarotSpread().getName(),
                                    lenormandDesktop.getSelectedTarotCardCount(), lenormandDesktop.getTarotSpread().getId() + "",
                                    lenormandDesktop.getSelectedCards());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        DisposableObserver<BaseResult> observer = new DisposableObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                hideProgress();
                // ResultHandler routes the server result: failure shows the server's message,
                // success confirms and slides the save frame away.
                new ResultHandler<>(result,
                        new ResultHandler.Callback<Object>() {
                            @Override
                            public void onFail(String message) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                showToast(R.string.seagull_note_save_success);
                                hideSaveResultFrame();
                            }
                        }).handle();
            }

            @Override
            public void onError(Throwable e) {
                // Upload or save errors end the progress and go to the crash reporter without a
                // toast.
                hideProgress();
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeWith(observer);
        uploadDisposable = observer;
    }

    /**
     * Requests the unlock of one Lenormand function type. The result arrives on the main thread,
     * bound until the DESTROY event so it is dropped once the activity is gone, and doFinally
     * hides the loading indicator for success, failure and error alike.
     */
    private void unlockFunction(final int type, final BaseDialog dialog) {
        showLoading();
        RemoteData.Tarot.unlockTarotFunction(type)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RemoteResult>bindUntilEvent(d.l.a.c.a.DESTROY))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideProgress();
                    }
                })
                .subscribe(new f.a.t.a<RemoteResult>() {
                    @Override
                    public void onNext(RemoteResult remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(Object object) {
                                // Unlock levels include lower ones: type 1 sets base, extra and
                                // advanced; type 3 sets extra and advanced; type 4 sets only
                                // extra; any other type sets nothing but still runs the steps
                                // below.
                                switch (type) {
                                    case 1:
                                        TarotSettings.setLenormandBaseFunctionUnlocked(true);
                                        TarotSettings.setLenormandExtraFunctionUnlocked(true);
                                        TarotSettings.setLenormandAdvancedFunctionUnlocked(true);
                                        break;
                                    case 3:
                                        TarotSettings.setLenormandExtraFunctionUnlocked(true);
                                        TarotSettings.setLenormandAdvancedFunctionUnlocked(true);
                                        break;
                                    case 4:
                                        TarotSettings.setLenormandExtraFunctionUnlocked(true);
                                        break;
                                }
                                // Long-press rotation is re-read and a refresh event is broadcast
                                // so other subscribers pick up the new unlock flags.
                                updateLongPressRotation();
                                EventBus.getDefault().post(new RefreshTarotFunctionStatusEvent());

                                showToast(R.string.unlock_success);

                                dialog.r();
                            }

                            @Override
                            public void onFail(String error) {
                                // An error string equal to the localized insufficient-balance text
                                // opens the recharge prompt, and unlike other failures it does not
                                // call r() on the unlock dialog.
                                if (TextUtils.equals(error, getString(R.string.withdrawals_balance_insufficient))) {
                                    showWalletInsufficientDialog();
                                } else {
                                    showToast(error);
                                    dialog.r();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are only printed; the loading indicator is still hidden
                        // by doFinally.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSaveClicked() {
        // Passes the raw text; saveNote stores blank input as an empty question.
        saveNote(saveContentEdit.getText().toString());
    }

    /**
     * Resumes a stopped GIF background, then either plays the launcher exit on the very first show
     * or, on later shows, posts a fresh tarot spread unless the desktop is dealing and registers
     * shaking at once. It then starts the shake detector and both rotating buttons, refreshes
     * teenagers mode and broadcasts a function-status refresh.
     */
    @Override
    protected void onShow() {
        super.onShow();

        if (skinGifDrawable != null) {
            if (!skinGifDrawable.isRunning()) {
                skinGifDrawable.start();
            }
        }

        if (firstLaunch) {
            firstLaunch = false;
            playLauncherExit();
        } else {
            if (!tarotDesktop.isDealing()) {
                tarotDesktop.post(new Runnable() {
                    @Override
                    public void run() {
                        tarotDesktop.setTarotSpread(createTarotSpread());
                    }
                });
            }
            registerShakeListener();
        }
        sensorHelper.start();

        startSwitchCardsRotation();
        startDeckRotation();

        TeenagersModeManager.refresh();
        EventBus.getDefault().post(new RefreshTarotFunctionStatusEvent());
    }

    @Override
    protected void onHide() {
        super.onHide();
        if (skinGifDrawable != null) {
            if (!skinGifDrawable.isRunning()) {
                skinGifDrawable.start();
            }
        }
        sensorHelper.start();

        // Shake handling is restored after the ask and share flows turned it off.
        autoOpenDrawer = true;
        // Pending tarot changes flip their flags, and a new spread is built only while none is
        // laid, so a reading already on the desktop keeps the old options until it is reset.
        if (majorArcanaChanged || noninversionChanged) {
            if (majorArcanaChanged) {
                onlyUseMajorArcana = !onlyUseMajorArcana;
                majorArcanaChanged = false;
            }
            if (noninversionChanged) {
                onlyShowNoninversion = !onlyShowNoninversion;
                noninversionChanged = false;
            }

            if (drawerLayout.C(Gravity.END)) {
                drawerLayout.d(Gravity.END);
            }
            if (!tarotDesktop.isSpreadLaid()) {
                tarotDesktop.setTarotSpread(createTarotSpread());
            }
        }
        // Pending Lenormand changes are written onto the existing spread object in place, then the
        // desktop is reshuffled if that spread exists; the exclusion rule matches
        // createLenormandSpread.
        if (lenormandNoninversionChanged || lenormandCardsManChanged) {
            TarotSpread spread = lenormandDesktop.getTarotSpread();
            if (lenormandNoninversionChanged) {
                lenormandOnlyShowNoninversion = !lenormandOnlyShowNoninversion;
                lenormandNoninversionChanged = false;

                if (spread != null) {
                    spread.setOnlyShowNoninversion(lenormandOnlyShowNoninversion);
                }
            }
            if (lenormandCardsManChanged) {
                lenormandCardsManBAndLady = !lenormandCardsManBAndLady;
                lenormandCardsManChanged = false;

                TarotCardId[] rotatedAngles = null;
                if (!lenormandCardsManBAndLady) {
                    rotatedAngles = new TarotCardId[]{new TarotCardId(6, TarotCards.LENORMAND_MAN_B),
                            new TarotCardId(6, TarotCards.LENORMAND_LADY_B)};
                }
                if (spread != null) {
                    spread.setExcludedCards(rotatedAngles);
                }
            }

            if (drawerLayout.C(Gravity.END)) {
                drawerLayout.d(Gravity.END);
            }
            if (spread != null) {
                lenormandDesktop.reshuffle();
            }
        }

        TeenagersModeManager.refresh();
    }

    @Override
    public void onBackPressed() {
        // The press is first offered to consumeBackPress, then to the fragment manager branch, and
        // only then to the desktops.
        if (consumeBackPress()) {
            return;
        }

        if (getSupportFragmentManager().m0() > 0) {
            getSupportFragmentManager().Z0();
            return;
        }

        // A laid spread or any selected card turns the press into a fresh spread on the active
        // desktop; only an empty desktop lets the default back handling run.
        if (!isLenormandMode()) {
            if (tarotDesktop.isSpreadLaid() || tarotDesktop.getSelectedTarotCardCount() > 0) {
                tarotDesktop.setTarotSpread(createTarotSpread());
            } else {
                super.onBackPressed();
            }
        } else {
            if (lenormandDesktop.isSpreadLaid() || lenormandDesktop.getSelectedTarotCardCount() > 0) {
                lenormandDesktop.setTarotSpread(createLenormandSpread());
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Both extras may be absent; a null augur selects the three-option drawer and null
        // selections mean nothing is pending.
        augur = intent.getParcelableExtra("augur");
        pendingSelections = intent.getParcelableArrayListExtra("selected_card_selections");

        setContentView(R.layout.activity_tarot);

        // SkinManager must be initialised before loadSkin and loadCardBack read skins from it, and
        // the init methods must run before loadCardBack and the flag reads because they assign the
        // views these use.
        SkinManager.init(TarotSkinProvider.class);
        loadSkin(false);
        initLauncher();
        initTarotButtons();
        initDrawerAndDesktops();
        initSaveFrame();

        // These are the values the settings event handlers compare against to decide whether a
        // change is pending.
        onlyUseMajorArcana = TarotSettings.isTarotOnlyUseMajorArcana();
        onlyShowNoninversion = TarotSettings.isTarotOnlyShowNoninversion();
        lenormandOnlyShowNoninversion = TarotSettings.isLenormandOnlyShowNoninversion();
        lenormandCardsManBAndLady = TarotSettings.isLenormandCardsManBAndLadyBEnabled();

        loadCardBack(false);

        // Created before onShow, which starts it; its listener is installed later by
        // registerShakeListener.
        sensorHelper = new ShakeDetector(this);
        TeenagersModeManager.addListener(teenagersModeListener);

        EventBus.getDefault().register(this);

        // After a restore, listeners held only in memory are put back on restored fragments, and
        // the unlock and card introduction dialogs found under their tags get r() called.
        if (savedInstanceState != null) {
            selectedSpread = savedInstanceState
                    .getParcelable("selected_spread");

            FragmentManager fragmentManager = getSupportFragmentManager();
            SpreadListFragment fragment = (SpreadListFragment) fragmentManager.
                    i0("spread_fragment");
            if (fragment != null) {
                fragment.setOnSpreadSelectedListener(spreadSelectionListener);
            }
            DialogFragment dialog = (LenormandUnlockDialog) fragmentManager.
                    i0("lenormand_base_function_unlock_dialog");
            if (dialog != null) {
                dialog.r();
            }
            ConfirmDialog dialog2 = (ConfirmDialog) fragmentManager.
                    i0("wallet_balance_insufficient_dialog");
            if (dialog2 != null) {
                dialog2.setOnConfirmListener(walletDialogListener);
            }
            DialogFragment dialog3 = (CardIntroductionDialog) fragmentManager.
                    i0("tarot_card_introduction_dialog");
            if (dialog3 != null) {
                dialog3.r();
            }
        }
    }

    /**
     * Releases what this screen started: the teenagers-mode listener, the GIF drawable, the three
     * view animations, any pending upload and the EventBus registration. Drawable callbacks are
     * cleared before the image views let go of their drawables, so the drawables stop referring to
     * these views.
     */
    @Override
    protected void onDestroy() {
        TeenagersModeManager.removeListener(teenagersModeListener);
        if (skinGifDrawable != null) {
            skinGifDrawable.recycle();
        }
        stopMenuAnimation();
        stopSwitchCardsAnimation();
        stopDeckAnimation();
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        if (otherDisposable != null && !otherDisposable.isDisposed()) {
            otherDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);

        Drawable drawable = skinImage.getDrawable();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        skinImage.setImageDrawable(null);
        if (launcherImage != null) {
            drawable = launcherImage.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            launcherImage.setImageDrawable(null);
        }
        super.onDestroy();
    }

    /**
     * Records only whether the event's value differs from the current one; onHide applies the
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLenormandCardsManBAndLadyBEnabledEvent(LenormandCardsManBAndLadyEvent event) {
        lenormandCardsManChanged = event.isEnabled() != lenormandCardsManBAndLady;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLenormandOnlyShowNoninversionEvent(LenormandOnlyShowNoninversionEvent event) {
        lenormandNoninversionChanged = event.isEnabled() != lenormandOnlyShowNoninversion;
    }

    /**
     * Stops the shake detector and pauses a running GIF background; onShow restarts both.
     */
    @Override
    protected void onPause() {
        super.onPause();

        sensorHelper.stop();

        if (skinGifDrawable != null) {
            if (skinGifDrawable.isRunning()) {
                skinGifDrawable.stop();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the spread chosen in the list so onCreate can restore it; null is stored when
        // none was chosen.
        outState.putParcelable("selected_spread", selectedSpread);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkinSetupEvent(SkinSetupEvent event) {
        // Only skin type 2, the type this screen's skin dialog is created with, is handled; usage
        // 1 reloads the background and usage 2 the card back, both with a success toast.
        if (event.getSkinType() != 2) {
            return;
        }
        switch (event.getUsage()) {
            case 1:
                loadSkin(true);
                break;
            case 2:
                loadCardBack(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarotCardSelectionEvent(TarotCardSelectionEvent event) {
        // Selections from other screens follow the same routing and laid-spread refusal as the
        // intent's pending selections.
        applyCardSelection(event.getTarotType(), event.getSelections());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarotCloseSoundEffectEvent(TarotCloseSoundEffectEvent event) {
        // This check uses contains, so any type that is a substring of "RayNorman" selects the
        // Lenormand desktop, unlike the equals checks elsewhere in this class.
        if (!"RayNorman".contains(event.getTarotType())) {
            tarotDesktop.setSoundEffectEnabled(!event.isClosed());
        } else {
            lenormandDesktop.setSoundEffectEnabled(!event.isClosed());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarotClosedCounterEvent(TarotClosedCounterEvent event) {
        // Same contains-based routing as the sound event, toggling the card counter of the chosen
        // desktop.
        if (!"RayNorman".contains(event.getTarotType())) {
            tarotDesktop.setCounterEnabled(!event.isClosed());
        } else {
            lenormandDesktop.setCounterEnabled(!event.isClosed());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarotDeckSetupEvent(TarotDeckSetupEvent event) {
        // Clearing the cached deck path makes the card loader resolve the newly chosen deck
        // directory while reloadCards runs.
        if (!"RayNorman".equals(event.getTarotType())) {
            tarotDeckPath = null;//清空塔罗牌路径缓存
            tarotDesktop.reloadCards();//重新加载塔罗牌
        } else {
            lenormandDeckPath = null;//清空罗盘牌路径缓存
            lenormandDesktop.reloadCards();//重新加载罗盘牌
        }
        showToast(R.string.tarot_deck_applied);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarotFunctionStatusEvent(TarotFunctionStatusEvent event) {
        // Only acts in Lenormand mode: an unlocked base function means r() is called on any unlock
        // dialog found under the tag, and a locked one opens the dialog unless one is already
        // there. Long-press rotation is refreshed in every mode.
        if (isLenormandMode()) {
            DialogFragment dialog = (LenormandUnlockDialog) getSupportFragmentManager()
                    .i0("lenormand_base_function_unlock_dialog");
            if (TarotSettings.isLenormandBaseFunctionUnlocked()) {
                if (dialog != null) {
                    dialog.r();
                }
            } else {
                if (dialog == null) {
                    showLenormandUnlockDialog();
                }
            }
        }
        updateLongPressRotation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarotOnlyShowNoninversionEvent(TarotOnlyShowNoninversionEvent event) {
        // Same pending-difference rule as the other option events; onHide flips
        // onlyShowNoninversion when this is set.
        noninversionChanged = event.isEnabled() != onlyShowNoninversion;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarotOnlyUseMajorArcanaEvent(TarotOnlyUseMajorArcanaEvent event) {
        // Pending-difference flag for the major arcana option, applied by onHide with a new spread
        // if none is laid.
        majorArcanaChanged = event.isEnabled() != onlyUseMajorArcana;
    }
}
