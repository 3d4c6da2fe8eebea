/*
 * Concrete splash binding with no variables. It finds its views by id, hands three of them to the
 * parent's fields and keeps the CoordinatorLayout root. Its bind step only clears the dirty flags,
 * so invalidateAll and executeBindings run a pass that changes no view.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FeatureTarotUiTarotSplashFragmentBindingImpl extends FeatureTarotUiTarotSplashFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: X to 1, Y to 2 and W to 3. Slot 0 is the
        // root. mapBindings uses this table to place views that carry ids but no binding
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dormelin.ixdarix.feature.tarot.R.id.X, 1);
        sViewsWithIds.put(com.dormelin.ixdarix.feature.tarot.R.id.Y, 2);
        sViewsWithIds.put(com.dormelin.ixdarix.feature.tarot.R.id.W, 3);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FeatureTarotUiTarotSplashFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiTarotSplashFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor's parameter order differs from the slot order: imageView comes from slot
        // 3 (id W), containerLayout from slot 1 (id X) and button from slot 2 (id Y). Changing an
        // id means keeping this table and these casts in step.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it belongs to no variable; it just marks a full pass
                // as pending.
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
            // Nothing needs binding. Clearing the flags makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
