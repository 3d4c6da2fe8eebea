/*
 * Binds a title row: a LinearLayout holding two TextViews. The first TextView shows the option's
 * title and the second its subtitle, both in the option's title color, and the subtitle view is
 * GONE when the subtitle is null. setOption sets bit 0x1 and invalidateAll sets 0x2, and both
 * request a rebind. executeBindings copies and clears the flags, then rewrites every view property
 * whenever either bit is present.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormelin.ixdarix.feature.tarot.BR;

public class FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBindingImpl extends FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBinding  {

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
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: the root LinearLayout at 0, the title TextView at 1 and the
        // subtitle TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so the first pass fills all views even before
                // any option is set.
                mDirtyFlags = 0x2L;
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
    public void setOption(@Nullable com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption Option) {
        this.mOption = Option;
        synchronized(this) {
            // Bit 0x1 also lies inside the 0x3 mask, so one option change refreshes the title, the
            // subtitle, the color and the visibility together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so field changes never trigger a rebind.
        return false;
    }





    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during the bind
            // pass sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String optionSubTitle = null;
        java.lang.String optionTitle = null;
        com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption option = mOption;
        int optionTitleColor = 0;
        boolean optionSubTitleNotNull = false;
        int optionSubTitleNotNullViewVISIBLEViewGONE = 0;

        // 0x3 means "option changed or full invalidate". Example: after invalidateAll, dirtyFlags
        // is 0x2, and 0x2 & 0x3 is nonzero, so the views are bound.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null option both strings stay null and the color stays 0. The subtitle
                // then counts as missing, and its view becomes GONE.
                if (option != null) {
                    // read option.subTitle
                    optionSubTitle = option.getSubTitle();
                    // read option.title
                    optionTitle = option.getTitle();
                    // read option.titleColor
                    optionTitleColor = option.getTitleColor();
                }


                // read (option.subTitle) != null
                optionSubTitleNotNull = (optionSubTitle) != (null);
            // Records the result of the subtitle test in the local copy of the flags: 0x8 when the
            // subtitle is non-null, 0x4 when it is null.
            if((dirtyFlags & 0x3L) != 0) {
                if(optionSubTitleNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read (option.subTitle) != null ? View.VISIBLE : View.GONE
            optionSubTitleNotNullViewVISIBLEViewGONE = optionSubTitleNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, optionTitle);
            this.mboundView1.setTextColor(optionTitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, optionSubTitle);
            // The subtitle reuses the title color; the option supplies no separate subtitle color
            // here.
            this.mboundView2.setTextColor(optionTitleColor);
            this.mboundView2.setVisibility(optionSubTitleNotNullViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): option
        flag 1 (0x2L): null
        flag 2 (0x4L): option.subTitle == null
        flag 3 (0x8L): option.subTitle != null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    if (BR.option == variableId) {
      // This layout has only one variable, so any id other than BR.option makes the method return
      // false.
      setOption((com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
