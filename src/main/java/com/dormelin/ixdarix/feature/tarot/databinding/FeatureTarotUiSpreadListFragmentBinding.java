/*
 * Exposes the spread list screen's views as typed fields: an app bar with toolbar and tab layout,
 * a background image, an action image, a RecyclerView and a fragment container. No variables are
 * declared, so nothing is bound into these views through variables. Both inflate methods pass no
 * parent and attachToRoot false, so the returned root is detached and the caller must add it to
 * the hierarchy.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.dormelin.ixdarix.feature.tarot.R;

public abstract class FeatureTarotUiSpreadListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The local field count is only forwarded to ViewDataBinding; this class declares no observable
   * field of its own.
   */
  public FeatureTarotUiSpreadListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView backgroundImage,
      FragmentContainerView fragmentContainer, TabLayout tabLayout, RecyclerView recyclerView,
      ImageView actionImage, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backgroundImage = backgroundImage;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.recyclerView = recyclerView;
    this.actionImage = actionImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FeatureTarotUiSpreadListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's shared default component, which is null unless one was set there.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureTarotUiSpreadListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_spread_list_fragment, null, false, component);
  }
}
