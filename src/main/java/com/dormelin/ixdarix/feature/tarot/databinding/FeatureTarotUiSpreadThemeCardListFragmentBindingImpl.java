/*
 * Maps the theme-card list screen's layout onto the typed view fields. A static table gives each
 * id its slot in the array that mapBindings fills, and the second constructor casts those slots
 * into the superclass parameters. No variables are bound, so the dirty flag only records a pending
 * pass, and executeBindings just clears it.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.R;

public class FeatureTarotUiSpreadThemeCardListFragmentBindingImpl extends FeatureTarotUiSpreadThemeCardListFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        // The layout includes no other layouts, so mapBindings receives null for that argument.
        includedLayouts = null;
        // Slot 0 is the root layout read in the constructor, so the ids here use slots 1 to 6.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.collapsing_toolbar, 1);
        viewIds.put(R.id.empty_view, 2);
        viewIds.put(R.id.app_bar, 3);
        viewIds.put(R.id.content_layout, 4);
        viewIds.put(R.id.toolbar, 5);
        viewIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FeatureTarotUiSpreadThemeCardListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }
    public FeatureTarotUiSpreadThemeCardListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found in that slot, for example slot 3 (app_bar) goes to
        // appBar and slot 6 (recycler_view) goes to recyclerView. The local field count is 0
        // because nothing is observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.dormelin.ixdarix.core.designsystem.widget.EmptyView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root layout's tag is cleared once the slots are filled, and setRootTag then ties
        // this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests a first pass so the binding starts out pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag, and hasPendingBindings stays true until a pass resets
                // it to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notice is reported as false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
