/*
 * Declares the binding for one deck card effects row in the options list. It holds a radio group
 * and three text views, plus the option being shown and the listener that receives the row's taps.
 * Static inflate methods build it from the row layout; the three-argument form uses the default
 * component. setListener and setOption are abstract here, and the getters return the last stored
 * values or null.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionListDeckCardEffectsListener;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.DeckCardEffectsOption;

public abstract class FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBinding extends ViewDataBinding {
  public final RadioGroup effectsGroup;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView titleText;

  /**
   * The Impl reads this and mOption at tap time rather than at bind time. A row can therefore be
   * rebound to a new option without replacing its click callbacks.
   */
  public FunctionOptionListDeckCardEffectsListener mListener;

  /**
   * Supplies the title and title color when bindings execute, and is passed to the listener on
   * each tap.
   */
  public DeckCardEffectsOption mOption;

  public FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBinding(
      Object _bindingComponent, View _root, int _localFieldCount, RadioGroup effectsGroup,
      TextView primaryText, TextView secondaryText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectsGroup = effectsGroup;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.titleText = titleText;
  }

  public abstract void setListener(FunctionOptionListDeckCardEffectsListener listener);

  public abstract void setOption(DeckCardEffectsOption option);

  public static FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // Both inflate overloads end here with the row layout resource.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_tarot_function_options_fragment_option_deck_card_effects_item, root, attachToRoot, component);
  }

  @Nullable
  public FunctionOptionListDeckCardEffectsListener getListener() {
    return mListener;
  }

  @Nullable
  public DeckCardEffectsOption getOption() {
    return mOption;
  }
}
