/*
 * Implements the diviner apply screen's data binding: two edit texts stay two-way bound to view
 * model string fields, and a ScrollView is shown or hidden depending on whether the view model's
 * permission item list has any entries. Setting the view model or changing an observed field
 * raises bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits, rereads only the affected values, moves its observer registrations to the current objects
 * and updates the views. The inverse listeners carry user edits back into the same fields.
 */
package com.dormelin.ixdarix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.ixdarix.BR;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyViewModel;

public class FeagmentDivinerApplyBindingImpl extends FeagmentDivinerApplyBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are found by ID: applyRecyclerView fills slot 4 and
        // nextStepButton fills slot 5 of the bindings array, while slots 0 to 3 hold the root and
        // the three mboundView views, as the constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.applyRecyclerView, 4);
        sViewsWithIds.put(R.id.nextStepButton, 5);
    }
    // views
    @NonNull
    public final ScrollView mboundView1;
    @NonNull
    public final AppCompatEditText mboundView2;
    @NonNull
    public final AppCompatEditText mboundView3;
    /**
     * Inverse half of the two-way binding on mboundView2: each text change is copied into
     * viewModel.getErrorMessage(), and the edit is dropped if the view model or that field is
     * null.
     */
    public InverseBindingListener firstEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            ObservableField<String> viewModelDivinerName = null;
            DivinerApplyViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelDivinerNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDivinerName = viewModel.getErrorMessage();

                viewModelDivinerNameJavaLangObjectNull = (viewModelDivinerName) != (null);
                if (viewModelDivinerNameJavaLangObjectNull) {

                    viewModelDivinerName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same for mboundView3, whose text is written into viewModel.getDivinerName(); together with
     * executeBindings this keeps each edit text and its ObservableField in step in both
     * directions.
     */
    public InverseBindingListener secondEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            DivinerApplyViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<String> viewModelAnswer = null;
            boolean viewModelAnswerJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAnswer = viewModel.getDivinerName();

                viewModelAnswerJavaLangObjectNull = (viewModelAnswer) != (null);
                if (viewModelAnswerJavaLangObjectNull) {

                    viewModelAnswer.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pending-work bits: 0x1 is the getDivinerName field, 0x2 the permission list, 0x4 the
     * getErrorMessage field, 0x8 the view model and 0x10 a full rebind. The field starts with
     * every bit set, but the constructor's invalidateAll replaces that with 0x10.
     */
    public long mDirtyFlags = -1L;

    public FeagmentDivinerApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six view slots out of the inflated tree before delegating to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FeagmentDivinerApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching registration slots 0 to 2 used by
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[0]
            , (Button) bindings[5]
            , (RecyclerView) bindings[4]
            );
        // The bound views' tags are cleared once they are mapped, setRootTag links this binding to
        // root, and invalidateAll schedules the first full pass, which is also the one that
        // installs the text watchers.
        this.rootLayout.setTag(null);
        this.mboundView1 = (ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 alone already satisfies every mask tested in
            // executeBindings.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot: 0 is the getDivinerName field, 1 the permission list and 2
        // the getErrorMessage field, as set up by updateRegistration. A true result makes the
        // framework request a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0: {
                return onNameFieldChnaged((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onListChanged((ObservableArrayList) object, fieldId);
            }
            case 2: {
                return onAnswerFieldChanged((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }
    public final boolean onNameFieldChnaged(ObservableField<String> viewModelDivinerName, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; notifications for any other field ID
        // are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAnswerFieldChanged(ObservableField<String> viewModelAnswer, int fieldId) {
        // Same rule as above, raising 0x4 for slot 2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onListChanged(ObservableArrayList viewModelImageList, int fieldId) {
        // Same rule as above, raising 0x2 for slot 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other variable ID returns false so the caller knows
        // it was not handled here.
        if (BR.viewModel == variableId) {
            setViewModel((DivinerApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DivinerApplyViewModel ViewModel) {
        // The model is stored before the bit is raised, so the pass that sees 0x8 reads the new
        // model. Because 0x8 is in every group mask, all three values are reread and their
        // registrations move to the new model's observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives while this pass
        // runs sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        String viewModelAnswerGet = null;
        ObservableField<String> viewModelAnswer = null;
        ObservableArrayList viewModelImageList = null;
        String viewModelDivinerNameGet = null;
        DivinerApplyViewModel viewModel = mViewModel;
        int viewModelImageListSize = 0;
        ObservableField<String> viewModelDivinerName = null;
        boolean viewModelImageListSizeGreaterThanInt0 = false;
        int viewModelImageListViewAddTextViewVISIBILITYGONEViewVISIBLE = 0;

        // 0x1f covers every input bit; each group below runs when its own bit, the view model bit
        // 0x8 or the full bit 0x10 is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        viewModelAnswer = viewModel.getDivinerName();
                    }
                    // Moves slot 0's listener onto the current getDivinerName field, or drops it
                    // when the model or field is null, in which case the text read stays null.
                    updateRegistration(0, viewModelAnswer);

                    if (viewModelAnswer != null) {
                        viewModelAnswerGet = viewModelAnswer.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelImageList = viewModel.getPermissionItems();
                    }
                    // Example: a list growing from 0 to 2 items sets only 0x2, so only this block
                    // runs; size 2 > 0 gives View.VISIBLE. A null model or null list leaves the
                    // size at 0, which hides mboundView1 with View.GONE.
                    updateRegistration(1, viewModelImageList);

                    if (viewModelImageList != null) {
                        viewModelImageListSize = viewModelImageList.size();
                    }
                    viewModelImageListSizeGreaterThanInt0 = (viewModelImageListSize) > (0);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelImageListSizeGreaterThanInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // size() > 0 ? View.VISIBLE : View.GONE
                    viewModelImageListViewAddTextViewVISIBILITYGONEViewVISIBLE = ((viewModelImageListSizeGreaterThanInt0) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        viewModelDivinerName = viewModel.getErrorMessage();
                    }
                    // Slot 2 follows getErrorMessage the same way, feeding mboundView2 rather than
                    // mboundView3.
                    updateRegistration(2, viewModelDivinerName);

                    if (viewModelDivinerName != null) {
                        viewModelDivinerNameGet = viewModelDivinerName.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView1.setVisibility(viewModelImageListViewAddTextViewVISIBILITYGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // writing back a value the inverse listener just stored does not start an edit loop.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDivinerNameGet);
        }
        // Watchers are attached only on a full rebind, which the constructor's invalidateAll
        // guarantees for the first pass; later model or field changes leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, firstEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, secondEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelAnswerGet);
        }
    }
}
