/*
 * Binds a reset row made of a FrameLayout root and one TextView. The TextView shows a
 * FunctionOption's title in its title color, and its clicks call onResetClicked on a
 * FunctionOptionListPreferenceListener. Setters record each change as a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and touches
 * only the views whose inputs changed. The click listener is attached during a pass that carries
 * the invalidateAll bit 0x4.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormelin.ixdarix.feature.tarot.BR;

public class FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBindingImpl extends FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBinding implements com.dormelin.ixdarix.feature.tarot.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array: slot 0 holds the root FrameLayout and slot 1 the
        // TextView. Because sIncludes and sViewsWithIds are both null, no includes or id-only
        // views are mapped here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags once the views are captured removes the binding markers from the
        // inflated views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dormelin.ixdarix.feature.tarot.generated.callback.OnClickListener(this, 1);
        // Must run after the views and the callback are assigned, because the first bind pass
        // reads both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 belongs to no variable; it forces the listener
                // attachment, and the 0x6 mask in executeBindings also includes it, so title and
                // color are rebound as well.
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
    public void setListener(@Nullable com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionListPreferenceListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 has no branch in executeBindings. onItemClick reads mListener at click time,
            // so a new listener takes effect without rebinding any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setOption(@Nullable com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption Option) {
        this.mOption = Option;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass rewrites the title text and
            // color.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can ever ask for a rebind.
        return false;
    }





    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter that runs during the
            // pass then sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String optionTitle = null;
        com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption option = mOption;
        int optionTitleColor = 0;

        // 0x6 means "option changed or full invalidate". Example: after setOption alone,
        // dirtyFlags is 0x2. Then 0x2 & 0x6 = 0x2, so the text is bound, while 0x2 & 0x4 = 0, so
        // the listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null option the title stays null and the color stays 0. The TextView then
                // gets null text and the ARGB color 0, which is fully transparent.
                if (option != null) {
                    // read option.title
                    optionTitle = option.getTitle();
                    // read option.titleColor
                    optionTitleColor = option.getTitleColor();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, optionTitle);
            this.mboundView1.setTextColor(optionTitleColor);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionListPreferenceListener listener = mListener;



        // mListener was copied into a local once, so the null check and the call both use the same
        // reference.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onResetClicked();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): option
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns true only for BR.listener and BR.option. Any other id returns false, so the caller
    // can tell the variable is not in this layout. A value of the wrong type fails at the cast.
    boolean variableSet = true;
    if (BR.listener == variableId) {
      setListener((com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionListPreferenceListener) variable);
    }
    else if (BR.option == variableId) {
      setOption((com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
