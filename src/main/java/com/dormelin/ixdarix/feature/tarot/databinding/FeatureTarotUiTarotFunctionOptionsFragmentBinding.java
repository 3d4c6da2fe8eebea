/*
 * Declares the binding for the function options screen layout. It holds the five views the layout
 * exposes and one actions handler variable, and its static inflate methods build the concrete
 * binding from the layout resource. FeatureTarotUiTarotFunctionOptionsFragmentBindingImpl supplies
 * setActionsHandler, which stores the handler and schedules a rebind. getActionsHandler returns
 * whatever was last stored, or null before any handler has been set.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsActionsHandler;

public abstract class FeatureTarotUiTarotFunctionOptionsFragmentBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ImageButton actionButton;

  public final ImageView iconImage;

  public final RecyclerView optionsList;

  public final ImageView decorImage;

  /**
   * Written by setActionsHandler in the Impl and read when bindings execute. It is null until a
   * handler is first set.
   */
  public FunctionOptionsActionsHandler mActionsHandler;

  public FeatureTarotUiTarotFunctionOptionsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, ImageButton actionButton, ImageView iconImage,
      RecyclerView optionsList, ImageView decorImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.optionsList = optionsList;
    this.decorImage = decorImage;
  }

  /**
   * An implementation must store the handler and mark it dirty, so the next bindings pass rewires
   * the action button.
   */
  public abstract void setActionsHandler(FunctionOptionsActionsHandler actionsHandler);

  public static FeatureTarotUiTarotFunctionOptionsFragmentBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate overloads use the same layout resource. The three-argument form passes
   * DataBindingUtil.getDefaultComponent() as the component.
   */
  public static FeatureTarotUiTarotFunctionOptionsFragmentBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The root supplies layout params for the inflated view. When attachToRoot is true, the view
    // is also added to the root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_tarot_function_options_fragment, root, attachToRoot, component);
  }

  @Nullable
  public FunctionOptionsActionsHandler getActionsHandler() {
    return mActionsHandler;
  }
}
