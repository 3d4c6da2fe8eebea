/*
 * Shows every deck of one type ("Tarot", "OracleCard" or "RayNorman", taken from the launching
 * intent) in a horizontal pager, with the current deck's cards listed below it for selection.
 * loadDecks fills deckAdapter and marks the intent's initial selections on each deck. Paging sets
 * currentDeck and refills cardAdapter. Card taps change the shared Deck and DeckCard objects, and
 * updateActionButtons then chooses between the close and confirm buttons. Confirm compares the
 * selections with initialSelections, then applies the deck, downloads it through saveDeck, or
 * opens a purchase or unlock dialog. Results go out through SelectionResult in activity mode, and
 * as EventBus events otherwise.
 */
package com.dormelin.ixdarix.ui.skin.tarot.deck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.ApiResultHandler;
import com.dormelin.ixdarix.api.DeckApi;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.Deck;
import com.dormelin.ixdarix.entity.DeckBuyResult;
import com.dormelin.ixdarix.entity.DeckCard;
import com.dormelin.ixdarix.entity.DeckData;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.tarot.DeckTarotCard;
import com.dormelin.ixdarix.v6.ui.data.TarotCardSelection;

import base.BaseActivity;
import base.PageChangeListener;
import base.ProgressCallback;

import card.CardIntroductionDialog;

import cardback.CardbackFile;
import cardback.CardbackStore;

import deckflow.DeckInstaller;
import deckflow.SelectionResult;

import deckui.CardAdapter;
import deckui.DeckAdapter;
import deckui.OracleOptionsDialog;

import deckunlock.DeckUnlockDialog;

import dialog.BalanceInsufficientDialog;
import dialog.DownloadProgressDialog;

import event.FunctionUnlockedEvent;
import event.DeckBoughtEvent;
import event.CardsSelectedEvent;
import event.TarotOptionsStatusEvent;
import event.DeckSelectionEvent;
import event.DeckPurchasedEvent;
import event.DeckUnlockedEvent;
import event.TarotTypeEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipException;

import nav.DeckBrowser;
import nav.LoginPrompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import report.ErrorReporter;

import rx.ClickObserver;

import state.StateHelper;

import store.TarotDeckStore;

import unlock.LenormandBaseDialog;
import unlock.LenormandDcDialog;
import unlock.TarotFunctionDialog;

import user.UserManager;

import util.DisplayUtils;
import util.FileUtils;
import util.NetworkUtils;

/**
 * All screen state lives in public fields shared by the click handlers, the network callbacks and
 * the event subscribers. onCreate must set tarotType, initialSelections and defaultDeckId, and run
 * the three init methods, before any handler can fire, because those handlers read deckAdapter,
 * cardAdapter and currentDeck directly without null checks.
 */
public class DeckShowActivity extends BaseActivity {
    /**
     * Holds the result of DeckApi.buyDeck. onDestroy checks it along with the other three stored
     * subscriptions.
     */
    public jf.b_2 buyDeckSubscription;
    public jf.b_2 optionsSubscription;
    public FragmentManager fragmentManager;
    /**
     * Id of the deck currently saved in TarotDeckStore for this tarotType, read once in onCreate.
     * Every deck-id comparison in this class uses it to tell the saved default deck apart from
     * other decks.
     */
    public long defaultDeckId;
    /**
     * Deck shown in the pager. It is set by onPageSelected, markDeckOwned and the
     * DeckPurchasedEvent handler, and restored from the saved state bundle. It stays null until
     * one of those runs, which is why the confirm handler checks it first.
     */
    public Deck currentDeck;
    public DownloadProgressDialog downloadDialog;
    public String tarotType;
    /**
     * Card selections passed in by the caller. They are never null after onCreate, and they are
     * the baseline that getCardSelections results are compared against, by size plus containsAll,
     * to decide whether the user changed anything.
     */
    public List<TarotCardSelection> initialSelections;
    /**
     * When true, results go back through SelectionResult. When false, they are posted on the
     * default EventBus.
     */
    public boolean activityMode;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public View deckListFrame;
    public View toolbarFrame;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public TextView titleView;
    public ImageButton closeButton;
    public ImageButton confirmButton;
    public ImageButton chooseDeckButton;
    public PtrFrameLayout refreshLayout;
    public RecyclerView deckListView;
    public ImageButton unlockOptionsButton;
    public LinearLayoutManager deckLayoutManager;
    public DeckAdapter deckAdapter;
    public StateHelper deckStateHelper;
    public CardAdapter cardAdapter;
    public StateHelper cardStateHelper;
    public jf.b_2 cardLoadSubscription;
    public jf.b_2 deckLoadSubscription;
    /**
     * The listener fields below are held as fields, not created inline, so that onCreate can
     * attach the same instances again to dialogs that the FragmentManager restores under their
     * tags.
     */
    public BalanceInsufficientDialog.BalanceDialogListener rechargeListener = new BalanceInsufficientDialog.BalanceDialogListener() {
        @Override
        public void onPositive() {
            openRecharge();
        }
    };
    /**
     * The dialog returns the applyMode flag as a string tag, created with Boolean.toString in
     * showRedownloadDialog. Parsing it back restarts downloadDeck, which runs the Wi-Fi check
     * again. Only a non-null tag does anything.
     */
    public BalanceInsufficientDialog.PromptListener redownloadListener = new BalanceInsufficientDialog.PromptListener() {
        @Override
        public void onResult(String tag) {
            if (tag != null) {
                downloadDeck(Boolean.parseBoolean(tag));
            }
        }
    };
    /**
     * Same string-tag round trip as redownloadListener, built in downloadDeck. Confirming on a
     * non-Wi-Fi network goes straight to saveDeck with download false, keeping the original
     * applyMode.
     */
    public BalanceInsufficientDialog.PromptListener wifiPromptListener = new BalanceInsufficientDialog.PromptListener() {
        @Override
        public void onResult(String tag) {
            if (tag != null) {
                saveDeck(false, Boolean.parseBoolean(tag));
            }
        }
    };
    /**
     * Positive button of the buy-deck prompt. It fetches the current deck again through loadDeck,
     * which then opens the matching unlock dialog. currentDeck must be non-null here.
     */
    public BalanceInsufficientDialog.BalanceDialogListener buyDeckListener = new BalanceInsufficientDialog.BalanceDialogListener() {
        @Override
        public void onPositive() {
            loadDeck(currentDeck.getId());
        }
    };
    public BalanceInsufficientDialog.CancelListener finishListener = new BalanceInsufficientDialog.CancelListener() {
        @Override
        public void onCancel() {
            finish();
        }
    };
    /**
     * Only "Tarot" and "RayNorman" open an unlock dialog. For "OracleCard" the switch matches no
     * case and nothing happens.
     */
    public BalanceInsufficientDialog.BalanceDialogListener buyOptionsListener = new BalanceInsufficientDialog.BalanceDialogListener() {
        @Override
        public void onPositive() {
            switch (tarotType) {
                case "Tarot":
                    showTarotUnlockDialog();
                    break;
                case "RayNorman":
                    showLenormandUnlockDialog();
                    break;
            }
        }
    };
    public BalanceInsufficientDialog.CancelListener exitListener = new BalanceInsufficientDialog.CancelListener() {
        @Override
        public void onCancel() {
            finish();
        }
    };

    /**
     * The unlock dialog passes back its own DialogFragment, so that buyDeck can call I() on it
     * once the purchase succeeds.
     */
    public DeckUnlockDialog.DeckUnlockListener unlockDeckListener = new DeckUnlockDialog.DeckUnlockListener() {

        @Override
        public void onUnlock(DialogFragment dialog, Deck deck) {
            checkBalanceAndBuy(deck, dialog);
        }
    };

    /**
     * Writes the deck's card list to TarotDeckStore under the storage for tarotType, with the
     * reversed flag taken from getSupportAsk() == 1, and then reports the result. The exit flag is
     * passed unchanged to sendDeckResult as its redownload argument. An unmatched tarotType stores
     * nothing but still sends a result.
     */
    public final void applyDeck(Deck deck, List<DeckTarotCard> selectedCards, boolean exit) {
        boolean isReversed = deck.getSupportAsk() == 1;
        switch (tarotType) {
            case "Tarot":
                TarotDeckStore.saveTarotDeck(deck.getId(), isReversed, selectedCards);
                break;
            case "OracleCard":
                // 保存卡背
                String suffix;
                // The cardback suffix comes from the end of the image URL. For example,
                // ".../back.gif" gives ".gif". Any other ending, including ".jpeg" or a URL with a
                // query string, falls back to ".png". The file path is then resolved by
                // CardbackStore from the deck id and that suffix.
                if (deck.getCardbackImageUrl().endsWith(".jpg")) {
                    suffix = ".jpg";
                } else if (deck.getCardbackImageUrl().endsWith(".gif")) {
                    suffix = ".gif";
                } else {
                    suffix = ".png";
                }
                CardbackFile cardbackFile = new CardbackFile(deck.getId(), suffix, CardbackStore.getFile(deck.getId(), suffix));
                CardbackStore.save(cardbackFile);
                TarotDeckStore.saveOracleDeck(deck.getId(), isReversed, selectedCards);
                break;
            case "RayNorman":
                TarotDeckStore.saveLenormandDeck(deck.getId(), isReversed, selectedCards);
                break;
        }
        sendDeckResult(deck, exit);
    }

    /**
     * Reads only cardAdapter's data, so the result covers the deck now shown. The list keeps
     * adapter order, holds only selected cards, each with its name and rotation, and is empty when
     * nothing is selected.
     */
    public final List<TarotCardSelection> getCardSelections() {
        List<DeckCard> cards = cardAdapter.getData();
        List<TarotCardSelection> cardSelections = new ArrayList<>();
        for (DeckCard card : cards) {
            if (card.isSelected()) {
                cardSelections.add(new TarotCardSelection(card.getName(), card.getRotation()));
            }
        }
        return cardSelections;
    }

    public final void deliverSelections(List<TarotCardSelection> selections) {
        new SelectionResult(this).setSelections(selections).deliver();
    }

    /**
     * Runs when the shuffle dialog's positive button is pressed. It applies the deck immediately
     * if it is stored locally and not outdated, or is a preset. Otherwise it downloads the deck,
     * with applyMode true for Tarot and false for RayNorman. Other tarot types do nothing here.
     */
    public final void applyCurrentDeck() {
        long deckId = currentDeck.getId();
        switch (tarotType) {
            case "Tarot": {
                // Because of operator precedence this reads (downloaded and not outdated) or
                // preset. A preset deck is therefore applied even if no local download exists.
                if (TarotDeckStore.isTarotDeckDownloaded(deckId) && !TarotDeckStore.isDeckOutdated(currentDeck, TarotDeckStore.getTarotDeckDir(deckId))
                        || TarotDeckStore.isTarotDeckPreset(deckId)) {
                    applyDeck(currentDeck, TarotDeckStore.getTarotDeckCards(deckId), true);
                    finish();
                } else {
                    downloadDeck(true);
                }
                break;
            }
            case "RayNorman": {
                if (TarotDeckStore.isLenormandDeckDownloaded(deckId) && !TarotDeckStore.isDeckOutdated(currentDeck, TarotDeckStore.getLenormandDeckDir(deckId))
                        || TarotDeckStore.isLenormandDeckPreset(deckId)) {
                    applyDeck(currentDeck, TarotDeckStore.getLenormandDeckCards(deckId), true);
                    finish();
                } else {
                    downloadDeck(false);
                }
                break;
            }
        }
    }

    public final void dismissDownloadDialog() {
        downloadDialog.I();
    }

    /**
     * Binds the header buttons. Each click stream is built with the same V(500, MILLISECONDS)
     * chain, and the work runs in the ClickObserver callback. The handlers read deckLayoutManager
     * and deckAdapter, which are only assigned later in initLists, so this is safe only because no
     * click can arrive before onCreate returns.
     */
    public final void initButtons() {
        previousButton = findViewById(R.id.deck_previous);
        nextButton = findViewById(R.id.deck_next);
        titleView = findViewById(R.id.title);
        closeButton = findViewById(R.id.close);
        confirmButton = findViewById(R.id.confirm);
        chooseDeckButton = findViewById(R.id.choose_deck);
        ImageButton optionsButton = findViewById(R.id.deck_options);
        j6.a_2.a(previousButton).V(500, TimeUnit.MILLISECONDS).e(new ClickObserver() {
            @Override
            public void c(Object o) {
                int position = deckLayoutManager.f2();
                // The guard stops the target index from going below 0. On the first deck, a press
                // does nothing.
                if (position > 0) {
                    deckListView.D1(--position);
                }
            }
        });
        j6.a_2.a(nextButton).V(500, TimeUnit.MILLISECONDS).e(new ClickObserver() {
            @Override
            public void c(Object o) {
                int position = deckLayoutManager.f2();
                // The upper bound is the last adapter index. With 5 decks, a position of 4 is not
                // advanced.
                if (position < deckAdapter.getData().size() - 1) {
                    deckListView.D1(++position);
                }
            }
        });
        j6.a_2.a(closeButton)
                .V(500, TimeUnit.MILLISECONDS)
                .e(new ClickObserver() {
                    @Override
                    public void c(Object o) {
                        d();
                        finish();
                    }
                });

        j6.a_2.a(confirmButton).V(500, TimeUnit.MILLISECONDS).e(new ClickObserver() {
            @Override
            public void c(Object o) {
                // With no current deck (nothing loaded yet), confirm behaves like close.
                if (currentDeck != null) {
                    long deckId = currentDeck.getId();
                    // First case: a deck other than the saved default. Ownership (getHave() == 1)
                    // decides whether it can be used. Unowned decks need getAllowUnlockStatus() ==
                    // 1 for the purchase prompt to appear.
                    if (deckId != defaultDeckId) {
                        if (currentDeck.getHave() == 1) {
                            // 已拥有牌组
                            List<TarotCardSelection> cardSelections = getCardSelections();
                            // Selections unchanged. The deck alone is switched, with no options
                            // unlock needed. For Tarot and RayNorman a shuffle check comes first,
                            // and the shuffle dialog then routes through applyCurrentDeck.
                            if (cardSelections.size() == initialSelections.size() && cardSelections.containsAll(initialSelections)) {
                                switch (tarotType) {
                                    case "Tarot":
                                        // needTarotShuffle can route to the shuffle prompt even
                                        // when the local files are ready. That prompt's positive
                                        // button then ends in applyCurrentDeck.
                                        if (needTarotShuffle()) {
                                            showShuffleDialog();
                                        } else if (TarotDeckStore.isTarotDeckDownloaded(deckId) && !TarotDeckStore.isDeckOutdated(currentDeck, TarotDeckStore.getTarotDeckDir(deckId))
                                                || TarotDeckStore.isTarotDeckPreset(deckId)) {
                                            d();
                                            // 应用牌组
                                            applyDeck(currentDeck, TarotDeckStore.getTarotDeckCards(deckId), false);
                                            finish();
                                        } else {
                                            downloadDeck(false);
                                        }
                                        break;
                                    case "OracleCard":
                                        // OracleCard has no shuffle or options check. It is
                                        // applied with exit true, so sendDeckResult always
                                        // includes the selections.
                                        if (TarotDeckStore.isOracleDeckDownloaded(deckId) && !TarotDeckStore.isDeckOutdated(currentDeck, TarotDeckStore.getOracleDeckDir(deckId))
                                                || TarotDeckStore.isOracleDeckPreset(deckId)) {
                                            d();
                                            // 应用牌组
                                            applyDeck(currentDeck, TarotDeckStore.getOracleDeckCards(deckId), true);
                                            finish();
                                        } else {
                                            downloadDeck(true);
                                        }
                                        break;
                                    case "RayNorman":
                                        // For RayNorman, the prompt is shown whenever the loaded
                                        // list contains the saved default deck, which is normally
                                        // the case once loadDecks has finished.
                                        if (containsDefaultDeck()) {
                                            showShuffleDialog();
                                        } else if (TarotDeckStore.isLenormandDeckDownloaded(deckId) && !TarotDeckStore.isDeckOutdated(currentDeck, TarotDeckStore.getLenormandDeckDir(deckId))
                                                || TarotDeckStore.isLenormandDeckPreset(deckId)) {
                                            d();
                                            // 应用牌组
                                            applyDeck(currentDeck, TarotDeckStore.getLenormandDeckCards(deckId), false);
                                            finish();
                                        } else {
                                            downloadDeck(false);
                                        }
                                        break;
                                }
                            } else {
                                // 修改牌组
                                switch (tarotType) {
                                    // Selections changed. Tarot and RayNorman first require their
                                    // options unlock. Without it, showBuyOptionsDialog offers the
                                    // purchase, or finishes the screen on cancel.
                                    case "Tarot":
                                        if (TarotDeckStore.isTarotOptionsUnlocked()) {
                                            if (needTarotShuffle()) {
                                                showShuffleDialog();
                                            } else if (TarotDeckStore.isTarotDeckDownloaded(deckId) && !TarotDeckStore.isDeckOutdated(currentDeck, TarotDeckStore.getTarotDeckDir(deckId))
                                                    || TarotDeckStore.isTarotDeckPreset(deckId)) {
                                                d();
                                                // 应用牌组
                                                applyDeck(currentDeck, TarotDeckStore.getTarotDeckCards(deckId), false);
                                                finish();
                                            } else {
                                                downloadDeck(false);
                                            }
                                        } else {
                                            showBuyOptionsDialog();
                                        }
                                        break;
                                    case "OracleCard":
                                        if (TarotDeckStore.isOracleDeckDownloaded(deckId) && !TarotDeckStore.isDeckOutdated(currentDeck, TarotDeckStore.getOracleDeckDir(deckId))
                                                || TarotDeckStore.isOracleDeckPreset(deckId)) {
                                            d();
                                            // 应用牌组
                                            applyDeck(currentDeck, TarotDeckStore.getOracleDeckCards(deckId), true);
                                            finish();
                                        } else {
                                            downloadDeck(true);
                                        }
                                        break;
                                    case "RayNorman":
                                        if (TarotDeckStore.isLenormandOptionsUnlocked()) {
                                            if (containsDefaultDeck()) {
                                                showShuffleDialog();
                                            } else if (TarotDeckStore.isLenormandDeckDownloaded(deckId) && !TarotDeckStore.isDeckOutdated(currentDeck, TarotDeckStore.getLenormandDeckDir(deckId))
                                                    || TarotDeckStore.isLenormandDeckPreset(deckId)) {
                                                d();
                                                // 应用牌组
                                                applyDeck(currentDeck, TarotDeckStore.getLenormandDeckCards(deckId), false);
                                                finish();
                                            } else {
                                                downloadDeck(true);
                                            }
                                        } else {
                                            showBuyOptionsDialog();
                                        }
                                        break;
                                }
                            }
                        } else {
                            // An unowned deck that allows unlocking gets the purchase prompt.
                            // Otherwise only a toast is shown and the screen stays open.
                            if (currentDeck.getAllowUnlockStatus() == 1) {
                                showBuyDeckDialog();
                            } else {
                                showToast(R.string.not_have_deck);
                            }
                        }
                    } else {
                        // Second case: the saved default deck is shown. There is no need to switch
                        // decks, so only changed selections matter. If nothing changed, the screen
                        // just closes.
                        List<TarotCardSelection> cardSelections = getCardSelections();
                        if (cardSelections.size() != initialSelections.size() || !cardSelections.containsAll(initialSelections)) {
                            // 修改牌组
                            switch (tarotType) {
                                case "Tarot":
                                    if (TarotDeckStore.isTarotOptionsUnlocked()) {
                                        // This branch downloads only when the deck is stored
                                        // locally and outdated. A deck that is missing or current
                                        // skips the download and sends the selections directly.
                                        if (TarotDeckStore.isTarotDeckDownloaded(currentDeck.getId())
                                                && TarotDeckStore.isDeckOutdated(currentDeck, TarotDeckStore.getTarotDeckDir(currentDeck.getId()))) {
                                            downloadDeck(false);
                                        } else {
                                            d();
                                            // 发送数据
                                            sendCardSelections(cardSelections);
                                            finish();
                                        }
                                    } else {
                                        showBuyOptionsDialog();
                                    }
                                    break;
                                case "OracleCard":
                                    if (TarotDeckStore.isOracleDeckDownloaded(currentDeck.getId())
                                            && TarotDeckStore.isDeckOutdated(currentDeck, TarotDeckStore.getOracleDeckDir(currentDeck.getId()))) {
                                        downloadDeck(false);
                                    } else {
                                        d();
                                        // 发送数据
                                        sendCardSelections(cardSelections);
                                        finish();
                                    }
                                    break;
                                case "RayNorman":
                                    if (TarotDeckStore.isLenormandOptionsUnlocked()) {
                                        if (TarotDeckStore.isLenormandDeckDownloaded(currentDeck.getId())
                                                && TarotDeckStore.isDeckOutdated(currentDeck, TarotDeckStore.getLenormandDeckDir(currentDeck.getId()))) {
                                            downloadDeck(false);
                                        } else {
                                            d();
                                            // 发送数据
                                            sendCardSelections(cardSelections);
                                            finish();
                                        }
                                    } else {
                                        showBuyOptionsDialog();
                                    }
                                    break;
                            }
                        } else {
                            d();
                            finish();
                        }
                    }
                } else {
                    d();
                    finish();
                }
            }
        });

        // Opens DeckBrowser with the full loaded deck list. An answer comes back as a
        // DeckPurchasedEvent, handled in onTarotDeckChooseEvent.
        j6.a_2.a(chooseDeckButton).V(500, TimeUnit.MILLISECONDS).e(new ClickObserver() {
            @Override
            public void c(Object o) {
                openDeckBrowser();
            }
        });

        j6.a_2.a(optionsButton)
                .V(500, TimeUnit.MILLISECONDS)
                .e(new ClickObserver() {
                    @Override
                    public void c(Object o) {
                        showDeckOptionsDialog();
                    }
                });
    }

    /**
     * Sets up the collapsing header, the horizontal deck pager and the vertical card list. Both
     * adapters share one Glide RequestManager. The card listeners edit the DeckCard objects owned
     * by deckAdapter's decks, so a selection or rotation survives paging away and back.
     */
    public final void initLists() {
        appBarLayout = findViewById(R.id.appbar);
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        toolbarFrame = findViewById(R.id.toolbar_frame);
        deckListFrame = findViewById(R.id.deck_list_frame);
        deckListView = findViewById(R.id.deck_list);
        unlockOptionsButton = findViewById(R.id.unlock_tarot_options);
        RecyclerView cardListView = findViewById(R.id.deck_card_list);

        RequestManager glide = Glide.with(this);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades between the deck list and the title as the app bar collapses. With a list
                // height of 300, a verticalOffset of 0 gives 1.0 (list fully shown, title hidden),
                // -150 gives 0.5, and -300 gives 0.0. The 1.0F factor forces float division.
                float offset = (verticalOffset + deckListView.getHeight()) * 1.0F / deckListView.getHeight();
                deckListFrame.setAlpha(offset);
                titleView.setAlpha(1.0F - offset);
            }
        });

        deckLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        deckListView.setLayoutManager(deckLayoutManager);
        // q_2 is attached to deckListView before the page-change listener below is registered.
        new q_2().b(deckListView);

        deckAdapter = new DeckAdapter(tarotType, glide);
        deckAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Deck deck = deckAdapter.getItem(position);
                if (deck != null) {
                    if (view.getId() == R.id.unlock_deck) {
                        // The unlock child view fetches the deck again from the server by id.
                        // loadDeck then decides which unlock dialog to show.
                        loadDeck(deck.getId());
                    }
                }
            }
        });
        deckStateHelper = new StateHelper(this, deckAdapter)
                .setEmptyText(R.string.no_data)
                .setErrorText(R.string.load_failed_pull_to_retry);
        deckListView.n(new PageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title, currentDeck, the card list and the button states in step with
                // the page shown. Null items are ignored, so a position outside the adapter leaves
                // everything unchanged.
                Deck deck = deckAdapter.getItem(position);
                if (deck != null) {
                    // 显示牌组名称
                    if (!TextUtils.equals(titleView.getText(), deck.getName())) {
                        titleView.setText(deck.getName());
                    }
                    // 更新数据
                    currentDeck = deck;
                    // 显示牌组
                    if (currentDeck.getDeckCards() != cardAdapter.getData()) {
                        // The != check compares list references, so the card adapter gets new data
                        // only when the page's deck list is a different object from the one shown.
                        cardAdapter.setNewData(deck.getDeckCards());
                    }
                    // 显示牌组相关操作
                    updateActionButtons();
                }
            }
        });

        deckListView.setAdapter(deckAdapter);

        cardListView.setLayoutManager(new LinearLayoutManager(this));

        cardAdapter = new CardAdapter(tarotType, glide);
        cardStateHelper = new StateHelper(this, cardAdapter).setEmptyText(R.string.no_data).setErrorText(R.string.load_failed_pull_to_retry);
        // 卡牌点击
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeckCard card = cardAdapter.getItem(position);
                if (card == null) {
                    return;
                }
                // A tap acts on every loaded deck. The first card in each deck with the same name
                // is updated, so the selection follows the card name across decks. "OracleCard"
                // matches no case, and the tap only refreshes the row and the buttons.
                List<Deck> decks = deckAdapter.getData();
                switch (tarotType) {
                    case "Tarot":
                        boolean withAngle = TarotDeckStore.isTarotOptionsUnlocked();
                        for (Deck deck : decks) {
                            List<DeckCard> deckCards = deck.getDeckCards();
                            for (int i = 0; i < deckCards.size(); i++) {
                                DeckCard deckCard = deckCards.get(i);
                                if (Objects.equals(card.getName(), deckCard.getName())) {
                                    // With options locked (withAngle false), the result is always
                                    // true, so a tap can only select. With options unlocked, it
                                    // toggles. For example, with options unlocked, tapping a
                                    // selected card clears it.
                                    boolean newSelected = !withAngle || !deckCard.isSelected();
                                    deckCard.setSelected(newSelected);
                                    deckCard.setTriggered(true);
                                    break;
                                }
                            }
                        }
                        break;
                    case "RayNorman":
                        boolean reversed = TarotDeckStore.isLenormandOptionsUnlocked();
                        for (Deck deck : decks) {
                            List<DeckCard> deckCards = deck.getDeckCards();
                            for (int i = 0; i < deckCards.size(); i++) {
                                DeckCard deckCard = deckCards.get(i);
                                if (Objects.equals(card.getName(), deckCard.getName())) {
                                    boolean newSelected = !reversed || !deckCard.isSelected();
                                    deckCard.setSelected(newSelected);
                                    deckCard.setTriggered(true);
                                    break;
                                }
                            }
                        }
                        break;
                }

                // Only the tapped row is redrawn. The other decks' cards were changed in memory
                // and show the change when their page is bound again.
                cardAdapter.notifyItemChanged(position);

                updateActionButtons();

            }
        });

        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeckCard deckCard = cardAdapter.getItem(position);
                if (deckCard == null) {
                    return;
                }

                int viewId = view.getId();
                // Unlike the row tap, Tarot here updates every card with the matching name in each
                // deck, with no break. OracleCard and RayNorman flip only the card at this
                // position in the deck whose id matches currentDeck.
                if (viewId == R.id.card_deck) {
                    // This flag is read from the Tarot options unlock for every tarotType,
                    // including OracleCard and RayNorman.
                    boolean withAngle = TarotDeckStore.isTarotOptionsUnlocked();
                    List<Deck> data = deckAdapter.getData();
                    switch (tarotType) {
                        case "Tarot":
                            // The name comes from currentDeck's list at the adapter position, so
                            // currentDeck must be the deck whose cards are in cardAdapter.
                            final String cardName = currentDeck.getDeckCards().get(position).getName();
                            for (Deck deck : data) {
                                List<DeckCard> deckCards = deck.getDeckCards();
                                for (int i = 0; i < deckCards.size(); i++) {
                                    DeckCard card = deckCards.get(i);
                                    if (TextUtils.equals(card.getName(), cardName)) {
                                        boolean reversed = !withAngle || !card.isSelected();
                                        card.setSelected(reversed);
                                        card.setTriggered(true);
                                    }
                                }
                            }
                            break;
                        case "OracleCard":
                        case "RayNorman":
                            for (Deck deck : data) {
                                if (deck.getId() == currentDeck.getId()) {
                                    final DeckCard card = deck.getDeckCards().get(position);
                                    boolean reversed = !withAngle || !card.isSelected();
                                    card.setSelected(reversed);
                                    card.setTriggered(true);
                                    break;
                                }
                            }
                            break;
                    }

                    // 更新视图
                    cardAdapter.notifyItemChanged(position);
                    // 显示牌组相关操作按钮
                    updateActionButtons();
                } else if (viewId == R.id.view_card) {
                    showCardIntroduction(deckCard);
                }
            }
        });
        cardAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // A long press turns the card view by a further 90 degrees over 250 ms. The model
                // is updated only when the animation ends. Returning true consumes the long press,
                // so no click follows it.
                if (view.getId() == R.id.card_deck && cardAdapter.getItem(position) != null) {
                    float oldRotation = view.getRotation();
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ROTATION,
                            oldRotation, oldRotation + 90);
                    objectAnimator.setDuration(250);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            List<Deck> decks = deckAdapter.getData();

                            switch (tarotType) {
                                case "Tarot":

                                    for (Deck deck : decks) {
                                        // The value stored is oldRotation + 90, captured before
                                        // the animation, with no wrap. For example, 270 becomes
                                        // 360. For Tarot the same index is written in every deck,
                                        // so every deck must hold at least position + 1 cards.
                                        deck.getDeckCards().get(position).setRotation(oldRotation + 90);
                                    }
                                    break;
                                case "OracleCard":
                                case "RayNorman":

                                    for (Deck deck : decks) {
                                        if (deck.getId() == currentDeck.getId()) {
                                            deck.getDeckCards().get(position).setRotation(oldRotation + 90);
                                            break;
                                        }
                                    }
                                    break;
                            }

                            // 显示牌组相关操作按钮
                            updateActionButtons();
                        }
                    });
                    objectAnimator.start();
                }
                return true;
            }
        });
        cardListView.setAdapter(cardAdapter);

        // Tarot and RayNorman open their own unlock dialog. For OracleCard the click does nothing.
        j6.a_2.a(unlockOptionsButton).V(500, TimeUnit.MILLISECONDS).e(new ClickObserver() {
            @Override
            public void c(Object o) {
                switch (tarotType) {
                    case "Tarot":
                        showTarotUnlockDialog();
                        break;
                    case "RayNorman":
                        showLenormandUnlockDialog();
                        break;
                }
            }
        });
    }

    /**
     * Builds a custom refresh header, full width and wrapping its content height, padded 16 dp at
     * the top and 8 dp at the bottom, and registers it on the refresh layout. A pull runs
     * loadDecks through the registered handler.
     */
    public final void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refresh_layout);
        oe.a_2 header = new oe.a_2(this);
        header.setColorSchemeColors(new int[]{Color.BLACK});
        header.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        header.setPadding(0, DisplayUtils.dp2px(16.0F), 0, DisplayUtils.dp2px(8.0F));
        header.setPtrFrameLayout(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.e(header);
        refreshLayout.setPinContent(true);
        refreshLayout.setPtrHandler(new ne.a_2() {
            @Override
            public void a(PtrFrameLayout frame) {
                loadDecks();
            }
        });
    }

    /**
     * 判断是否有足够的Cat币
     */
    public final boolean hasEnoughCatCoins(double amount) {
        String catcoins = UserManager.getCurrentUser().getCatcoins();  // 用户余额
        double needPrice = amount;  // 需要的价格
        // The balance string is parsed on every call. A non-numeric value makes parseDouble throw
        // NumberFormatException, which is not caught here. The comparison is inclusive: a balance
        // of "10" covers an amount of 10.
        if (Double.parseDouble(catcoins) >= needPrice) {
            return true;
        }
        return false;
    }

    /**
     * True when any loaded deck has the saved default id. It returns false while deckAdapter is
     * still empty.
     */
    public final boolean containsDefaultDeck() {
        List<Deck> decks = deckAdapter.getData();
        for (int size = decks.size(), i = 0; i < size; i++) {
            Deck deck = decks.get(i);
            if (deck.getId() == defaultDeckId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether the Tarot shuffle prompt is needed. For example: shuffle enabled, and the
     * default deck is loaded with 80 cards, gives true. If the default deck has 78 or fewer cards
     * and the current deck has 78, the result is false. If the current deck is not in the list at
     * all, the final line returns true.
     */
    public final boolean needTarotShuffle() {
        boolean shuffleEnabled = TarotDeckStore.isTarotShuffleEnabled();
        if (!shuffleEnabled) {
            return false;
        }
        List<Deck> decks = deckAdapter.getData();
        for (int size = decks.size(), i = 0; i < size; i++) {
            Deck deck = decks.get(i);
            if (deck.getId() == defaultDeckId && deck.getDeckCards().size() > 78) {
                return true;
            }
        }
        for (int size = decks.size(), i = 0; i < size; i++) {
            Deck deck = decks.get(i);
            if (deck.getId() == currentDeck.getId()) {
                return deck.getDeckCards().size() > 78;
            }
        }

        return true;
    }

    public final void openDeckBrowser() {
        DeckBrowser.open(this, tarotType, deckAdapter.getData());
    }

    public final void openRecharge() {
        LoginPrompt.show(this, true);
    }

    /**
     * The close button shows when there is nothing to confirm. Unchanged selections on the default
     * deck, on a null deck, or on an unowned deck that cannot be unlocked show close. Any change
     * to the selections, or a non-default deck that is owned or unlockable, shows confirm.
     */
    public final void updateActionButtons() {
        List<TarotCardSelection> cardSelections = getCardSelections();
        if (cardSelections.size() == initialSelections.size() && cardSelections.containsAll(initialSelections)) {
            if (currentDeck != null && currentDeck.getId() != defaultDeckId
                    && (currentDeck.getAllowUnlockStatus() == 1 || currentDeck.getHave() == 1)) {
                closeButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
            }
        } else {
            // 将要修改牌组
            closeButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送牌组数据
     */
    public final void sendDeckResult(Deck deck, boolean redownload) {
        // Selections are sent only if they differ from initialSelections or the deck was
        // (re)downloaded. Otherwise null is sent. For example, initial [A], current [A] and
        // redownload false sends null. The comparison uses size plus containsAll, so order is
        // ignored and equality depends on TarotCardSelection.
        List<TarotCardSelection> cardSelections = getCardSelections();
        List<TarotCardSelection> selections = null;
        if (cardSelections.size() != initialSelections.size() || !cardSelections.containsAll(initialSelections) || redownload) {
            selections = cardSelections;
        }
        if (activityMode) {
            deliverSelections(selections);
        } else {
            EventBus.getDefault().post(new DeckSelectionEvent(tarotType, selections, redownload));
        }
    }

    /**
     * Only the first deck with a matching id is changed. It also becomes currentDeck, even if the
     * pager shows another deck. An id that is not loaded changes nothing.
     */
    public final void markDeckOwned(long deckId) {
        List<Deck> decks = deckAdapter.getData();
        for (int i = 0; i < decks.size(); i++) {
            Deck deck = decks.get(i);
            if (deck.getId() == deckId) {
                decks.get(i).setHave(1);
                deckAdapter.notifyItemChanged(i);
                currentDeck = decks.get(i);
                updateActionButtons();
                break;
            }
        }
    }

    /**
     * The price string is parsed with parseDouble, so it must be numeric. getPayMdoe() == 1 checks
     * the balance through UserManager.hasEnoughCurrency and opens the recharge dialog when it is
     * short. Any other pay mode checks cat coins and only shows a toast when they are short.
     */
    public final void checkBalanceAndBuy(Deck deck, DialogFragment dialog) {
        double needPrice = Double.parseDouble(deck.getPrice());
        if (deck.getPayMdoe() == 1) {
            if (!UserManager.hasEnoughCurrency(needPrice)) {
                showBalanceInsufficientDialog();
            } else {
                buyDeck(deck, dialog);
            }
        } else {
            if (!hasEnoughCatCoins(needPrice)) {
                showToast(R.string.feature_common_cat_coins_insufficient);
            } else {
                buyDeck(deck, dialog);
            }
        }
    }

    /**
     * On a non-Wi-Fi network the user must confirm first, and the prompt carries applyMode as its
     * tag. On Wi-Fi, saveDeck starts at once.
     */
    public final void downloadDeck(final boolean applyMode) {
        if (!NetworkUtils.isWifi(this)) {
            BalanceInsufficientDialog
                    .newPromptInstance(
                            getString(R.string.feature_tarot_deck_download_in_non_wifi_network_prompt_title),
                            getString(R.string.feature_tarot_deck_download_in_non_wifi_network_prompt_message),
                            getString(R.string.cancel),
                            getString(R.string.feature_tarot_confirm_to_download), Boolean.toString(applyMode))
                    .cancelable(false)
                    .setPromptListener(wifiPromptListener)
                    .V(fragmentManager, "not_wifi_network_prompt_dialog");
        } else {
            saveDeck(true, applyMode);
        }
    }

    /**
     * 购买牌组
     */
    public final void buyDeck(Deck deck, final DialogFragment dialog) {
        // showLoading is paired with hideLoading on both the error and result paths. A server-side
        // failure still posts DeckBoughtEvent, just as a success does.
        showLoading();
        buyDeckSubscription = DeckApi.buyDeck(deck.getId()).S(new jf.b_2() {
            @Override
            public void a() {
            }

            @Override
            public void b(Throwable t) {
                t.printStackTrace();
                hideLoading();
            }

            @Override
            public void c(Object o) {
                handleResult((BaseResult) o);
            }

            private void handleResult(BaseResult result) {
                hideLoading();
                new ApiResultHandler(result, new ApiResultHandler.ApiResultCallback() {
                    @Override
                    public void onError(String reason) {
                        showMessage(reason);
                        EventBus.getDefault().post(new DeckBoughtEvent());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        handleSuccess((DeckBuyResult) data);
                    }

                    private void handleSuccess(DeckBuyResult result) {
                        // Ownership is marked by the skin id returned by the server, not by the id
                        // of the deck passed in. The options flag is stored for Tarot and
                        // RayNorman only.
                        markDeckOwned(result.getSkinId());
                        boolean unlocked = result.getTarotOptionsOwnedStatus() == 1;
                        switch (tarotType) {
                            case "Tarot":
                                TarotDeckStore.setTarotOptionsUnlocked(unlocked);
                                break;
                            case "RayNorman":
                                TarotDeckStore.setLenormandOptionsUnlocked(unlocked);
                                break;
                        }
                        updateUnlockOptionsButton(tarotType);
                        dialog.I();
                        showToast(R.string.feature_common_purchase_success);
                        EventBus.getDefault().post(new DeckBoughtEvent());
                    }
                }).handle();
            }
        });
    }

    /**
     * 加载牌组
     */
    public final void loadDeck(long deckId) {
        // Fetches a single deck before any unlock dialog is shown. Decks that TarotDeckStore marks
        // as tarot function decks go to the Tarot function unlock dialog. All other decks go to
        // DeckUnlockDialog with the fetched deck.
        showLoading();
        deckLoadSubscription = DeckApi.getDeck(deckId).S(new jf.b_2() {
            @Override
            public void a() {
            }

            @Override
            public void b(Throwable t) {
                t.printStackTrace();
                hideLoading();
            }

            @Override
            public void c(Object o) {
                handleResult((BaseResult) o);
            }

            private void handleResult(BaseResult result) {
                hideLoading();
                new ApiResultHandler(result, new ApiResultHandler.ApiResultCallback() {
                    @Override
                    public void onError(String reason) {
                        showMessage(reason);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        handleDeck((Deck) data);
                    }

                    private void handleDeck(Deck deck) {
                        if (TarotDeckStore.isTarotFunctionDeck(deck.getId())) {
                            showTarotUnlockDialog();
                        } else {
                            showDeckUnlockDialog(deck);
                        }
                    }
                }).handle();
            }
        });
    }

    /**
     * 加载牌组分类卡牌
     */
    public final void loadDecks() {
        // The refresh layout is disabled after the first response, whether it succeeded or
        // reported an error. A thrown error skips that step, so pull-to-refresh stays available
        // for a retry.
        cardLoadSubscription = DeckApi.getDecks(tarotType).S(new jf.b_2() {
            @Override
            public void a() {
            }

            @Override
            public void b(Throwable t) {
                t.printStackTrace();
                if (refreshLayout.m()) {
                    refreshLayout.y();
                }
            }

            @Override
            public void c(Object o) {
                handleResult((BaseResult) o);
            }

            private void handleResult(BaseResult result) {
                if (refreshLayout.m()) {
                    refreshLayout.y();
                }
                refreshLayout.setEnabled(false);
                new ApiResultHandler(result, new ApiResultHandler.ApiResultCallback() {
                    @Override
                    public void onError(String reason) {
                        showMessage(reason);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        handleData((DeckData) data);
                    }

                    private void handleData(DeckData dat) {
                        // An empty or missing list returns before any state changes: the options
                        // flags, the unlock button, the app bar visibility and the adapters all
                        // stay as they were.
                        if (dat.getDecks() == null || dat.getDecks().isEmpty()) {
                            return;
                        }
                        // The server's options status overwrites the locally stored unlock flag
                        // for this type. Listeners then receive a TarotOptionsStatusEvent that
                        // carries the negated "options disabled" value.
                        boolean unlocked = dat.getTarotOptionsOwnedStatus() == 1;
                        // 更新选卡参数
                        switch (tarotType) {
                            case "Tarot":
                                TarotDeckStore.setTarotOptionsUnlocked(unlocked);
                                EventBus.getDefault().post(new TarotOptionsStatusEvent(tarotType, !TarotDeckStore.isTarotOptionsDisabled()));
                                break;
                            case "OracleCard":
                                TarotDeckStore.setOracleOptionsUnlocked(unlocked);
                                EventBus.getDefault().post(new TarotOptionsStatusEvent(tarotType, !TarotDeckStore.isOracleOptionsDisabled()));
                                break;
                            case "RayNorman":
                                TarotDeckStore.setLenormandOptionsUnlocked(unlocked);
                                EventBus.getDefault().post(new TarotOptionsStatusEvent(tarotType, !TarotDeckStore.isLenormandOptionsDisabled()));
                                break;
                        }

                        updateUnlockOptionsButton(tarotType);

                        appBarLayout.setVisibility(View.VISIBLE);

                        // 添加所有牌组
                        List<Deck> decks = dat.getDecks();
                        if (decks == null || decks.isEmpty()) {
                            deckStateHelper.showEmpty();
                            cardStateHelper.showEmpty();
                            return;
                        }

                        // selectedPosition stays -1 if the saved default deck is not among the
                        // results. The scroll at the end then does nothing.
                        int selectedPosition = -1;
                        // Once a preset deck was installed, the loop stops at the default deck
                        boolean needInstallCardback = false;
                        for (int i = 0; i < decks.size(); i++) {
                            Deck deck = decks.get(i);

                            switch (tarotType) {
                                case "Tarot":
                                    if (TarotDeckStore.isTarotDeckPreset(deck.getId())) {
                                        DeckInstaller.installTarotDeck(DeckShowActivity.this, deck);
                                        needInstallCardback = true;
                                    }
                                    break;
                                case "OracleCard":
                                    if (TarotDeckStore.isOracleDeckPreset(deck.getId())) {
                                        DeckInstaller.installOracleDeck(DeckShowActivity.this, deck);
                                        needInstallCardback = true;
                                    }
                                    break;
                                case "RayNorman":
                                    if (TarotDeckStore.isLenormandDeckPreset(deck.getId())) {
                                        DeckInstaller.installLenormandDeck(DeckShowActivity.this, deck);
                                        needInstallCardback = true;
                                    }
                                    break;
                            }

                            // 确定默认牌组
                            if (deck.getId() == defaultDeckId) {
                                selectedPosition = i;
                                if (needInstallCardback) {
                                    break;
                                }
                            }
                        }

                        // 确定默认选中的牌组
                        if ("Tarot".equals(tarotType) && activityMode && decks.size() > 1) {
                            int selectedIndex = selectedPosition;
                            for (int length = decks.size(), i = 0; i < length; i++) {
                                Deck deck = decks.get(i);
                                if (TarotDeckStore.isTarotFunctionDeck(deck.getId())) {
                                    selectedIndex = i;
                                    break;
                                }
                            }
                            selectedPosition = selectedIndex;
                        }

                        // Initial selections are matched by card name in every deck. In each deck
                        // the first card with that name gets the selected flag and the stored
                        // rotation. Names with no match are ignored.
                        for (Deck deck : decks) {
                            // 确定选中的牌
                            List<DeckCard> deckCards = deck.getDeckCards();
                            for (TarotCardSelection selection : initialSelections) {
                                for (DeckCard card : deckCards) {
                                    if (TextUtils.equals(card.getName(), selection.getName())) {
                                        card.setSelected(true);
                                        card.setRotation(selection.getRotation());
                                        break;
                                    }
                                }
                            }
                        }

                        for (Deck deck : decks) {
                            List<DeckCard> deckCards = deck.getDeckCards();
                            for (DeckCard deckCard : deckCards) {
                                // Each card carries its deck's ownership, so the card adapter can
                                // show the locked state without looking up the deck.
                                deckCard.setDeckUnlocked(deck.getHave() == 1);
                            }
                        }

                        // In activity mode for Tarot, a dialog always opens after loading. If the
                        // options are already unlocked, it is a DeckUnlockDialog for a placeholder
                        // Deck built from a message string. Otherwise it is the Tarot function
                        // unlock dialog.
                        if ("Tarot".equals(tarotType) && activityMode) {
                            if (unlocked) {
                                Deck unlockdeck = new Deck(getString(R.string.feature_tarot_deck_activity_unlocked_message));
                                showDeckUnlockDialog(unlockdeck);
                            } else {
                                showTarotUnlockDialog();
                            }
                        }

                        // 数据加载成功
                        deckAdapter.setNewData(decks);
                        // Position 0 is already the first page, so only indexes above 0 are passed
                        // to u1.
                        if (selectedPosition > 0) {
                            deckListView.u1(selectedPosition);
                        }
                    }
                }).handle();
            }
        });
    }

    /**
     * Calls the remote unlock for a purchase type and stores the local flags that type covers.
     * Type 1 sets Tarot options, the Tarot function and Lenormand options, and owns deck 2. Type 2
     * sets Tarot options and owns deck 2. Type 3 sets the Tarot function and Lenormand options.
     * Type 4 sets the Tarot function only.
     */
    public final void unlockTarotFunction(final int type, final ProgressCallback callback) {
        showLoading();
        RemoteData.Tarot.unlockTarotFunction(type)
                .G(ue.a_2.a())
                .h(i0(md.a_2.DESTROY))
                .m(new xe.a_2() {
                    @Override
                    public void run() {
                        // The action given to m hides the loading indicator shown at the top of
                        // this method.
                        hideLoading();
                    }
                })
                .e(new jf.a_2() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void b(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void c(Object o) {
                        handleResult((RemoteResult) o);
                    }

                    private void handleResult(RemoteResult result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback() {
                            @Override
                            public void onFail(String reason) {
                                // An insufficient balance is recognised by comparing the failure
                                // text with a localized string. That case opens the recharge
                                // dialog and does not call callback.I(). Every other failure shows
                                // the message and calls callback.I().
                                if (TextUtils.equals(reason, getString(R.string.withdrawals_balance_insufficient))) {
                                    showBalanceInsufficientDialog();
                                } else {
                                    showMessage(reason);
                                    callback.I();
                                }
                            }

                            @Override
                            public void onResult(Object data) {
                                switch (type) {
                                    case 1:
                                        TarotDeckStore.setTarotOptionsUnlocked(true);
                                        TarotDeckStore.setTarotFunctionUnlocked(true);
                                        TarotDeckStore.setLenormandOptionsUnlocked(true);
                                        markDeckOwned(2L);
                                        break;
                                    case 2:
                                        TarotDeckStore.setTarotOptionsUnlocked(true);
                                        markDeckOwned(2L);
                                        break;
                                    case 3:
                                        TarotDeckStore.setTarotFunctionUnlocked(true);
                                        TarotDeckStore.setLenormandOptionsUnlocked(true);
                                        break;
                                    case 4:
                                        TarotDeckStore.setTarotFunctionUnlocked(true);
                                        break;
                                }

                                updateUnlockOptionsButton(tarotType);
                                EventBus.getDefault().post(new FunctionUnlockedEvent());
                                showToast(R.string.feature_tarot_function_unlock_success);
                                callback.I();
                            }
                        });

                    }
                });
    }

    /**
     * Unlike sendDeckResult, this always sends the list it is given, because callers reach it only
     * after finding changed selections.
     */
    public final void sendCardSelections(List<TarotCardSelection> selections) {
        if (activityMode) {
            deliverSelections(selections);
        } else {
            EventBus.getDefault().post(new CardsSelectedEvent(tarotType, selections));
        }
    }

    public final void showCardIntroduction(DeckCard card) {
        final String CARD_INTRODUCTION_TAG = "tarot_card_introduction_dialog";

        // If an introduction dialog is already attached under this tag, the tap is ignored, so
        // rapid taps cannot stack dialogs. Type 0 loads from the image URL, type 1 from a resource
        // id. Any other type shows nothing.
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(CARD_INTRODUCTION_TAG);
        if (oldFragment != null) {
            return;
        }

        switch (card.getType()) {
            case 0:
                CardIntroductionDialog.newInstance(card.getName(), card.getDeckId(), card.getImageUrl())
                        .f0(getSupportFragmentManager(), CARD_INTRODUCTION_TAG);
                break;
            case 1:
                CardIntroductionDialog.newResInstance(card.getName(), card.getDeckId(), card.getImageResId())
                        .f0(getSupportFragmentManager(), CARD_INTRODUCTION_TAG);
                break;
        }
    }

    /**
     * Not cancelable. Its negative button finishes the screen, and its positive button reloads
     * currentDeck so that the unlock dialog can be shown.
     */
    public final void showBuyDeckDialog() {
        BalanceInsufficientDialog
                .newInstance(
                        getString(R.string.feature_common_prompt),
                        getString(R.string.feature_tarot_need_purchase_deck_for_use),
                        getString(R.string.confirm_cn),
                        getString(R.string.buy)
                )
                .cancelable(false)
                .setCancelListener(finishListener)
                .setPositiveListener(buyDeckListener)
                .f0(getSupportFragmentManager(), "deck_buy_confirm_dialog");
    }

    /**
     * Must run before dismissDownloadDialog. saveDeck calls it first, so downloadDialog is
     * assigned before either completion path dismisses it.
     */
    public final void showDownloadDialog() {
        downloadDialog = DownloadProgressDialog.newInstance(currentDeck.getName())
                        .setMessage(getString(R.string.downloading));
        downloadDialog.f0(getSupportFragmentManager(), "download_tarot_deck_dialog");
    }

    /**
     * Its positive listener is anonymous and is not kept in a field. That is why onCreate calls
     * I() on a restored shuffle dialog rather than attaching a listener again.
     */
    public final void showShuffleDialog() {
        BalanceInsufficientDialog
                .newInstance(
                        getString(R.string.feature_tarot_need_shuffle_prompt_title),
                        getString(R.string.feature_tarot_need_shuffle_prompt_message),
                        getString(R.string.cancel),
                        getString(R.string.ok)
                )
                .cancelable(false)
                .setPositiveListener(new BalanceInsufficientDialog.BalanceDialogListener() {
                    @Override
                    public void onPositive() {
                        applyCurrentDeck();
                    }
                })
                .V(getSupportFragmentManager(), "need_shuffle_tip_dialog");
    }

    /**
     * 塔罗选项对话框
     */
    public final void showDeckOptionsDialog() {
        // Opens only when p0() on the fragment manager returns 0. All three variants share one
        // tag. The Tarot and RayNorman variants show a toast when their unlock callback fires.
        if (fragmentManager.p0() == 0) {
            switch (tarotType) {
                case "Tarot":
                    DeckOptionsDialog.newInstance()
                            .setUnlockListener(new DeckOptionsDialog.UnlockListener() {
                                @Override
                                public void onUnlock() {
                                    showToast(R.string.feature_tarot_function_options_need_unlock_dc_function);
                                }
                            })
                            .f0(fragmentManager, "deck_options_dialog");
                    break;
                case "OracleCard":
                    OracleOptionsDialog.newInstance()
                            .f0(fragmentManager, "deck_options_dialog");
                    break;
                case "RayNorman":
                    RayNormanOptionsDialog.newInstance()
                            .setUnlockListener(new RayNormanOptionsDialog.UnlockListener() {
                                @Override
                                public void onUnlock() {
                                    showToast(R.string.feature_tarot_function_options_need_unlock_dc_function);
                                }
                            })
                            .f0(fragmentManager, "deck_options_dialog");
                    break;
            }
        }
    }

    /**
     * 重新下载牌组对话框
     */
    public final void showRedownloadDialog(String message, boolean applyMode) {
        // The title is null and the message is the one chosen in saveDeck's error handler.
        // applyMode travels as the tag so that the retry keeps the same mode.
        BalanceInsufficientDialog
                .newPromptInstance(null, message, getString(R.string.cancel), getString(R.string.redownload), Boolean.toString(applyMode))
                .cancelable(false)
                .setPromptListener(redownloadListener)
                .V(fragmentManager, "redownload_deck_dialog");
    }

    @Override
    public void finish() {
        // Every finish in this screen, including those in the listeners, uses the platform fade-in
        // and fade-out animations.
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Cancel finishes the whole screen through exitListener. The positive button opens the unlock
     * dialog for the current tarotType.
     */
    public final void showBuyOptionsDialog() {
        BalanceInsufficientDialog
                .newInstance(
                        getString(R.string.feature_common_prompt),
                        getString(R.string.feature_tarot_need_purchase_dc_function_for_use),
                        getString(R.string.confirm_cn),
                        getString(R.string.buy)
                )
                .cancelable(false)
                .setCancelListener(exitListener)
                .setPositiveListener(buyOptionsListener)
                .f0(getSupportFragmentManager(), "tarot_options_buy_confirm_dialog");
    }

    /**
     * 琳恩曼功能解锁支付
     */
    public final void showLenormandUnlockDialog() {
        // Once the Lenormand base function is unlocked, the DC dialog maps its two actions to
        // types 1 and 3. Before that, the base dialog maps its three actions to types 1, 4 and 3.
        if (TarotDeckStore.isLenormandBaseUnlocked()) {
            LenormandDcDialog.newInstance()
                    .setListener(new LenormandDcDialog.Listener() {

                        @Override
                        public void onUnlock(final ProgressCallback callback) {
                            unlockTarotFunction(1, callback);
                        }

                        @Override
                        public void onBuy(final ProgressCallback callback) {
                            unlockTarotFunction(3, callback);
                        }
                    })
                    .f0(getSupportFragmentManager(), "unlock_lenormand_dc_function_dialog");
        } else {
            LenormandBaseDialog.newInstance()
                    .setListener(new LenormandBaseDialog.Listener() {

                        @Override
                        public void onUnlock(final ProgressCallback callback) {
                            unlockTarotFunction(1, callback);
                        }

                        @Override
                        public void onBuy(final ProgressCallback callback) {
                            unlockTarotFunction(4, callback);
                        }

                        @Override
                        public void onLater(final ProgressCallback callback) {
                            unlockTarotFunction(3, callback);
                        }
                    })
                    .f0(getSupportFragmentManager(), "unlock_lenormand_base_function_dialog");
        }
    }

    /**
     *塔罗功能解锁支付
     */
    public final void showTarotUnlockDialog() {
        TarotFunctionDialog.newInstance()
                .setListener(new TarotFunctionDialog.TarotFunctionDialogListener() {

                    @Override
                    public void onUnlock(final ProgressCallback callback) {
                        unlockTarotFunction(1, callback);
                    }

                    @Override
                    public void onBuy(final ProgressCallback callback) {
                        unlockTarotFunction(2, callback);
                    }
                }).f0(getSupportFragmentManager(), "unlock_tarot_dc_function_dialog");
    }

    public final void showDeckUnlockDialog(Deck deck) {
        // Uses the same p0() == 0 condition as showDeckOptionsDialog. When it is not 0, the
        // request, including the placeholder deck from loadDecks, is dropped.
        if (fragmentManager.p0() == 0) {
            DeckUnlockDialog.newInstance(deck)
                    .setUnlockListener(unlockDeckListener)
                    .f0(fragmentManager, "unlock_tarot_deck_dialog");
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Posts onto the refresh layout's queue with a 100 ms delay and then calls its f(false)
        // method.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.f(false);
            }
        }, 100);
    }

    /**
     * 更新塔罗选项按钮状态
     */
    public final void updateUnlockOptionsButton(String type) {
        // lock starts false, so "OracleCard" or any unknown type always hides the unlock button.
        // Tarot and RayNorman show it only while their options are still locked.
        boolean lock = false;
        switch (type) {
            case "Tarot":
                lock = !TarotDeckStore.isTarotOptionsUnlocked();
                break;
            case "RayNorman":
                lock = !TarotDeckStore.isLenormandOptionsUnlocked();
                break;
        }

        unlockOptionsButton.setVisibility(lock ? View.VISIBLE : View.GONE);
    }

    public final void showBalanceInsufficientDialog() {
        BalanceInsufficientDialog dialog = BalanceInsufficientDialog
                .newInstance(
                        getString(R.string.feature_common_balance_insufficient_prompt_title),
                        getString(R.string.feature_common_balance_insufficient_prompt_massage),
                        getString(R.string.cancel),
                        getString(R.string.feature_common_recharge))
                .setPositiveListener(rechargeListener);

        // Added under the tag that onCreate looks up, so that rechargeListener can be attached
        // again after recreation.
        getSupportFragmentManager()
                .p()
                .add(dialog, "wallet_balance_insufficient_dialog")
                .j();
    }

    /**
     * 牌组保存参数
     */
    public final void saveDeck(final boolean download, final boolean applyMode) {
        // The dialog is shown on the calling thread before the work is handed to the stream chain.
        // The per-card image fetches and file copies happen inside F's apply, after the
        // R(lf.a_2.b()) step.
        showDownloadDialog();

        re.h_2.l(new Callable() {
            @Override
            public re.k_2 call() {
                // 准备下载网络图片
                return re.h_2.y(new List[]{
                        currentDeck.getDeckCards()
                });
            }
        })
                // 下载网络图片
                .R(lf.a_2.b())
                .F(new xe.f_2<List<DeckCard>, Boolean>() {
                    @Override
                    public Boolean apply(List<DeckCard> deckCards) throws InterruptedException, ExecutionException {
                        List<DeckTarotCard> tarotCards = new ArrayList<>();
                        for (DeckCard card : deckCards) {
                            String imageUrl = card.getImageUrl();
                            // get() waits for the Glide file, and its InterruptedException or
                            // ExecutionException reaches the error callback. A single failing
                            // image aborts the whole deck.
                            File image = Glide.with(DeckShowActivity.this)
                                    .o()
                                    .load(imageUrl)
                                    .Q0()
                                    .get();
                            File cacheFile = null;
                            switch (tarotType) {
                                case "Tarot":
                                    cacheFile = new File(TarotDeckStore.getTarotDeckDir(currentDeck.getId()),
                                            card.getName() + imageUrl.substring(imageUrl.lastIndexOf(".")));
                                    break;
                                case "OracleCard":
                                    cacheFile = new File(TarotDeckStore.getOracleDeckDir(currentDeck.getId()),
                                            card.getName() + imageUrl.substring(imageUrl.lastIndexOf(".")));
                                    break;
                                case "RayNorman":
                                    cacheFile = new File(TarotDeckStore.getLenormandDeckDir(currentDeck.getId()),
                                            card.getName() + imageUrl.substring(imageUrl.lastIndexOf(".")));
                                    break;
                            }
                            // 复制到tarot目录
                            FileUtils.copy(image, cacheFile);
                            tarotCards.add(new DeckTarotCard(
                                    card.getId(),
                                    card.getDeckId(),
                                    card.getName(),
                                    card.getName(),
                                    card.getSeriesName(),
                                    cacheFile.getAbsolutePath()
                            ));
                        }
                        // The card list is written to TarotDeckStore only after every image has
                        // been copied, so a failure part-way through saves no list.
                        boolean reversed2 = currentDeck.getSupportAsk() == 1;
                        switch (tarotType) {
                            case "Tarot":
                                TarotDeckStore.saveTarotDeck(currentDeck.getId(), reversed2, tarotCards);
                                break;
                            case "OracleCard":
                                // 保存卡背
                                String cardbackUrl = currentDeck.getCardbackImageUrl();
                                File image = Glide.with(DeckShowActivity.this)
                                        .o()
                                        .load(cardbackUrl)
                                        .Q0()
                                        .get();
                                if (image != null) {
                                    String suffix;
                                    // Here the cardback suffix is taken from the path of the
                                    // fetched file, not from the URL as in applyDeck. Anything
                                    // that is not .jpg or .gif is saved as ".png".
                                    if (image.getPath().endsWith(".jpg")) {
                                        suffix = ".jpg";
                                    } else if (image.getPath().endsWith(".gif")) {
                                        suffix = ".gif";
                                    } else {
                                        suffix = ".png";
                                    }
                                    CardbackFile cardbackFile = new CardbackFile(currentDeck.getId(), suffix, image);
                                    CardbackStore.save(cardbackFile);
                                }
                                TarotDeckStore.saveOracleDeck(currentDeck.getId(), reversed2, tarotCards);
                                break;
                            case "RayNorman":
                                TarotDeckStore.saveLenormandDeck(currentDeck.getId(), reversed2, tarotCards);
                                break;
                        }

                        return true;
                    }
                })
                // 应用
                .G(ue.a_2.a())
                .h(i0(md.a_2.DESTROY))
                .e(new jf.a_2() {
                    @Override
                    public void a() {
                    }

                    // On any failure, the whole directory for this deck is deleted so that a
                    // partial download never counts as stored. The error is then reported and the
                    // progress dialog dismissed.
                    @Override
                    public void b(Throwable e) {
                        // 复制网络图片失败
                        switch (tarotType) {
                            case "Tarot":
                                // 清除下载
                                FileUtils.delete(TarotDeckStore.getTarotDeckDir(currentDeck.getId()));
                                break;
                            case "OracleCard":
                                FileUtils.delete(TarotDeckStore.getOracleDeckDir(currentDeck.getId()));
                                break;
                            case "RayNorman":
                                FileUtils.delete(TarotDeckStore.getLenormandDeckDir(currentDeck.getId()));
                                break;
                        }
                        e.printStackTrace();
                        ErrorReporter.instance.report(e);

                        dismissDownloadDialog();

                        // A missing file or a ZipException offers a redownload with the same
                        // applyMode. Any other error shows only a failure toast.
                        if (e instanceof FileNotFoundException) {
                            String message = getString(R.string.deck_zip_file_not_found);
                            showRedownloadDialog(message, applyMode);
                        } else if (e instanceof ZipException) {
                            String message = getString(R.string.deck_zip_file_bad_message);
                            showRedownloadDialog(message, applyMode);
                        } else {
                            showToast(R.string.apply_deck_failure);
                        }
                    }

                    @Override
                    public void c(Object o) {
                        handleApply((Boolean) o);
                    }

                    private void handleApply(Boolean fine) {
                        dismissDownloadDialog();
                        // 成功应用牌组
                        sendDeckResult(currentDeck, applyMode);
                        finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取参数
        Intent intent = getIntent();
        // 塔罗类型
        tarotType = intent.getStringExtra("tarot_type");
        // 默认选中的卡牌
        initialSelections = intent.getParcelableArrayListExtra("selected_card_selections");
        // 是否作为activity模式
        activityMode = intent.getBooleanExtra("is_activity", false);

        // Defaulting to an empty list keeps the size and containsAll comparisons valid when the
        // caller sends no selections.
        if (initialSelections == null) {
            initialSelections = new ArrayList<>();
        }

        setContentView(R.layout.activity_skin_tarot_deck_show);
        findViewById(R.id.background).setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                return insets;
            }
        });

        fragmentManager = getSupportFragmentManager();

        // On recreation, currentDeck is restored from the bundle. Dialogs whose listeners are held
        // in fields get those listeners again. Dialogs with anonymous or per-call listeners have
        // I() called on them, the same call dismissDownloadDialog makes.
        if (savedInstanceState != null) {
            currentDeck = savedInstanceState.getParcelable("selected_deck");

            DeckOptionsDialog optionsDialog = (DeckOptionsDialog) fragmentManager.findFragmentByTag("deck_options_dialog");
            if (optionsDialog != null) {
                optionsDialog.I();
            }

            BalanceInsufficientDialog rechargeDialog = (BalanceInsufficientDialog) fragmentManager.findFragmentByTag("wallet_balance_insufficient_dialog");
            if (rechargeDialog != null) {
                rechargeDialog.setPositiveListener(rechargeListener);
            }

            BalanceInsufficientDialog redownloadDialog = (BalanceInsufficientDialog) fragmentManager.findFragmentByTag("redownload_deck_dialog");
            if (redownloadDialog != null) {
                redownloadDialog.setPromptListener(redownloadListener);
            }

            BalanceInsufficientDialog wifiDialog = (BalanceInsufficientDialog) fragmentManager.findFragmentByTag("not_wifi_network_prompt_dialog");
            if (wifiDialog != null) {
                wifiDialog.setPromptListener(wifiPromptListener);
            }

            BalanceInsufficientDialog buyDeckDialog = (BalanceInsufficientDialog) fragmentManager.findFragmentByTag("deck_buy_confirm_dialog");
            if (buyDeckDialog != null) {
                buyDeckDialog.setCancelListener(finishListener)
                        .setPositiveListener(buyDeckListener);
            }

            BalanceInsufficientDialog buyOptionsDialog = (BalanceInsufficientDialog) fragmentManager.findFragmentByTag("tarot_options_buy_confirm_dialog");
            if (buyOptionsDialog != null) {
                buyOptionsDialog.setCancelListener(exitListener)
                        .setPositiveListener(buyOptionsListener);
            }

            LenormandDcDialog lenormandDcDialog = (LenormandDcDialog) fragmentManager.findFragmentByTag("unlock_lenormand_dc_function_dialog");
            if (lenormandDcDialog != null) {
                lenormandDcDialog.I();
            }

            LenormandBaseDialog lenormandBaseDialog = (LenormandBaseDialog) fragmentManager.findFragmentByTag("unlock_lenormand_base_function_dialog");
            if (lenormandBaseDialog != null) {
                lenormandBaseDialog.I();
            }

            TarotFunctionDialog tarotFunctionDialog = (TarotFunctionDialog) fragmentManager.findFragmentByTag("unlock_tarot_dc_function_dialog");
            if (tarotFunctionDialog != null) {
                tarotFunctionDialog.I();
            }

            CardIntroductionDialog introductionDialog = (CardIntroductionDialog) fragmentManager.findFragmentByTag("tarot_card_introduction_dialog");
            if (introductionDialog != null) {
                introductionDialog.I();
            }

            DeckUnlockDialog deckUnlockDialog = (DeckUnlockDialog) fragmentManager.findFragmentByTag("unlock_tarot_deck_dialog");
            if (deckUnlockDialog != null) {
                deckUnlockDialog.I();
            }

            BalanceInsufficientDialog shuffleDialog = (BalanceInsufficientDialog) fragmentManager.findFragmentByTag("need_shuffle_tip_dialog");
            if (shuffleDialog != null) {
                shuffleDialog.I();
            }

        }

        // Any tarotType other than the three cases leaves defaultDeckId at 0.
        switch (tarotType) {
            case "Tarot":
                defaultDeckId = TarotDeckStore.getTarotDeckId();
                break;
            case "OracleCard":
                defaultDeckId = TarotDeckStore.getOracleDeckId();
                break;
            case "RayNorman":
                defaultDeckId = TarotDeckStore.getLenormandDeckId();
                break;
        }

        // initRefreshLayout must come first, because onViewReady and loadDecks use refreshLayout.
        // initLists must run before any list callback reads cardAdapter or unlockOptionsButton.
        initRefreshLayout();
        initButtons();
        initLists();

        // Registered last, so the subscribers below cannot run before the adapters and views
        // exist. It is unregistered first in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Each stored subscription gets e() when d() returns false. Null fields are skipped
        // because the request was never started.
        if (cardLoadSubscription != null && !cardLoadSubscription.d()) {
            cardLoadSubscription.e();
        }
        if (deckLoadSubscription != null && !deckLoadSubscription.d()) {
            deckLoadSubscription.e();
        }
        if (buyDeckSubscription != null && !buyDeckSubscription.d()) {
            buyDeckSubscription.e();
        }
        if (optionsSubscription != null && !optionsSubscription.d()) {
            optionsSubscription.e();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only currentDeck is saved. The deck list is fetched again through loadDecks after
        // recreation.
        outState.putParcelable("selected_deck", currentDeck);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarotDeckChooseEvent(DeckPurchasedEvent event) {
        List<Deck> decks = deckAdapter.getData();
        for (int i = 0; i < decks.size(); i++) {
            if (decks.get(i).getId() == event.getDeck().getId()) {
                currentDeck = decks.get(i);
                deckListView.u1(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarotDeckUnlockEvent(DeckUnlockedEvent event) {
        // Called when a deck is unlocked elsewhere. The deck is marked owned here too, and it
        // becomes currentDeck.
        markDeckOwned(event.getDeckId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlockTarotOptionEvent(TarotTypeEvent event) {
        // Refreshes the unlock button for the type named in the event, which may differ from this
        // screen's tarotType.
        updateUnlockOptionsButton(event.getTarotType());
    }

}
