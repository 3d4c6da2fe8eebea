/*
 * Holds typed references to the theme-card list screen's views and inflates that screen's layout.
 * The views are the app bar, header image, empty view, content layout, recycler view and toolbar.
 * There are no bindable variables, so callers use this only to reach the views after inflating.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.feature.tarot.R;

public abstract class FeatureTarotUiSpreadThemeCardListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Each view is assigned once into a final field, so the fields point at the same view instances
   * for the whole life of the binding.
   */
  public FeatureTarotUiSpreadThemeCardListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView headerImage, EmptyView emptyView,
      LinearLayout contentLayout, RecyclerView recyclerView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headerImage = headerImage;
    this.emptyView = emptyView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FeatureTarotUiSpreadThemeCardListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null, to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeatureTarotUiSpreadThemeCardListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the theme-card list layout. When attachToRoot is false, root is only used for
    // layout params and the view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_spread_theme_card_list_fragment, root, attachToRoot, component);
  }
}
