/*
 * Keeps the edit-record layout in step with its view model and actions handler using a bitmask of
 * pending work. Setters and the observable-field callback OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the mask under the lock, then updates only the views
 * whose bits are set. Text flows both ways: the view model's content field fills the EditText, and
 * an inverse listener copies edits back into that same field. Three cached listener objects
 * forward clicks to the handler bound last.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordActionsHandler;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordViewModel;

public class FeatureTarotUiEditRecordFragmentBindingImpl extends FeatureTarotUiEditRecordFragmentBinding  {

    /**
     * Both lookup tables are null, so every bound view is located by its binding tag rather than
     * by include or view id.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // cached click listeners, reused between bindings
    public OnClickListenerImpl mActionsHandlerOnSaveClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mActionsHandlerOnBackClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mActionsHandlerOnOpenNoteClickAndroidViewViewOnClickListener;

    /**
     * Bit map: 0x1 content field changed, 0x2 view model replaced, 0x4 actions handler replaced,
     * 0x8 full invalidation. Starts at -1 so every bit is set until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;
    public FeatureTarotUiEditRecordFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all found by tag: index 0 the root ConstraintLayout, 1 the content EditText,
        // 2 the clear button, 3 the save button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiEditRecordFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which executeBindings uses for the
        // content field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            );
        // The tags served only to locate the views in mapBindings; they are cleared once the views
        // are held in fields.
        this.clearButton.setTag(null);
        this.contentEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views reflect whatever variables are set by the
        // time bindings execute.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because every mask in executeBindings includes it, so text,
                // listeners and the text watcher are all applied.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including just 0x1 from a content field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; it is registered in executeBindings for the content
        // field.
        switch (localFieldId) {
            case 0 :
                return onViewModelTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only a whole-object notification marks the text dirty; ObservableField.set reports
        // BR._all, while any other property id is ignored and returns false so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two ids this layout declares; an unknown id changes nothing
        // and returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EditRecordViewModel) variable);
        }
        else if (BR.actionsHandler == variableId) {
            setActionsHandler((EditRecordActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0xb mask, so the next pass fetches the content field from the
            // new view model and moves the observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setActionsHandler(@Nullable EditRecordActionsHandler ActionsHandler) {
        this.mActionsHandler = ActionsHandler;
        synchronized(this) {
            // 0x4 falls inside the 0xc mask, so the next pass rebuilds all three click listeners
            // around the new handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionsHandler);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask inside the lock means any change flagged during this
            // pass lands in a fresh mask and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        // Both variables are read once into locals, so the whole pass works with one consistent
        // pair even if a setter runs meanwhile.
        EditRecordViewModel viewModel = mViewModel;
        EditRecordActionsHandler actionsHandler = mActionsHandler;
        android.view.View.OnClickListener actionsHandlerOnSaveClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener actionsHandlerOnBackClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener actionsHandlerOnOpenNoteClickAndroidViewViewOnClickListener = null;

        // 0xb = 0x8|0x2|0x1: the text is re-read on full invalidation, on a new view model, or
        // when the content field changes.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getContent();
                }
            // Moves observer slot 0 onto the current content field, or clears it when the view
            // model or field is null, so a replaced field no longer triggers rebinds.
            updateRegistration(0, viewModelText);


            // With no field the text stays null, which leaves the EditText showing empty.
            if (viewModelText != null) {
                // read viewModel.text.get()
                viewModelTextGet = viewModelText.get();
            }
        }
        // 0xc = 0x8|0x4: listeners are rebuilt on full invalidation or a new handler. With a null
        // handler the three locals stay null, and the clicks are cleared below.
        if ((dirtyFlags & 0xcL) != 0) {



                if (actionsHandler != null) {
                    // read actionsHandler::onSaveClick
                    actionsHandlerOnSaveClickAndroidViewViewOnClickListener = (((mActionsHandlerOnSaveClickAndroidViewViewOnClickListener == null) ? (mActionsHandlerOnSaveClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActionsHandlerOnSaveClickAndroidViewViewOnClickListener).setValue(actionsHandler));
                    // read actionsHandler::onBackClick
                    actionsHandlerOnBackClickAndroidViewViewOnClickListener = (((mActionsHandlerOnBackClickAndroidViewViewOnClickListener == null) ? (mActionsHandlerOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActionsHandlerOnBackClickAndroidViewViewOnClickListener).setValue(actionsHandler));
                    // read actionsHandler::onOpenNoteClick
                    actionsHandlerOnOpenNoteClickAndroidViewViewOnClickListener = (((mActionsHandlerOnOpenNoteClickAndroidViewViewOnClickListener == null) ? (mActionsHandlerOnOpenNoteClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActionsHandlerOnOpenNoteClickAndroidViewViewOnClickListener).setValue(actionsHandler));
                }
        }
        // Same mask as above; passing null here removes any listener attached by an earlier pass.
        if ((dirtyFlags & 0xcL) != 0) {

            this.clearButton.setOnClickListener(actionsHandlerOnOpenNoteClickAndroidViewViewOnClickListener);
            this.mboundView0.setOnClickListener(actionsHandlerOnBackClickAndroidViewViewOnClickListener);
            this.saveButton.setOnClickListener(actionsHandlerOnSaveClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText skips writing text equal to what the EditText already
            // shows, so an edit that travels out through the inverse listener and comes back via
            // 0x1 does not rewrite the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEditText, viewModelTextGet);
        }
        // Attached only on full invalidation; the watcher's sole callback is the inverse listener,
        // so it is installed once rather than on every text change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseBindingListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that clicks are forwarded to; each rebind reassigns it on the cached instance
         * instead of allocating a new listener.
         */
        public EditRecordActionsHandler value;
        /**
         * Returns null for a null handler, so the caller ends up passing null to
         * setOnClickListener; otherwise it returns this instance.
         */
        public OnClickListenerImpl setValue(EditRecordActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // executeBindings calls setValue only with a non-null handler, so an attached instance
            // always has one here.
            this.value.onSaveClick(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to onBackClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public EditRecordActionsHandler value;
        public OnClickListenerImpl1 setValue(EditRecordActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onBackClick(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to onOpenNoteClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public EditRecordActionsHandler value;
        public OnClickListenerImpl2 setValue(EditRecordActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onOpenNoteClick(view); 
        }
    }
    /**
     * Called by the text watcher after edits. It reads the EditText's current string and writes it
     * into the view model's content field, doing nothing when the view model or field is null.
     */
    public androidx.databinding.InverseBindingListener inverseBindingListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.text.get()
            //         is viewModel.text.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentEditText);
            // viewModel.text != null
            boolean ViewModelTextJavaLangObjectNull = false;
            // viewModel
            EditRecordViewModel viewModel = mViewModel;
            // viewModel.text
            androidx.databinding.ObservableField<java.lang.String> ViewModelText = null;
            // viewModel != null
            boolean ViewModelJavaLangObjectNull = false;



            ViewModelJavaLangObjectNull = (viewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                ViewModelText = viewModel.getContent();
                ViewModelTextJavaLangObjectNull = (ViewModelText) != (null);
                if (ViewModelTextJavaLangObjectNull) {




                    // When the stored reference changes, the field notifies with BR._all, which
                    // sets 0x1 and schedules a rebind that finds the text already matching.
                    ViewModelText.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
}
