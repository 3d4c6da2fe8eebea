/*
 * Concrete binding for a preference row: it fills the title text and color from the option and
 * forwards taps on the primary and secondary texts to the listener. Two fixed OnClickListener
 * callbacks, with ids 1 and 2, call back onItemClick, which reads the current mOption and
 * mListener on each tap. dirtyFlags, updated under the instance lock by the setters and
 * invalidateAll, decides what executeBindings reapplies.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.generated.callback.OnClickListener;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionListPreferenceListener;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.PreferenceOption;

public class FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBindingImpl extends FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBinding implements OnClickListener.Listener {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * All four views come from tagged slots, so no id map is needed.
   */
  public static final SparseIntArray sViewsWithIds = null;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  public final android.view.View.OnClickListener mCallback2;
  public final android.view.View.OnClickListener mCallback1;

  public FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the title, slot 2 the primary text and slot 3 the secondary text.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    mCallback1 = new OnClickListener(this, 1);
    // invalidateAll sets only bit 0x4. The 0x5 mask includes it, so the title is also applied on the first
    // pass.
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
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // Ids other than 1 and 2 are ignored.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // option
        PreferenceOption option = mOption;
        // listener
        FunctionOptionListPreferenceListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A tap on the secondary text reports a change of the option. It is skipped when no
        // listener is set.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




          listener.onPreferenceChanged(option);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // option
        PreferenceOption option = mOption;
        // listener
        FunctionOptionListPreferenceListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A tap on the primary text reports a click. The option is passed even when null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




          listener.onPreferenceClicked(option);
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String optionTitle = null;
    int optionTitleColor = 0;
    // option
    PreferenceOption option = mOption;

    // Here the option bit is 0x1 and the full-invalidate bit 0x4, giving the 0x5 mask. A
    // listener-only change (0x2) gives 0x2 & 0x5 = 0, so the title is skipped.
    if ((dirtyFlags & 0x5L) != 0) {



        // With a null option the title becomes null and the color 0, which is transparent.
        if (option != null) {
          // read option.title
          optionTitle = option.getTitle();
          // read option.titleColor
          optionTitleColor = option.getTitleColor();
        }
    }
    // The callbacks are fixed objects, so they are attached only on a full invalidate.
    if ((dirtyFlags & 0x4L) != 0) {

      this.primaryText.setOnClickListener(mCallback1);
      this.secondaryText.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, optionTitle);
      this.titleText.setTextColor(optionTitleColor);
    }
  }

  @Override
  public void setListener(FunctionOptionListPreferenceListener listener) {
    this.mListener = listener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setOption(PreferenceOption option) {
    this.mOption = option;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.preferenceOption);
    super.requestRebind();
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): option
      flag 1 (0x2L): listener
      flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Checks the listener id first, then the option id. Unmatched ids return false.
    boolean variableSet = true;
    if (BR.listener == variableId) {
      setListener((FunctionOptionListPreferenceListener) variable);
    }
    else if (BR.option == variableId) {
      setOption((PreferenceOption) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
