/*
 * Concrete binding for a placeholder row: it shows the option's title and subtitle in two text
 * views, both in the title color, and hides the subtitle view when the subtitle is null. There are
 * no click listeners. The only input is the option, set through setOption or setVariable. Changes
 * are recorded in the lock-guarded dirtyFlags before executeBindings applies them.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption;

public class FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBindingImpl extends FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view has an id, so all three views come from tagged slots 0 to 2.
   */
  public static final SparseIntArray sViewsWithIds = null;
  // views
  public final android.widget.LinearLayout mboundView0;
  public final android.widget.TextView mboundView1;
  public final android.widget.TextView mboundView2;

  public FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial mask with 0x2. The 0x3 mask below accepts that bit, so the
    // first pass applies text even before any option is set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String optionSubTitle = null;
    int optionTitleColor = 0;
    int optionSubTitleTextViewAndroidColor = 0;
    java.lang.String optionTitle = null;
    boolean optionSubTitleNotNull = false;
    com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption option = mOption;

    // The 0x3 mask covers a new option (0x1) and a full invalidate (0x2).
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null option both texts become null, the color becomes 0, and the subtitle view is
        // set to GONE.
        if (option != null) {
          // read option.subTitle
          optionSubTitle = option.getSubTitle();
          // read option.titleColor
          optionTitleColor = option.getTitleColor();
          // read option.title
          optionTitle = option.getTitle();
        }


        // read (option.subTitle) != (null)
        optionSubTitleNotNull = (optionSubTitle) != (null);
        if((dirtyFlags & 0x3L) != 0) {
          if(optionSubTitleNotNull) {
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }


        // read (option.subTitle) != (null) ? View.VISIBLE : View.GONE
        optionSubTitleTextViewAndroidColor = ((optionSubTitleNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Subtitle visibility depends only on nullness. An empty subtitle string still counts as
    // present and stays VISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, optionTitle);
      this.mboundView1.setTextColor(optionTitleColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, optionSubTitle);
      // The subtitle is drawn in the title color as well.
      this.mboundView2.setTextColor(optionTitleColor);
      this.mboundView2.setVisibility(optionSubTitleTextViewAndroidColor);
    }
  }

  @Override
  public void setOption(FunctionOption option) {
    // The field is written before bit 0x1 is set, so the next pass reads this option.
    this.mOption = option;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.functionOption);
    super.requestRebind();
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): option
      flag 1 (0x2L): null
      flag 2 (0x4L): option.subTitle != null ? View.VISIBLE : View.GONE
      flag 3 (0x8L): option.subTitle != null ? View.VISIBLE : View.GONE
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Only the option id is accepted; any other id returns false.
    boolean variableSet = true;
    if (BR.option == variableId) {
      setOption((FunctionOption) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
