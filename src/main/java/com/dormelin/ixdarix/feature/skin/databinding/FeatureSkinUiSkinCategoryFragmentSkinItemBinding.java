/*
 * Declares the typed view fields and the two bindable variables of the skin list item layout: a
 * SkinListActionsHandler and a Skin. The setters are left to the subclass
 * FeatureSkinUiSkinCategoryFragmentSkinItemBindingImpl. The static inflate methods pass the layout
 * id to ViewDataBinding.inflateInternal, which returns the binding object the data-binding mapper
 * builds for that layout.
 */
package com.dormelin.ixdarix.feature.skin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.core.model.skin.Skin;
import com.dormelin.ixdarix.feature.skin.R;
import com.dormelin.ixdarix.feature.skin.ui.skin.category.SkinListActionsHandler;

public abstract class FeatureSkinUiSkinCategoryFragmentSkinItemBinding extends ViewDataBinding {
  @NonNull
  public final Layer layer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView sizeView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView versionView;

  @NonNull
  public final TextView authorView;

  /**
   * The subclass setters write this field and also set a dirty flag and request a rebind;
   * assigning the field directly does neither.
   */
  @Bindable
  public SkinListActionsHandler mActionsHandler;

  @Bindable
  public Skin mSkin;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; this layout's
   * subclass passes 0.
   */
  public FeatureSkinUiSkinCategoryFragmentSkinItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Layer layer, ImageView image, TextView nameView,
      TextView descriptionView, TextView sizeView, TextView dateView, TextView actionView,
      TextView versionView, TextView authorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layer = layer;
    this.image = image;
    this.nameView = nameView;
    this.descriptionView = descriptionView;
    this.sizeView = sizeView;
    this.dateView = dateView;
    this.actionView = actionView;
    this.versionView = versionView;
    this.authorView = authorView;
  }

  /**
   * The subclass stores the handler, which its click callback reads when actionView is tapped.
   */
  public abstract void setActionsHandler(@Nullable SkinListActionsHandler actionsHandler);

  @Nullable
  public SkinListActionsHandler getActionsHandler() {
    return mActionsHandler;
  }

  public abstract void setSkin(@Nullable Skin skin);

  @Nullable
  public Skin getSkin() {
    return mSkin;
  }

  @NonNull
  public static FeatureSkinUiSkinCategoryFragmentSkinItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using DataBindingUtil's default component as the binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureSkinUiSkinCategoryFragmentSkinItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_skin_ui_skin_category_fragment_skin_item, parent, attachToParent, component);
  }
}
