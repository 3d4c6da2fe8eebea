/*
 * Exposes the spread details screen's views as typed fields: back and action buttons, an
 * empty-state view, header and background images, and a fragment container. It also stores the
 * SpreadDetailsViewModel that a subclass binds. The view model goes in through the abstract
 * setViewModel and comes back out through getViewModel. Both inflate methods pass no parent, so
 * the returned root is detached and must be added by the caller.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsViewModel;

public abstract class FeatureTarotUiSpreadDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageButton actionButton;

  /**
   * Null until setViewModel runs; the subclass reads its loading flag from this object.
   */
  public SpreadDetailsViewModel mViewModel;

  public FeatureTarotUiSpreadDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, ImageButton backButton, EmptyView emptyView,
      FragmentContainerView contentContainer, ImageView headerImage, ImageButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.backButton = backButton;
    this.emptyView = emptyView;
    this.contentContainer = contentContainer;
    this.headerImage = headerImage;
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(@Nullable SpreadDetailsViewModel viewModel);

  @NonNull
  public static FeatureTarotUiSpreadDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's shared default component, which is null unless one was set there.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureTarotUiSpreadDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent with attachToRoot false: the root's layout parameters are not built from any
    // parent, and the view is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_spread_details_fragment, null, false, component);
  }

  @Nullable
  public SpreadDetailsViewModel getViewModel() {
    return mViewModel;
  }
}
