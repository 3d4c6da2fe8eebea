/*
 * Data binding for one permission row, whose single bound view, bindings[0], is the CheckBox.
 * setPermissionItem and invalidateAll raise dirty bits and request a rebind, and a change to the
 * item's observable checked flag arrives through onFieldChange as bit 1. executeBindings takes and
 * clears the bits under the lock and derives the text, listener, enabled state, alpha and checked
 * state from the item's DivinerPermissionState. It then writes to the CheckBox only the attributes
 * whose inputs are dirty.
 */
package com.dormelin.ixdarix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dormelin.ixdarix.BR;
import com.dormelin.ixdarix.core.model.user.DivinerPermissionState;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerPermissionItem;

public class AdapterDivinerApplyPermissionListItemBindingImpl extends AdapterDivinerApplyPermissionListItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Dirty bits: 1 = checked flag, 2 = permission item, 4 = invalidate all;
    // higher bits record which branch each bound expression took.
    public long mDirtyFlags = -1L;

    public AdapterDivinerApplyPermissionListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved, matching the single registration in executeBindings().
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public AdapterDivinerApplyPermissionListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CheckBox) bindings[0]
            );
        // Clears the binding tag the layout gave the view, which mapBindings has already read.
        // setRootTag then stores this binding on the root so DataBindingUtil.getBinding can find
        // it.
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops bits 1 and 2, which loses nothing. Bit 4
                // passes both the 7 and the 6 masks in executeBindings, so every attribute is
                // rewritten.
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
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            // Slot 0 is the item's checked flag registered in executeBindings(); other slots are never
            // registered.
            case 0 :
                return onItemStateChanged((androidx.databinding.ObservableBoolean) variable, variableId);
        }
        return false;
    }
    public final boolean onItemStateChanged(androidx.databinding.ObservableBoolean Item, int fieldId) {
        switch (fieldId) {
            // Field id 0 is BR._all, sent when the whole observable value changes, and returning
            // true lets the base class schedule a rebind. Any other id returns false.
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.permissionItem == variableId) {
            setPermissionItem((DivinerPermissionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPermissionItem(@Nullable DivinerPermissionItem PermissionItem) {
        // The item is stored before bit 2 is raised, so the rebind reads the new item.
        // notifyPropertyChanged then reports the change to observers of this binding.
        this.mPermissionItem = PermissionItem;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.permissionItem);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during the pass sets fresh
            // bits and triggers its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DivinerPermissionItem permissionItem = mPermissionItem;
        long itemOrCheckedDirty = dirtyFlags & 7L;
        boolean lockedChecked = true;
        boolean permissionItemCheckedState = false;
        CompoundButton.OnCheckedChangeListener permissionItemOnCheckedChanged;
        DivinerPermissionState permissionItemState;
        int stateAuditing;
        boolean stateNotSubmitOrRejected;
        int stateNotAuditing;
        String permissionItemName;
        if (itemOrCheckedDirty != 0L) {
            // Name and listener depend only on the item, so a pass with just bit 1 set leaves them
            // null. The writes that would use them are skipped under the same 6 mask.
            if ((dirtyFlags & 6L) != 0L && permissionItem != null) {
                permissionItemOnCheckedChanged = permissionItem.getOnCheckedChanged();
                permissionItemName = permissionItem.getName();
            } else {
                permissionItemOnCheckedChanged = null;
                permissionItemName = null;
            }
            if (permissionItem != null) {
                permissionItemState = permissionItem.getState();
            } else {
                permissionItemState = null;
            }
            DivinerPermissionState auditingState = DivinerPermissionState.AUDITING;
            if (permissionItemState == auditingState) {
                stateAuditing = 1;
            } else {
                stateAuditing = 0;
            }
            if (itemOrCheckedDirty != 0L) {
                // 0x100 marks the AUDITING branch and 0x80 the other. Only the 0x80 branch lets
                // PASSED force the box on below.
                if (stateAuditing != 0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            long itemDirty = dirtyFlags & 6L;
            if (itemDirty != 0L) {
                // The box is enabled only for NOT_SUBMIT_OR_REJECTED; a null item gives a null
                // state and so a disabled box.
                stateNotSubmitOrRejected = permissionItemState == DivinerPermissionState.NOT_SUBMIT_OR_REJECTED;
                if (permissionItemState != auditingState) {
                    stateNotAuditing = 1;
                } else {
                    stateNotAuditing = 0;
                }
                if (itemDirty != 0L) {
                    if (stateNotAuditing != 0) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }
            } else {
                stateNotAuditing = 0;
                stateNotSubmitOrRejected = false;
            }
        } else {
            stateNotAuditing = 0;
            stateNotSubmitOrRejected = false;
            stateAuditing = 0;
            permissionItemOnCheckedChanged = null;
            permissionItemState = null;
            permissionItemName = null;
        }
        int forceChecked;
        if ((0x80L & dirtyFlags) != 0L && permissionItemState == DivinerPermissionState.PASSED) {
            forceChecked = 1;
        } else {
            forceChecked = 0;
        }
        int fullyOpaque;
        // The box is opaque only when the state is neither AUDITING nor PASSED.
        // NOT_SUBMIT_OR_REJECTED or a null item gives alpha 1.0, while AUDITING and PASSED give
        // 0.6.
        if ((dirtyFlags & 0x10L) != 0L && permissionItemState != DivinerPermissionState.PASSED) {
            fullyOpaque = 1;
        } else {
            fullyOpaque = 0;
        }
        long itemDirty = dirtyFlags & 6L;
        float permissionItemAlpha;
        if (itemDirty != 0L) {
            if (stateNotAuditing == 0) {
                fullyOpaque = 0;
            }
            if (itemDirty != 0L) {
                dirtyFlags |= fullyOpaque != 0 ? 64L : 32L;
            }
            permissionItemAlpha = fullyOpaque != 0 ? 1.0F : 0.6F;
        } else {
            // Never applied: the alpha write runs only under the 6 mask, where the branch above
            // always picks 1.0 or 0.6.
            permissionItemAlpha = 0.0F;
        }
        long checkedDirty = dirtyFlags & 7L;
        if (checkedDirty != 0L) {
            // Together with the PASSED test above, this makes forceChecked 1 for PASSED or
            // AUDITING, so those rows show checked whatever the flag holds.
            if (stateAuditing != 0) {
                forceChecked = 1;
            }
            if (checkedDirty != 0L) {
                if (forceChecked != 0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            forceChecked = 0;
        }
        boolean permissionItemCheckedH;
        // Only the non-forced branch reads the item's ObservableBoolean and registers it in slot
        // 0, so later flips raise bit 1. updateRegistration with null drops any earlier listener.
        if ((0x200L & dirtyFlags) != 0L) {
            ObservableBoolean permissionItemChecked;
            if (permissionItem != null) {
                permissionItemChecked = permissionItem.getChecked();
            } else {
                permissionItemChecked = null;
            }
            updateRegistration(0, permissionItemChecked);
            if (permissionItemChecked != null) {
                permissionItemCheckedH = permissionItemChecked.get();
            } else {
                permissionItemCheckedH = false;
            }
        } else {
            permissionItemCheckedH = false;
        }
        long checkedStateDirty = dirtyFlags & 7L;
        if (checkedStateDirty != 0L) {
            // Example: PASSED gives forceChecked 1 and so true. NOT_SUBMIT_OR_REJECTED with the
            // flag false gives forceChecked 0 and so false, and a null item also gives false.
            permissionItemCheckedState = forceChecked == 0 ? permissionItemCheckedH : lockedChecked;
        }
        if ((dirtyFlags & 6L) != 0L) {
            // View.setAlpha exists from API 11, so older builds skip only the alpha write.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.checkBox.setAlpha(permissionItemAlpha);
            }
            this.checkBox.setEnabled(stateNotSubmitOrRejected);
            TextViewBindingAdapter.setText(this.checkBox, permissionItemName);
            // The null second argument installs no inverse listener, so the binding does not write
            // a tap back to the flag; the item's listener is called instead.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, permissionItemOnCheckedChanged, null);
        }
        // Runs after the listener is installed, so if setChecked changes the box, the item's
        // current listener sees the change.
        if (checkedStateDirty != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, permissionItemCheckedState);
        }
    }
}
