/*
 * Declares the binding for a preference row. It holds three text views (title, primary and
 * secondary), the PreferenceOption being shown and the listener told about taps. Inflate methods
 * create it from the preference row layout, with the three-argument form using the default
 * component. The setters are abstract here, and the getters return what was last stored or null.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionListPreferenceListener;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.PreferenceOption;

public abstract class FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBinding extends ViewDataBinding {
  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView titleText;

  /**
   * The Impl reads this and mOption when a tap happens, not when bindings execute.
   */
  public FunctionOptionListPreferenceListener mListener;

  /**
   * Supplies the title and title color shown in titleText.
   */
  public PreferenceOption mOption;

  public FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBinding(
      Object _bindingComponent, View _root, int _localFieldCount, TextView primaryText,
      TextView secondaryText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.titleText = titleText;
  }

  public abstract void setListener(FunctionOptionListPreferenceListener listener);

  public abstract void setOption(PreferenceOption option);

  public static FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_tarot_function_options_fragment_option_preference_item, root, attachToRoot, component);
  }

  @Nullable
  public FunctionOptionListPreferenceListener getListener() {
    return mListener;
  }

  @Nullable
  public PreferenceOption getOption() {
    return mOption;
  }
}
