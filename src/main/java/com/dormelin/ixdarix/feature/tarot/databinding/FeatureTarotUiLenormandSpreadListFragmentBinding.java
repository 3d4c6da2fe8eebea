/*
 * Holds typed references to the Lenormand spread list screen's views: an app bar with toolbar, a
 * header image, an empty-state view, a list container with its RecyclerView, and a fragment
 * container. No variables or observed fields are declared, so these views get no data through the
 * binding itself. The two inflate methods differ only in whether a binding component is supplied.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.feature.tarot.R;

public abstract class FeatureTarotUiLenormandSpreadListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The local field count is only forwarded to ViewDataBinding; the subclass passes 0 because
   * nothing here is observed.
   */
  public FeatureTarotUiLenormandSpreadListFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageView headerImage,
      EmptyView emptyView, FragmentContainerView fragmentContainer, LinearLayout listContainer,
      RecyclerView recyclerView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.headerImage = headerImage;
    this.emptyView = emptyView;
    this.fragmentContainer = fragmentContainer;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FeatureTarotUiLenormandSpreadListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared default component from DataBindingUtil, which is null unless one was set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureTarotUiLenormandSpreadListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false and a non-null root, the parent is used only to build the root's
    // layout parameters, and the caller attaches the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_lenormand_spread_list_fragment, root, attachToRoot, component);
  }
}
