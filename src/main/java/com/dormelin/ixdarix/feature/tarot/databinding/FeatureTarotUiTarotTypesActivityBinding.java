package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesActionsHandler;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel;

/**
 * Binding for the tarot types screen. It holds the included actions bar binding along with the
 * drawer, pager, navigation and fragment views.
 */
public abstract class FeatureTarotUiTarotTypesActivityBinding extends ViewDataBinding {

  /**
   * This is a binding, not a view. Variables set on the outer binding are passed down to it in
   * executeBindings.
   */
  public final FeatureTarotUiTarotTypesActivityActionsLayoutBinding actionsLayout;

  public final DrawerLayout drawerLayout;

  public final FragmentContainerView fragmentContainer;

  public final NavigationView navigationView;

  public final ViewPager2 viewPager;

  public TarotTypesViewModel mViewModel;

  public TarotTypesActionsHandler mActionsHandler;

  public FeatureTarotUiTarotTypesActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FeatureTarotUiTarotTypesActivityActionsLayoutBinding actionsLayout,
      DrawerLayout drawerLayout, FragmentContainerView fragmentContainer,
      NavigationView navigationView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsLayout = actionsLayout;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.navigationView = navigationView;
    this.viewPager = viewPager;
  }

  /**
   * Inflates the layout and creates its binding with the default binding component.
   *
   * @param inflater the LayoutInflater to use when inflating the view
   * @return the instantiated TarotTypesActivity binding layout.
   */
  public static FeatureTarotUiTarotTypesActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout and creates its binding.
   *
   * @param inflater The LayoutInflater that is used to inflate the view
   * @param bindingComponent The DataBindingComponent to use.
   * @return the instantiated TarotTypesActivity binding layout.
   */
  public static FeatureTarotUiTarotTypesActivityBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent and attachToRoot false leave the caller to attach the inflated root.
    return (FeatureTarotUiTarotTypesActivityBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.feature_tarot_ui_tarot_types_activity, null, false, bindingComponent);
  }

  public abstract void setViewModel(TarotTypesViewModel viewModel);

  public abstract void setActionsHandler(TarotTypesActionsHandler actionsHandler);

  @Nullable
  public TarotTypesViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public TarotTypesActionsHandler getActionsHandler() {
    return mActionsHandler;
  }
}
