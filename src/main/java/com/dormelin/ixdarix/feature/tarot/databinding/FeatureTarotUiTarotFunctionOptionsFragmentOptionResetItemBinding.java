/*
 * Declares the binding for a reset row. It exposes no views by id and holds two variables: a
 * FunctionOption and a FunctionOptionListPreferenceListener. The inflate methods build it from the
 * reset row layout, passing the default component in the three-argument form. Setting either
 * variable is abstract here, and the getters return the stored value or null.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionListPreferenceListener;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption;

public abstract class FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBinding extends ViewDataBinding {
  public FunctionOption mOption;

  /**
   * Same listener type as the preference row binding, so one listener object can be given to both
   * row kinds.
   */
  public FunctionOptionListPreferenceListener mListener;

  public FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBinding(
      Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOption(FunctionOption option);

  public abstract void setListener(FunctionOptionListPreferenceListener listener);

  public static FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_tarot_function_options_fragment_option_reset_item, root, attachToRoot, component);
  }

  @Nullable
  public FunctionOption getOption() {
    return mOption;
  }

  @Nullable
  public FunctionOptionListPreferenceListener getListener() {
    return mListener;
  }
}
