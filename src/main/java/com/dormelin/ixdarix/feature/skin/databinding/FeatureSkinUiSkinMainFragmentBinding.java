/*
 * Declares the typed view fields of the skin main screen layout and its two bindable variables: a
 * SkinMainViewModel and a SkinMainActionsHandler. The setters are left to
 * FeatureSkinUiSkinMainFragmentBindingImpl. The static inflate methods pass the layout id to
 * ViewDataBinding.inflateInternal, which builds the binding through the data-binding mapper. The
 * object returned is therefore the Impl subclass that DataBinderMapperImpl picks for this layout.
 */
package com.dormelin.ixdarix.feature.skin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dormelin.ixdarix.feature.skin.R;
import com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainActionsHandler;
import com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainViewModel;

public abstract class FeatureSkinUiSkinMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView footerView;

  /**
   * Written by the subclass setters together with a dirty bit and a rebind request; a direct
   * assignment skips both, so the views keep showing the old model.
   */
  @Bindable
  public SkinMainViewModel mViewModel;

  @Bindable
  public SkinMainActionsHandler mActionsHandler;

  /**
   * _localFieldCount is 2 in the subclass, one slot for each of the two ObservableField values it
   * watches.
   */
  public FeatureSkinUiSkinMainFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView subtitleView, TextView infoView, ImageButton backButton,
      TabLayout tabLayout, ViewPager2 viewPager, TextView titleView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.infoView = infoView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.titleView = titleView;
    this.footerView = footerView;
  }

  /**
   * The subclass stores the model and sets its dirty bit, so the title and subtitle are reread on
   * the next pass.
   */
  public abstract void setViewModel(@Nullable SkinMainViewModel viewModel);

  @Nullable
  public SkinMainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setActionsHandler(@Nullable SkinMainActionsHandler actionsHandler);

  @Nullable
  public SkinMainActionsHandler getActionsHandler() {
    return mActionsHandler;
  }

  @NonNull
  public static FeatureSkinUiSkinMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureSkinUiSkinMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_skin_ui_skin_main_fragment, parent, attachToParent, component);
  }
}
