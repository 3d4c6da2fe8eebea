/*
 * Concrete type-fragment binding with no variables. It locates the TarotView and the EmptyView by
 * id, passes them to the parent and keeps the CoordinatorLayout root. A bind pass only clears the
 * dirty flags, so no view property is set here.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FeatureTarotUiTarotTypeFragmentBindingImpl extends FeatureTarotUiTarotTypeFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id f0 goes to slot 1, which is cast to TarotView. Id y goes to slot 2, which is cast to
        // EmptyView. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dormelin.ixdarix.feature.tarot.R.id.f0, 1);
        sViewsWithIds.put(com.dormelin.ixdarix.feature.tarot.R.id.y, 2);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FeatureTarotUiTarotTypeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the TarotView and the EmptyView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiTarotTypeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as emptyView and slot 1 as tarotView, the reverse of the slot order,
        // matching the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.dormelin.ixdarix.core.designsystem.widget.EmptyView) bindings[2]
            , (com.ixdarix.lib.tarot.widget.TarotView) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 belongs to no variable; it only marks a pass as pending until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and it makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
