/*
 * Binds the skin main screen. titleView and subtitleView show strings from two ObservableFields of
 * SkinMainViewModel, and backButton forwards clicks to SkinMainActionsHandler.onClick. Setters and
 * observable changes set bits in mDirtyFlags and request a rebind; executeBindings takes and
 * clears the bits and recomputes only the values whose masks match. Each pass re-registers the
 * current ObservableFields in local slots 0 and 1, so a later change to either field calls back
 * through onFieldChange and sets its own bit. One OnClickListenerImpl is created lazily and
 * reused, and each pass hands it the current handler.
 */
package com.dormelin.ixdarix.feature.skin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.skin.BR;
import com.dormelin.ixdarix.feature.skin.R;

public class FeatureSkinUiSkinMainFragmentBindingImpl extends FeatureSkinUiSkinMainFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id, mapped to slots 4 to 7 in the bindings array; slots 0 to 3 hold the
        // root, subtitleView, titleView and backButton.
        sViewsWithIds.put(R.id.infoView, 4);
        sViewsWithIds.put(R.id.footerView, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Created when first needed and then kept; each rebind swaps the handler inside it instead of
     * allocating a new listener.
     */
    public OnClickListenerImpl mActionsHandlerOnClickAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 title field changed, 0x2 subtitle field changed, 0x4 viewModel set, 0x8
     * actionsHandler set, 0x10 full rebind.
     */
    public long mDirtyFlags = -1L;

    public FeatureSkinUiSkinMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FeatureSkinUiSkinMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local slots, used by the updateRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.subtitleView.setTag(null);
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainViewModel) variable);
        }
        else if (BR.actionsHandler == variableId) {
            setActionsHandler((com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActionsHandler(@Nullable com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainActionsHandler ActionsHandler) {
        this.mActionsHandler = ActionsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actionsHandler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: slot 0 holds the ObservableField read
        // from getWallet, slot 1 the one from getCatCoins.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a whole-object change marks the title dirty; that is the BR.all id, which
        // ObservableField.set reports. Any other property id returns false.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGet = null;
        com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainActionsHandler actionsHandler = mActionsHandler;
        android.view.View.OnClickListener actionsHandlerOnClickAndroidViewViewOnClickListener = null;

        // 0x17 is the union of the title mask 0x15 and the subtitle mask 0x16. Each mask is full
        // rebind plus viewModel set plus that field's own bit. Example: setViewModel sets 0x4,
        // which matches both masks, so both strings are reread and both registrations renewed.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                        // The string for titleView comes from the ObservableField returned by
                        // getWallet; a null model or a null field leaves the text null.
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getWallet();
                        }
                        // Registering a null field drops the previous listener in slot 0, so an
                        // old model's field no longer triggers rebinds.
                        updateRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                        // Likewise subtitleView takes its string from the ObservableField returned
                        // by getCatCoins, which is watched in slot 1.
                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.getCatCoins();
                        }
                        updateRegistration(1, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.subtitle.get()
                            viewModelSubtitleGet = viewModelSubtitle.get();
                        }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null handler the listener stays null, and the call below clears
                // backButton's click listener.
                if (actionsHandler != null) {
                    // read actionsHandler::onClick
                    actionsHandlerOnClickAndroidViewViewOnClickListener = (((mActionsHandlerOnClickAndroidViewViewOnClickListener == null) ? (mActionsHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActionsHandlerOnClickAndroidViewViewOnClickListener).setValue(actionsHandler));
                }
        }
        // Example: a change to the subtitle field sets only 0x2, so only subtitleView is updated;
        // titleView and backButton are untouched.
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.backButton.setOnClickListener(actionsHandlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainActionsHandler value;
        public OnClickListenerImpl setValue(com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainActionsHandler value) {
            this.value = value;
            // Returns null for a null handler, so a caller gets no listener rather than one
            // holding a null handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

}
