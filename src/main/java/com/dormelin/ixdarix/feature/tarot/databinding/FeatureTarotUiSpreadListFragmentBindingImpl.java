/*
 * Maps the spread-list screen's layout onto typed view fields. This layout has no bound variables.
 * A static table gives each view id its slot in the array that mapBindings fills. The second
 * constructor passes those slots to the superclass in its parameter order. The dirty-flag methods
 * only record whether a binding pass is pending, and since nothing is bound, executeBindings only
 * clears that record.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.R;

public class FeatureTarotUiSpreadListFragmentBindingImpl extends FeatureTarotUiSpreadListFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        // The layout includes no other layouts, so mapBindings receives null for that argument.
        includedLayouts = null;
        // Each id maps to a slot index in the bindings array. Slot 0 is the root layout, so the
        // ids here use slots 1 to 7.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.collapsing_toolbar, 1);
        viewIds.put(R.id.app_bar, 2);
        viewIds.put(R.id.toolbar_layout, 3);
        viewIds.put(R.id.toolbar, 4);
        viewIds.put(R.id.category_tab_layout, 5);
        viewIds.put(R.id.spread_pager, 6);
        viewIds.put(R.id.fragment_container, 7);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FeatureTarotUiSpreadListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root at slot 0 plus the seven ids at slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }
    public FeatureTarotUiSpreadListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found in that slot, for example slot 2 (app_bar) goes to
        // the AppBarLayout parameter. The local field count is 0 because nothing observable is
        // watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root layout's tag is cleared once the slots are filled, and setRootTag then ties
        // this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests a first pass right after construction so the binding starts out pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, the only flag, so hasPendingBindings reports true until
                // executeBindings resets the flags to 0.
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
        // No local fields are observed, so every change notice is ignored and reported as false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a pass only clears the flags. After that,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
