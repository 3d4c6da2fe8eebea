/*
 * Binds a title string and a divider flag onto a heading row: the text goes into titleView, and
 * the flag decides whether the divider is shown. Each setter stores its value, sets its own dirty
 * bit and requests a rebind. executeBindings then takes the mask and updates only the view whose
 * input changed. No observable fields are involved, so onFieldChange always returns false.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dormelin.ixdarix.feature.tarot.BR;

public class FeatureTarotUiLenormandSpreadListTitleItemBindingImpl extends FeatureTarotUiLenormandSpreadListTitleItemBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.google.android.material.divider.MaterialDivider mboundView1;

    /**
     * Bits: 0x1 title set, 0x2 divider flag set, 0x4 full invalidation. Starts with every bit set
     * until invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;
    public FeatureTarotUiLenormandSpreadListTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots found by tag: 0 the LinearLayout root, 1 the MaterialDivider, 2 the title
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiLenormandSpreadListTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.divider.MaterialDivider) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a non-null value of the wrong type for a known id fails the
        // cast with ClassCastException.
        if (com.dormelin.ixdarix.feature.tarot.BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (com.dormelin.ixdarix.feature.tarot.BR.showDivider == variableId) {
            setShowDivider((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setShowDivider(@Nullable Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask inside the lock keeps any setter call made during this pass
        // for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Boolean showDivider = mShowDivider;
        int javaLangBooleanViewVISIBLEViewGONE = 0;
        boolean showDividerBoolean = false;

        // 0x6 = 0x4|0x2: visibility is recomputed on full invalidation or a new divider flag.
        if ((dirtyFlags & 0x6L) != 0) {


                // safeUnbox turns null into false. For example, setShowDivider(null) yields false,
                // so the divider becomes GONE and takes no layout space.
                showDividerBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showDivider);
            if((dirtyFlags & 0x6L) != 0) {
                if(showDividerBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                javaLangBooleanViewVISIBLEViewGONE = ((showDividerBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setVisibility(javaLangBooleanViewVISIBLEViewGONE);
        }
        // 0x5 = 0x4|0x1: the title is written only when invalidated or newly set, and a null title
        // leaves the TextView empty.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
