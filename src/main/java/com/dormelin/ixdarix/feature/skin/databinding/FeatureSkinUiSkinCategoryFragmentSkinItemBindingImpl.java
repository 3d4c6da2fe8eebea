/*
 * Binds a Skin to one list item. nameView shows the skin's name, and actionView shows the owned or
 * unowned label. When actionView is clicked, it calls the SkinListActionsHandler to apply an owned
 * skin or purchase an unowned one. Setters record what changed as bits in mDirtyFlags and request
 * a rebind; executeBindings later takes and clears those bits under the lock and updates only the
 * views whose bits are set. The click listener is one OnClickListener that routes back into
 * _internalCallbackOnClick, which reads the current skin and handler at click time.
 */
package com.dormelin.ixdarix.feature.skin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.skin.BR;
import com.dormelin.ixdarix.feature.skin.R;

public class FeatureSkinUiSkinCategoryFragmentSkinItemBindingImpl extends FeatureSkinUiSkinCategoryFragmentSkinItemBinding implements com.dormelin.ixdarix.feature.skin.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag, keyed by resource id to their index in the
        // bindings array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layer, 3);
        sViewsWithIds.put(R.id.dateView, 4);
        sViewsWithIds.put(R.id.sizeView, 5);
        sViewsWithIds.put(R.id.authorView, 6);
        sViewsWithIds.put(R.id.versionView, 7);
        sViewsWithIds.put(R.id.descriptionView, 8);
        sViewsWithIds.put(R.id.image, 9);
    }
    /**
     * Bit meanings: 0x1 skin changed, 0x2 actionsHandler changed, 0x4 full rebind; 0x8 and 0x10
     * record the not-owned and owned branch inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback1;

    public FeatureSkinUiSkinCategoryFragmentSkinItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 10 views: index 0 is the root, 1 and 2 are actionView and
        // nameView, and 3 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FeatureSkinUiSkinCategoryFragmentSkinItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Layer) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags on the views that mapBindings located by tag.
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dormelin.ixdarix.feature.skin.generated.callback.OnClickListener(this, 1);
        // Sets only the full-rebind bit, which is also the only bit that installs the click
        // listener on actionView.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.actionsHandler == variableId) {
            setActionsHandler((com.dormelin.ixdarix.feature.skin.ui.skin.category.SkinListActionsHandler) variable);
        }
        else if (BR.skin == variableId) {
            setSkin((com.dormelin.ixdarix.core.model.skin.Skin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionsHandler(@Nullable com.dormelin.ixdarix.feature.skin.ui.skin.category.SkinListActionsHandler ActionsHandler) {
        this.mActionsHandler = ActionsHandler;
        synchronized(this) {
            // The handler feeds no view in executeBindings, so this bit only triggers a rebind
            // pass that changes nothing visible.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionsHandler);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable com.dormelin.ixdarix.core.model.skin.Skin Skin) {
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a setter called during binding
            // sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String skinName = null;
        com.dormelin.ixdarix.core.model.skin.Skin skin = mSkin;
        boolean androidxDatabindingViewDataBindingSafeUnboxSkinOwnedActionViewAndroidStringOwnedLabelActionViewAndroidStringUnownedLabel = false;
        java.lang.String skinOwnedActionViewAndroidStringOwnedLabelActionViewAndroidStringUnownedLabel = null;
        boolean skinOwned = false;

        // 0x5 means skin changed or full rebind. Example: after setSkin on a built item the flags
        // are 0x1, so name and label are refreshed but the listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null skin the name stays null and owned stays false, so nameView is
                // cleared and actionView shows the unowned label.
                if (skin != null) {
                    // read skin.name
                    skinName = skin.getName();
                    // read skin.owned
                    skinOwned = skin.getOwned();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(skinOwned) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(skin.owned)
                androidxDatabindingViewDataBindingSafeUnboxSkinOwnedActionViewAndroidStringOwnedLabelActionViewAndroidStringUnownedLabel = androidx.databinding.ViewDataBinding.safeUnbox(skinOwned);
                // read androidx.databinding.ViewDataBinding.safeUnbox(skin.owned) ? @string/owned_label : @string/unowned_label
                skinOwnedActionViewAndroidStringOwnedLabelActionViewAndroidStringUnownedLabel = ((androidxDatabindingViewDataBindingSafeUnboxSkinOwnedActionViewAndroidStringOwnedLabelActionViewAndroidStringUnownedLabel) ? (actionView.getResources().getString(R.string.owned_label)) : (actionView.getResources().getString(R.string.unowned_label)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, skinName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, skinOwnedActionViewAndroidStringOwnedLabelActionViewAndroidStringUnownedLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // skin
        com.dormelin.ixdarix.core.model.skin.Skin skin = mSkin;
        // actionsHandler
        com.dormelin.ixdarix.feature.skin.ui.skin.category.SkinListActionsHandler actionsHandler = mActionsHandler;
        // actionsHandler != null
        boolean actionsHandlerJavaLangObjectNull = false;



        // sourceId is not checked; mCallback1, with id 1, is the only callback this binding
        // creates.
        actionsHandlerJavaLangObjectNull = (actionsHandler) != (null);
        // A null skin ignores the click. An owned skin calls onApply and returns, and an unowned
        // one calls onPurchase; either call is skipped when no handler is set.
        if (skin != null) {
            if (skin.getOwned()) {
                if (actionsHandlerJavaLangObjectNull) {


                    actionsHandler.onApply(skin);
                }
                return;
            }
            if (actionsHandlerJavaLangObjectNull) {


                actionsHandler.onPurchase(skin);
            }
        }
    }

}
