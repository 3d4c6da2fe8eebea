/*
 * Concrete binding for a deck card effects row: it fills the title from the current option and
 * routes taps on the primary and secondary texts to the listener. Both taps go through
 * OnClickListener objects built once in the constructor with source ids 1 and 2, which call back
 * onItemClick. That method reads mOption and mListener at tap time, so neither needs a rebind to
 * reach the callbacks. dirtyFlags, guarded by the instance lock, records which variables changed,
 * and executeBindings applies only the parts those bits cover.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.generated.callback.OnClickListener;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionListDeckCardEffectsListener;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.DeckCardEffectsOption;

public class FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBindingImpl extends FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBinding implements OnClickListener.Listener {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the radio group is looked up by id, in slot 4. Slots 0 to 3 are tagged views whose tags
    // are cleared in the constructor.
    sViewsWithIds.put(R.id.effects_group, 4);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  public final android.view.View.OnClickListener mCallback1;
  public final android.view.View.OnClickListener mCallback2;

  public FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root, the title, the primary text, the secondary text and the effects group.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The super call takes the views in declaration order, so slot 1 (the title) is passed last.
    super(bindingComponent, root, 0
        , (android.widget.RadioGroup) bindings[4]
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
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    // invalidateAll sets only bit 0x4. Because the 0x6 title mask includes 0x4, the first pass applies both
    // the listeners and the title.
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
    // Source ids other than 1 and 2 match no case and do nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // option
        DeckCardEffectsOption option = mOption;
        // listener
        FunctionOptionListDeckCardEffectsListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A null listener turns the tap into a no-op. The option is passed as it is, even when
        // null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




          listener.onDeckCardEffectsClicked(option);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // option
        DeckCardEffectsOption option = mOption;
        // listener
        FunctionOptionListDeckCardEffectsListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Same rule as case 1, but a tap on the secondary text reports a change rather than a
        // click.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




          listener.onDeckCardEffectsChanged(option);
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
    DeckCardEffectsOption option = mOption;

    // The 0x6 mask covers option changes (0x2) and full invalidates (0x4), but not listener
    // changes (0x1). Example: after only setListener the mask is 0x1, and 0x1 & 0x6 is 0, so the
    // title is left untouched.
    if ((dirtyFlags & 0x6L) != 0) {



        // With a null option the title becomes null and the color 0, which is a fully transparent
        // color int.
        if (option != null) {
          // read option.title
          optionTitle = option.getTitle();
          // read option.titleColor
          optionTitleColor = option.getTitleColor();
        }
    }
    // The callbacks never change, so they are attached only on a full invalidate.
    if ((dirtyFlags & 0x4L) != 0) {

      this.primaryText.setOnClickListener(mCallback1);
      this.secondaryText.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, optionTitle);
      this.titleText.setTextColor(optionTitleColor);
    }
  }

  @Override
  public void setOption(DeckCardEffectsOption option) {
    // The field is set before the dirty bit, so the pass that clears bit 0x2 sees the new option.
    this.mOption = option;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.deckCardEffectsOption);
    super.requestRebind();
  }

  @Override
  public void setListener(FunctionOptionListDeckCardEffectsListener listener) {
    this.mListener = listener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): option
      flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Accepts the option and listener ids. The cast throws ClassCastException if the object has
    // the wrong type. Other ids return false.
    boolean variableSet = true;
    if (BR.option == variableId) {
      setOption((DeckCardEffectsOption) variable);
    }
    else if (BR.listener == variableId) {
      setListener((FunctionOptionListDeckCardEffectsListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
