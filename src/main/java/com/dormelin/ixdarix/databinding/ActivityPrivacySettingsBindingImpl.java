/*
 * Implements the privacy settings data binding with no variables and no observed fields, so it
 * only maps views and tracks a dirty flag. The public constructor has mapBindings walk the view
 * tree into a seven-slot array guided by viewIdMap. The second constructor casts those slots into
 * the base-class fields. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears the flag because there are no expressions to evaluate.
 */
package com.dormelin.ixdarix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPrivacySettingsBindingImpl extends ActivityPrivacySettingsBinding {
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 holds the root layout, so
     * the entries start at 1.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131297489, 1);
        viewIdMap.put(2131297199, 2);
        viewIdMap.put(2131297139, 3);
        viewIdMap.put(2131297138, 4);
        viewIdMap.put(2131297479, 5);
        viewIdMap.put(2131296601, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still pending; executeBindings clears it to zero.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no field is observed and so no change can trigger a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as accepted even though none is stored, so setting one succeeds
        // with no effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public ActivityPrivacySettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, plus the six mapped views at 1 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    public ActivityPrivacySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow viewIdMap: slot 6, the last id mapped, becomes textOne, and slot 1 becomes
        // the toolbar.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (Toolbar) bindings[1]);
        // Starts with every bit set until invalidateAll resets it to 1 just below.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the tag the layout carried so that setRootTag can attach this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
