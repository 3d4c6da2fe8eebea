/*
 * Binds the tarot types activity screen: a CoordinatorLayout root holding a DrawerLayout, the
 * actions bar included as a child binding, a view pager, a navigation view and a fragment
 * container. The view model and actions handler are only passed down to the child actions binding,
 * which holds the visibility and click logic. The only observable slot here is the child itself.
 * Setters OR bits into mDirtyFlags, and executeBindings forwards the selected values and then runs
 * the child's pending bindings straight away, so both layers update in the same pass.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesActionsHandler;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel;

public class FeatureTarotUiTarotTypesActivityBindingImpl extends FeatureTarotUiTarotTypesActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside view index 1, the DrawerLayout, and its binding lands at index 2
        // of the bindings array.
        sIncludes.setIncludes(1, 
            new String[] {"feature_tarot_ui_tarot_types_activity_actions_layout"},
            new int[] {2},
            new int[] {R.layout.feature_tarot_ui_tarot_types_activity_actions_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.navigation_view, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }
    // views
    public final CoordinatorLayout mboundView0;

    public FeatureTarotUiTarotTypesActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 the drawer, 2 the included actions binding, and 3 to 5 are
        // found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiTarotTypesActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the contained actions binding.
        super(bindingComponent, root, 1
            , (FeatureTarotUiTarotTypesActivityActionsLayoutBinding) bindings[2]
            , (DrawerLayout) bindings[1]
            , (FragmentContainerView) bindings[5]
            , (NavigationView) bindings[4]
            , (ViewPager2) bindings[3]
            );
        // Marks actionsLayout as contained in this binding, so a rebind request from the child is
        // handed up here and served by executeBindingsOn.
        setContainedBinding(this.actionsLayout);
        this.drawerLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the child counts, because the child's bindings
        // run from this class's executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x8, which both forwarding masks 0xc and 0xa include. It also invalidates
                // the child so that every child view is recomputed too.
                mDirtyFlags = 0x8L;
        }
        actionsLayout.invalidateAll();
        requestRebind();
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TarotTypesViewModel) variable);
        }
        else if (BR.actionsHandler == variableId) {
            setActionsHandler((TarotTypesActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TarotTypesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 selects only the 0xa block, so the view model is forwarded without resending the
            // handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActionsHandler(TarotTypesActionsHandler actionsHandler) {
        this.mActionsHandler = actionsHandler;
        synchronized(this) {
            // 0x4 selects only the 0xc block, so the handler is forwarded without resending the
            // view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionsHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the child uses the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        actionsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionsLayout((FeatureTarotUiTarotTypesActivityActionsLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeActionsLayout(FeatureTarotUiTarotTypesActivityActionsLayoutBinding actionsLayout, int fieldId) {
        // 0x1 is in neither forwarding mask, so a child change only leads to a pass that runs
        // executeBindingsOn for the child.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TarotTypesViewModel viewModel = mViewModel;
        TarotTypesActionsHandler actionsHandler = mActionsHandler;

        // The handler goes down before the view model. Each child setter sets its own dirty bit
        // and requests a rebind, and executeBindingsOn below applies both.
        if ((dirtyFlags & 0xcL) != 0) {
            this.actionsLayout.setActionsHandler(actionsHandler);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionsLayout.setViewModel(viewModel);
        }
        // Runs on every pass, even when nothing was forwarded, so pending child work from the
        // child's own observables is applied here.
        executeBindingsOn(actionsLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionsLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): actionsHandler
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
