/*
 * Wires one theme-card row. The card's key and description go into two text views, and a click on
 * the root layout goes to the actions handler. Each setter stores its value, ORs its bit into
 * mDirtyFlags and requests a rebind. executeBindings takes a snapshot of the flags, clears them
 * under the lock, and updates only the parts whose bits are set. The click listener is built once
 * and attached on the first pass, and it reads the card and handler when the click happens.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.R;

public class FeatureTarotUiSpreadThemeCardListItemBindingImpl extends FeatureTarotUiSpreadThemeCardListItemBinding implements com.dormelin.ixdarix.feature.tarot.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the cover image is looked up by id. The root, keyText and descriptionText are found
        // by their tags, and the constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.theme_card_cover_image, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds one listener with source id 1 that forwards clicks to onItemClick. Every pass reuses
     * this same object.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public FeatureTarotUiSpreadThemeCardListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiSpreadThemeCardListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] becomes coverImage, bindings[2] becomes descriptionText and bindings[1]
        // becomes keyText, matching the parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.descriptionText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.keyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.dormelin.ixdarix.feature.tarot.generated.callback.OnClickListener(this, 1);
        // The click listener is created just above, before this call, so the first pass can attach
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 (0x4L) is set, but the text block still runs because 0x4 & 0x5 =
                // 0x4, which is not 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids match neither branch and still return true.
        boolean variableSet = true;
            if (BR.themeCard == variableId) {
                setThemeCard((com.dormelin.ixdarix.core.model.tarot.TarotThemeCard) variable);
            }
            else if (BR.actionsHandler == variableId) {
                setActionsHandler((com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListItemActionsHandler) variable);
            }
        return variableSet;
    }

    @Override
    public void setThemeCard(@Nullable com.dormelin.ixdarix.core.model.tarot.TarotThemeCard ThemeCard) {
        this.mThemeCard = ThemeCard;
        synchronized(this) {
            // OR keeps bits that are already pending. For example, setThemeCard after
            // setActionsHandler leaves 0x3L.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.themeCard);
        super.requestRebind();
    }
    @Override
    public void setActionsHandler(@Nullable com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListItemActionsHandler ActionsHandler) {
        this.mActionsHandler = ActionsHandler;
        synchronized(this) {
            // 0x2L is outside both masks in executeBindings, so a new handler re-renders nothing
            // and is picked up at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionsHandler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing under the lock means a setter that runs during the
            // pass gets its own later pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String themeCardKey = null;
        // The card is read into a local once, so both getters read the same object.
        com.dormelin.ixdarix.core.model.tarot.TarotThemeCard themeCard = mThemeCard;
        java.lang.String themeCardDescription = null;

        // 0x5L combines the card bit (0x1L) and the first-pass bit (0x4L). For example, flags of
        // 0x2L skip both text blocks.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null card leaves both strings null, so both texts are set to null.
                if (themeCard != null) {
                    // read themeCard.key
                    themeCardKey = themeCard.getKey();
                    // read themeCard.description
                    themeCardDescription = themeCard.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, themeCardDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyText, themeCardKey);
        }
        // Only invalidateAll sets 0x4L, so the listener is attached on the first pass and after
        // later invalidateAll calls.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId,  android.view.View callbackArg_0) {
        // themeCard
        com.dormelin.ixdarix.core.model.tarot.TarotThemeCard themeCard = mThemeCard;
        // actionsHandler
        com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListItemActionsHandler actionsHandler = mActionsHandler;
        // actionsHandler != null
        boolean actionsHandlerJavaLangObjectNull = false;



        // A null handler drops the click, while a null card is still passed to onThemeCardClick.
        actionsHandlerJavaLangObjectNull = (actionsHandler) != (null);
        if (actionsHandlerJavaLangObjectNull) {

            actionsHandler.onThemeCardClick(themeCard);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): themeCard
        flag 1 (0x2L): actionsHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
