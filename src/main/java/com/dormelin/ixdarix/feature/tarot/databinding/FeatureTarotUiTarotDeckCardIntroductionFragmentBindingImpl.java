/*
 * Binds a TarotCardIntroduction and a CardIntroductionActionsHandler to the card introduction
 * layout. The two setters, setVariable and invalidateAll only record bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * only the affected values into the views. Bit 1 stands for the introduction, bit 2 for the
 * handler and bit 4 for a full refresh, so the masks 5 and 6 each mean "this variable changed, or
 * everything did". Back clicks reach the handler through a single OnClickListenerImpl that is
 * cached and reused.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.core.model.tarot.TarotCardIntroduction;
import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionActionsHandler;

public class FeatureTarotUiTarotDeckCardIntroductionFragmentBindingImpl
        extends FeatureTarotUiTarotDeckCardIntroductionFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    /**
     * Pending-change bits read and cleared by executeBindings; every read and write of this field
     * happens inside synchronized (this).
     */
    public long dirtyFlags;
    @Nullable
    public OnClickListenerImpl clickListener;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final CoordinatorLayout rootLayout;

    static {
        includedLayouts = null;
        // Views that carry no binding expression are located by id and put into fixed slots 5 to 7
        // of the bindings array that mapBindings fills.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.toolbar, 5);
        viewIdIndexes.put(R.id.empty_view, 6);
        viewIdIndexes.put(R.id.card_image, 7);
    }

    public FeatureTarotUiTarotDeckCardIntroductionFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array has 8 slots, indexes 0 to 7, to cover the highest index registered in
        // viewIdIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }

    public FeatureTarotUiTarotDeckCardIntroductionFragmentBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The superclass gets the id-located views from slots 5, 6 and 7 and the bound button and
        // text views from slots 1, 3 and 4, in the order its constructor declares.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (TextView) bindings[4], (TextView) bindings[3],
                (ImageButton) bindings[1], (EmptyView) bindings[6], (Toolbar) bindings[5]);

        this.dirtyFlags = -1L;
        // The views found by mapBindings have their tags cleared once they have been assigned.
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.navigationButton.setTag(null);

        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.scrollView = (NestedScrollView) bindings[2];
        this.scrollView.setTag(null);

        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the texts, visibility and
        // listener even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No bound value is observable, so there is never a field change to react to.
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
            // Assigning 4 rather than OR-ing is enough, because bit 4 satisfies both the 5 and the
            // 6 masks in executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long bindingFlags;
        String name;
        OnClickListenerImpl clickHandler;
        String introduction;
        int descriptionVisible;

        // The flags are copied and reset inside the lock, so a setter that runs during this pass
        // marks its bit for the next pass instead of having it lost.
        synchronized (this) {
            bindingFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TarotCardIntroduction cardIntroduction = this.mCardIntroduction;
        CardIntroductionActionsHandler actionsHandler = this.mActionsHandler;
        clickHandler = null;

        if ((bindingFlags & 5L) != 0L) {
            name = null;
            introduction = null;
            if (cardIntroduction != null) {
                name = cardIntroduction.getName();
                introduction = cardIntroduction.getIntroduction();
            }

            boolean hasIntroduction = cardIntroduction != null;
            if ((bindingFlags & 5L) != 0L) {
                if (hasIntroduction) {
                    bindingFlags |= 16L;
                } else {
                    bindingFlags |= 8L;
                }
            }

            // 0 and 8 are View.VISIBLE and View.GONE. A null introduction hides the scroll view
            // and clears both texts to null.
            descriptionVisible = hasIntroduction ? 0 : 8;
        } else {
            name = null;
            introduction = null;
            // These defaults are never applied, because the view updates below run only under the
            // same 5 mask.
            descriptionVisible = 0;
        }

        // A null handler leaves clickHandler null, so the navigation button's listener is removed
        // instead of keeping a stale one.
        if ((bindingFlags & 6L) != 0 && actionsHandler != null) {
            OnClickListenerImpl listener = this.clickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                this.clickListener = listener;
            }
            clickHandler = listener.setHandler(actionsHandler);
        }

        if ((bindingFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.descriptionText, introduction);
            this.scrollView.setVisibility(descriptionVisible);
        }

        if ((bindingFlags & 6L) != 0L) {
            this.navigationButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false so the caller can tell the variable does not belong to
        // this layout.
        if (BR.cardIntroduction == variableId) {
            setCardIntroduction((TarotCardIntroduction) variable);
        } else if (BR.actionsHandler == variableId) {
            setActionsHandler((CardIntroductionActionsHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCardIntroduction(TarotCardIntroduction cardIntroduction) {
        this.mCardIntroduction = cardIntroduction;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // The property-change notice goes out before the rebind is scheduled, and the view update
        // happens later in executeBindings.
        notifyPropertyChanged(BR.cardIntroduction);
        super.requestRebind();
    }

    @Override
    public void setActionsHandler(CardIntroductionActionsHandler actionsHandler) {
        this.mActionsHandler = actionsHandler;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.actionsHandler);
        super.requestRebind();
    }

    /**
     * Forwards a navigation-button click to the handler's onBackClick, passing the clicked view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public CardIntroductionActionsHandler handler;

        @Override
        public void onClick(View view) {
            handler.onBackClick(view);
        }

        public OnClickListenerImpl setHandler(CardIntroductionActionsHandler handler) {
            this.handler = handler;
            // Returning null for a null handler lets executeBindings install no listener at all.
            return handler == null ? null : this;
        }
    }
}
