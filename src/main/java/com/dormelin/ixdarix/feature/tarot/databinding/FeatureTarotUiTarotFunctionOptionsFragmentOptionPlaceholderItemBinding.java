/*
 * Declares the binding for a placeholder row. It exposes no views by id and holds a single
 * FunctionOption variable. The inflate methods build it from the placeholder layout, setOption is
 * abstract here, and getOption returns the last option set or null.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption;

public abstract class FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBinding extends ViewDataBinding {
  /**
   * Written by setOption in the Impl and read when bindings execute, to supply the title, subtitle
   * and title color.
   */
  public FunctionOption mOption;

  public FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBinding(
      Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOption(FunctionOption option);

  public static FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_tarot_function_options_fragment_option_placeholder_item, root, attachToRoot, component);
  }

  @Nullable
  public FunctionOption getOption() {
    return mOption;
  }
}
