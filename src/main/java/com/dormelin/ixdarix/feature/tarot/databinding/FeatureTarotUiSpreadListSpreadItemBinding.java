/*
 * Declares the view handles and two bindable inputs for one row of the spread list: a TarotSpread
 * and a SpreadListItemActionsHandler. The static inflate methods inflate the row layout and return
 * the concrete binding. Callers then pass in the spread and handler through the abstract setters,
 * which the implementation turns into a rebind. The getters return whatever was set last.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.core.model.tarot.TarotSpread;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadListItemActionsHandler;

public abstract class FeatureTarotUiSpreadListSpreadItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView introductionText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * Set this only through setSpread so the change is marked dirty and a rebind is requested.
   * Writing the field directly leaves the row showing its old texts.
   */
  @Bindable
  public TarotSpread mSpread;

  /**
   * Read when the row is clicked. While it is null, a click does nothing.
   */
  @Bindable
  public SpreadListItemActionsHandler mActionsHandler;

  /**
   * The views arrive already cast from their slots in the bindings array, in the order the
   * implementation's constructor passes them.
   */
  public FeatureTarotUiSpreadListSpreadItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView introductionText, TextView badgeText, ImageView coverImage,
      TextView nameText, TextView typeText, ConstraintLayout contentLayout, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introductionText = introductionText;
    this.badgeText = badgeText;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.typeText = typeText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind. A null spread binds
   * null to the row's texts.
   */
  public abstract void setSpread(@Nullable TarotSpread spread);

  public abstract void setActionsHandler(@Nullable SpreadListItemActionsHandler actionsHandler);

  @NonNull
  public static FeatureTarotUiSpreadListSpreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null, to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeatureTarotUiSpreadListSpreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout into a binding. With attachToRoot true, the view is also added to
    // root, as LayoutInflater does.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_spread_list_spread_item, root, attachToRoot, component);
  }

  @Nullable
  public TarotSpread getSpread() {
    // Returns null until setSpread is called.
    return mSpread;
  }

  @Nullable
  public SpreadListItemActionsHandler getActionsHandler() {
    return mActionsHandler;
  }
}
