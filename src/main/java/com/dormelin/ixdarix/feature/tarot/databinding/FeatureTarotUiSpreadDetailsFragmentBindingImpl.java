/*
 * Shows or hides the spread details action button according to the view model's observable loading
 * flag. Setting the view model, or a change in that flag, sets a dirty bit and requests a rebind.
 * executeBindings then re-reads the flag, moves its observer onto the current ObservableBoolean,
 * and makes the button visible while loading and gone otherwise. The other views are only located
 * through sViewsWithIds and stored.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsViewModel;

public class FeatureTarotUiSpreadDetailsFragmentBindingImpl extends FeatureTarotUiSpreadDetailsFragmentBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 6 are filled by view id; slot 0 is the root, and slot 1, the action button,
        // is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.header_image, 4);
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Bits: 0x1 loading flag changed, 0x2 view model replaced, 0x4 full invalidation.
     */
    public long mDirtyFlags = -1L;
    public FeatureTarotUiSpreadDetailsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the action button and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiSpreadDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, so observer slot 0 is kept for the loading flag.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (com.dormelin.ixdarix.core.designsystem.widget.EmptyView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            );
        // Only the tag-located views, the action button and the root, have their tags cleared.
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full invalidation re-reads and re-applies the
                // loading state.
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
        // Only the view model id is accepted; any other id returns false and changes nothing.
        if (com.dormelin.ixdarix.feature.tarot.BR.viewModel == variableId) {
            setViewModel((com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // When its value changes, ObservableBoolean.set reports BR._all, the only id that marks
        // 0x1 here; other ids are ignored and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SpreadDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass fetch the loading flag from the new view model and
            // re-register the observer on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags raised while this pass runs go into the fresh mask and cause another rebind.
            mDirtyFlags = 0;
        }
        int viewModelLoadingActionButtonAndroidViewVISIBLEActionButtonAndroidViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        SpreadDetailsViewModel viewModel = mViewModel;
        boolean viewModelLoadingBoolean = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
            // Moves slot 0 onto the current flag; a null view model or flag clears the slot, so an
            // old view model's flag stops causing rebinds.
            updateRegistration(0, viewModelLoading);


            // Without a flag the boolean stays false, so the button ends up GONE.
            if (viewModelLoading != null) {
                // read viewModel.loading.get()
                viewModelLoadingBoolean = viewModelLoading.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // Example: loading true gives VISIBLE; loading false, a null flag or a null view
                // model all give GONE.
                viewModelLoadingActionButtonAndroidViewVISIBLEActionButtonAndroidViewGONE = ((viewModelLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied under the same 0x7 mask, so any of the three causes updates the button.
            this.actionButton.setVisibility(viewModelLoadingActionButtonAndroidViewVISIBLEActionButtonAndroidViewGONE);
        }
    }
}
