/*
 * Declares the data binding surface of the function introduction fragment. It holds eight view
 * references fixed at construction, two bindable variables (prices and an actions handler) with
 * abstract setters, and static inflate methods.
 * FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl implements the setters: each stored
 * value marks itself dirty and causes a rebind. That rebind pass sets view visibility and click
 * listeners.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.core.designsystem.widget.TarotFunctionPriceButton;
import com.dormelin.ixdarix.core.model.tarot.TarotFunctionPrices;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler;

public abstract class FeatureTarotUiTarotFunctionIntroductionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TarotFunctionPriceButton firstPriceButton;

  @NonNull
  public final TarotFunctionPriceButton secondPriceButton;

  @NonNull
  public final TarotFunctionPriceButton thirdPriceButton;

  /**
   * Holds the last value given to setPrices; it is null until a value is set, and getPrices
   * returns it.
   */
  public TarotFunctionPrices mPrices;

  /**
   * Holds the last value given to setActionsHandler; it is null until set, and the rebind pass
   * reads it to wire the click listeners.
   */
  public FunctionIntroductionActionsHandler mActionsHandler;

  /**
   * _localFieldCount is forwarded to ViewDataBinding and sizes its observable-field tracking. The
   * view arguments are stored without null checks.
   */
  public FeatureTarotUiTarotFunctionIntroductionFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageButton backButton, ImageView heroImage,
      EmptyView emptyView, TextView titleText, TextView descriptionText,
      TarotFunctionPriceButton firstPriceButton, TarotFunctionPriceButton secondPriceButton,
      TarotFunctionPriceButton thirdPriceButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.heroImage = heroImage;
    this.emptyView = emptyView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.firstPriceButton = firstPriceButton;
    this.secondPriceButton = secondPriceButton;
    this.thirdPriceButton = thirdPriceButton;
  }

  /**
   * Implementations accept null; storing a value marks it dirty and requests a rebind.
   */
  public abstract void setPrices(@Nullable TarotFunctionPrices prices);

  public abstract void setActionsHandler(@Nullable FunctionIntroductionActionsHandler actionsHandler);

  @NonNull
  public static FeatureTarotUiTarotFunctionIntroductionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureTarotUiTarotFunctionIntroductionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the data binding runtime maps to
    // it, passing attachToRoot through unchanged.
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.feature_tarot_ui_tarot_function_introduction_fragment, root, attachToRoot, component);
  }

  @Nullable
  public TarotFunctionPrices getPrices() {
    return mPrices;
  }

  @Nullable
  public FunctionIntroductionActionsHandler getActionsHandler() {
    return mActionsHandler;
  }
}
