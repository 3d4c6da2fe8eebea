/*
 * Fills the deck introduction layout from a TarotDeck and wires its three clickable views to a
 * DeckIntroductionActionsHandler. setDeck, setActionsHandler, setVariable and invalidateAll record
 * dirty bits: 1 for the deck, 2 for the handler and 4 for everything. executeBindings takes and
 * clears those bits and recomputes texts, visibilities and listeners from the current deck. The
 * unlock button uses a cached OnClickListenerImpl. The action button and the unlock panel use
 * numbered callbacks that land in onItemClick, where the current deck is passed to the handler.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.core.model.tarot.TarotDeck;
import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.generated.callback.OnClickListener;
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionActionsHandler;

/**
 * Implementing the callback listener lets the numbered OnClickListener instances, ids 1 and 2,
 * route their clicks into onItemClick.
 */
public class FeatureTarotUiTarotDeckIntroductionFragmentBindingImpl
        extends FeatureTarotUiTarotDeckIntroductionFragmentBinding implements
        OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    /**
     * Pending-change bits, read and written only inside synchronized (this). Bits from 8 upward
     * exist only in the local copy during executeBindings.
     */
    public long dirtyFlags;
    /**
     * Callback id 1; it is attached to the action button and ends in onActionButtonClick.
     */
    @Nullable
    public final View.OnClickListener unlockClickListener;
    @Nullable
    public OnClickListenerImpl clickListener;
    /**
     * Callback id 2; it is attached to the unlock panel and ends in onUnlockPanelClick.
     */
    @Nullable
    public final View.OnClickListener panelClickListener;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout detailsPanel;

    static {
        includedLayouts = null;
        viewIdIndexes = new SparseIntArray();
        // The empty view, footer and subtitle are located by id into slots 10 to 12; the bound
        // views take slots 0 to 9 of the 13-slot array.
        viewIdIndexes.put(R.id.empty_view, 10);
        viewIdIndexes.put(R.id.footer_text, 11);
        viewIdIndexes.put(R.id.subtitle_text, 12);
    }

    public FeatureTarotUiTarotDeckIntroductionFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdIndexes));
    }

    public FeatureTarotUiTarotDeckIntroductionFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The superclass receives slots 1, 3, 6, 4, 12, 10, 9 and 11, matching the order of its
        // constructor parameters.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[4], (TextView) bindings[12], (EmptyView) bindings[10],
                (ConstraintLayout) bindings[9], (TextView) bindings[11]);

        this.dirtyFlags = -1L;
        this.unlockButton.setTag(null);
        this.lockIcon.setTag(null);
        this.introductionText.setTag(null);
        this.nameText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);

        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.scrollView = (NestedScrollView) bindings[5];
        this.scrollView.setTag(null);

        this.detailsPanel = (LinearLayout) bindings[7];
        this.detailsPanel.setTag(null);
        this.actionButton = (ImageButton) bindings[8];
        this.actionButton.setTag(null);
        this.unlockPanel.setTag(null);

        setRootTag(root);
        // The callbacks are built before invalidateAll, so the first executeBindings already has
        // non-null listeners to attach.
        this.unlockClickListener = new OnClickListener(this, 1);
        this.panelClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long bindingFlags;
        String introduction;
        String chineseName;
        boolean isLocked;
        TarotDeck deck;
        int titleVisible;
        int detailsVisible;
        int detailsPanelVisible;
        boolean allowUnlock;
        DeckIntroductionActionsHandler actionsHandler;
        boolean showUnlockAllDcFunction;
        OnClickListenerImpl clickHandler;
        int unlockPanelVisible;

        synchronized (this) {
            bindingFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        deck = this.deck;
        actionsHandler = this.actionsHandler;
        clickHandler = null;
        if ((bindingFlags & 5L) != 0L) {
            boolean unlocked = false;
            introduction = null;
            chineseName = null;
            if (deck != null) {
                chineseName = deck.getChineseName();
                unlocked = deck.getUnlocked();
                introduction = deck.getIntroduction();
            }

            boolean hasDeck = deck != null;
            if ((bindingFlags & 5L) != 0L) {
                // Records in the local flags whether a deck is present; only the lock-dependent
                // bits set below gate later reads.
                bindingFlags |= hasDeck ? 17408L : 8704L;
            }

            // A null deck leaves unlocked false and so counts as locked, but the reads at 4096 and
            // 256 also require a non-null deck, so nothing unlock-related is shown.
            isLocked = !unlocked;
            titleVisible = hasDeck ? 0 : 8;
            // 4 is View.INVISIBLE, so without a deck the scroll view keeps its space while the
            // title and lock icon (8, View.GONE) collapse.
            detailsVisible = hasDeck ? 0 : 4;
            // Flags 4096 and 256 mark the unlock options as needed when the deck is still locked
            if ((bindingFlags & 5L) != 0L) {
                bindingFlags |= isLocked ? 4352L : 2176L;
            }

            if (introduction != null) {
                // Carriage returns become newlines, so "a\r\nb" is shown as "a\n\nb" with an empty
                // line between.
                introduction = introduction.replace("\r", "\n");
            }
        } else {
            introduction = null;
            chineseName = null;
            isLocked = false;
            titleVisible = 0;
            detailsVisible = 0;
        }

        // With no handler, clickHandler stays null and the unlock button's listener is removed on
        // this pass.
        if ((bindingFlags & 6L) != 0L && actionsHandler != null) {
            OnClickListenerImpl listener = this.clickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                this.clickListener = listener;
            }
            clickHandler = listener.setHandler(actionsHandler);
        }

        // The deck is asked for getAllowUnlock only when it is still locked. For an unlocked deck
        // the flags get 2176 instead, and allowUnlock stays false.
        if ((bindingFlags & 4096L) != 0L && deck != null) {
            allowUnlock = deck.getAllowUnlock();
        } else {
            allowUnlock = false;
        }
        if ((bindingFlags & 256L) != 0L && deck != null) {
            showUnlockAllDcFunction = deck.getShowUnlockAllDcFunction();
        } else {
            showUnlockAllDcFunction = false;
        }

        if ((bindingFlags & 5L) != 0L) {
            // An unlocked deck forces both options off even if the deck reports them as allowed,
            // so both panels end up GONE.
            showUnlockAllDcFunction = isLocked ? showUnlockAllDcFunction : false;
            allowUnlock = isLocked ? allowUnlock : false;
            if ((bindingFlags & 5L) != 0L) {
                bindingFlags |= showUnlockAllDcFunction ? 16L : 8L;
            }
            if ((bindingFlags & 5L) != 0L) {
                bindingFlags |= allowUnlock ? 64L : 32L;
            }

            detailsPanelVisible = showUnlockAllDcFunction ? 0 : 8;
            unlockPanelVisible = allowUnlock ? 0 : 8;
        } else {
            detailsPanelVisible = 0;
            unlockPanelVisible = 0;
        }

        if ((bindingFlags & 6L) != 0L) {
            this.unlockButton.setOnClickListener(clickHandler);
        }
        if ((bindingFlags & 5L) != 0L) {
            // The lock icon and the title share one visibility, so both appear only when a deck is
            // set.
            this.lockIcon.setVisibility(titleVisible);
            TextViewBindingAdapter.setText(this.introductionText, introduction);
            TextViewBindingAdapter.setText(this.nameText, chineseName);
            this.titleText.setVisibility(titleVisible);
            this.scrollView.setVisibility(detailsVisible);
            this.detailsPanel.setVisibility(detailsPanelVisible);
            this.unlockPanel.setVisibility(unlockPanelVisible);
        }
        // The numbered callbacks read deck and handler when they are clicked, so they are attached
        // once, on a full refresh, and never need rewiring.
        if ((bindingFlags & 4L) != 0L) {
            this.actionButton.setOnClickListener(this.unlockClickListener);
            this.unlockPanel.setOnClickListener(this.panelClickListener);
        }
    }

    @Override
    public void setActionsHandler(DeckIntroductionActionsHandler actionsHandler) {
        this.actionsHandler = actionsHandler;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.actionsHandler);
        super.requestRebind();
    }

    @Override
    public void setDeck(TarotDeck deck) {
        this.deck = deck;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.deck);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        TarotDeck deck;
        DeckIntroductionActionsHandler actionsHandler;
        switch (sourceId) {
            case 1:
                deck = this.deck;
                actionsHandler = this.actionsHandler;
                if (actionsHandler != null) {
                    actionsHandler.onActionButtonClick(deck);
                }
                return;
            case 2:
                deck = this.deck;
                actionsHandler = this.actionsHandler;
                if (actionsHandler != null) {
                    actionsHandler.onUnlockPanelClick(deck);
                }
                return;
        }
    }

    /**
     * Serves only the unlock button and hands the clicked view to onUnlockButtonClick.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public DeckIntroductionActionsHandler handler;

        @Override
        public void onClick(View view) {
            this.handler.onUnlockButtonClick(view);
        }

        public OnClickListenerImpl setHandler(DeckIntroductionActionsHandler handler) {
            this.handler = handler;
            // Returns null for a null handler so executeBindings clears the listener rather than
            // installing one that would dereference null.
            return handler == null ? null : this;
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    if (BR.actionsHandler == variableId) {
      setActionsHandler((DeckIntroductionActionsHandler) variable);
    }
    else if (BR.deck == variableId) {
      setDeck((TarotDeck) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
