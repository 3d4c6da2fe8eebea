/*
 * Wires one spread-list row. The spread's name, type name and introduction go into three text
 * views, and a click on the root layout goes to the actions handler. Each setter stores its value,
 * ORs its bit into mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of
 * the flags, clears them under the lock, and applies only the parts whose bits are set. The click
 * listener is built once and attached on the first pass, and it reads the current spread and
 * handler when the click happens.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.R;

public class FeatureTarotUiSpreadListSpreadItemBindingImpl extends FeatureTarotUiSpreadListSpreadItemBinding implements com.dormelin.ixdarix.feature.tarot.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ids mapped here are looked up by id. The root and slots 1 to 3 are found by their
        // tags instead, and the constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.cover_image, 4);
        sViewsWithIds.put(R.id.badge_text, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.introduction_text, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds one listener with source id 1 that forwards clicks to onItemClick. It is built once,
     * so every pass attaches the same object.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FeatureTarotUiSpreadListSpreadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiSpreadListSpreadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[1] becomes nameText and bindings[2] becomes typeText. These are
        // two of the views whose tags are cleared below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.introductionText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dormelin.ixdarix.feature.tarot.generated.callback.OnClickListener(this, 1);
        // The click listener is created just above, before this call, so the first pass has a
        // non-null callback to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 (0x4L) is set here. The text block still runs because its mask is
                // 0x5L, and 0x4 & 0x5 = 0x4, which is not 0.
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
        // Unknown ids fall through both branches and still return true.
        boolean variableSet = true;
            if (BR.spread == variableId) {
                // A value of the wrong type fails here with a ClassCastException.
                setSpread((com.dormelin.ixdarix.core.model.tarot.TarotSpread) variable);
            }
            else if (BR.actionsHandler == variableId) {
                setActionsHandler((com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListItemActionsHandler) variable);
            }
        return variableSet;
    }

    @Override
    public void setSpread(@Nullable com.dormelin.ixdarix.core.model.tarot.TarotSpread Spread) {
        this.mSpread = Spread;
        synchronized(this) {
            // OR keeps other pending bits. For example, setSpread followed by setActionsHandler
            // leaves 0x3L for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies any observers of BR.spread, then asks for executeBindings to run.
        notifyPropertyChanged(BR.spread);
        super.requestRebind();
    }
    @Override
    public void setActionsHandler(@Nullable com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListItemActionsHandler ActionsHandler) {
        this.mActionsHandler = ActionsHandler;
        synchronized(this) {
            // 0x2L is outside both masks in executeBindings, so changing only the handler
            // re-renders nothing. Clicks read mActionsHandler directly instead.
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
            // Taking the snapshot and clearing under the lock means a setter that runs during this
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String spreadName = null;
        java.lang.String childTypeName = null;
        // The spread is read into a local once, so all three getters read the same object.
        com.dormelin.ixdarix.core.model.tarot.TarotSpread spread = mSpread;
        java.lang.String spreadIntroduction = null;

        // 0x5L combines the spread bit (0x1L) and the first-pass bit (0x4L). For example, flags of
        // 0x2L (handler only) give 0 here, and both text blocks are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null spread leaves all three strings null, so the texts are set to null rather
                // than kept at their old values.
                if (spread != null) {
                    // read spread.name
                    spreadName = spread.getName();
                    // read spread.introduction
                    spreadIntroduction = spread.getIntroduction();
                    // read spread.typeName
                    childTypeName = spread.getTypeName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, spreadName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, childTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introductionText, spreadIntroduction);
        }
        // Only invalidateAll sets 0x4L, so the listener is attached on the first pass and after
        // any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId,  android.view.View callbackArg_0) {
        // spread
        com.dormelin.ixdarix.core.model.tarot.TarotSpread spread = mSpread;
        // actionsHandler
        com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListItemActionsHandler actionsHandler = mActionsHandler;
        // actionsHandler != null
        boolean actionsHandlerJavaLangObjectNull = false;



        // The fields are read when the click happens, so a click uses the spread and handler set
        // most recently, even if no pass has run since. A null handler drops the click, while a
        // null spread is still passed to onSpreadSelected.
        actionsHandlerJavaLangObjectNull = (actionsHandler) != (null);
        if (actionsHandlerJavaLangObjectNull) {

            actionsHandler.onSpreadSelected(spread);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): spread
        flag 1 (0x2L): actionsHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
