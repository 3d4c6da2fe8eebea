/*
 * Declares the view handles and two bindable inputs for one theme-card row: a TarotThemeCard and a
 * ThemeCardListItemActionsHandler. The static inflate methods inflate the row layout and return
 * the concrete binding. The values are set through the abstract setters, which the implementation
 * turns into a rebind, and the getters return the last values set.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.core.model.tarot.TarotThemeCard;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.spread.themecard.ThemeCardListItemActionsHandler;

public abstract class FeatureTarotUiSpreadThemeCardListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView keyText;

  /**
   * Change this through setThemeCard so the change is marked dirty. Assigning the field directly
   * leaves the key and description texts stale.
   */
  @Bindable
  public TarotThemeCard mThemeCard;

  /**
   * Read when the row is clicked. While it is null, clicks are ignored.
   */
  @Bindable
  public ThemeCardListItemActionsHandler mActionsHandler;

  /**
   * The three views arrive already cast from their slots by the implementation's constructor.
   */
  public FeatureTarotUiSpreadThemeCardListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImage, TextView descriptionText, TextView keyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.keyText = keyText;
  }

  /**
   * A null card binds null to both the key and description texts.
   */
  public abstract void setThemeCard(@Nullable TarotThemeCard themeCard);

  /**
   * Only stored for click handling. Changing it does not re-render the row's texts.
   */
  public abstract void setActionsHandler(@Nullable ThemeCardListItemActionsHandler actionsHandler);

  @NonNull
  public static FeatureTarotUiSpreadThemeCardListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null, to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeatureTarotUiSpreadThemeCardListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the theme-card row layout. When attachToRoot is true, the view is also added to
    // root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_spread_theme_card_list_item, root, attachToRoot, component);
  }

  @Nullable
  public TarotThemeCard getThemeCard() {
    // Returns null until setThemeCard is called.
    return mThemeCard;
  }

  @Nullable
  public ThemeCardListItemActionsHandler getActionsHandler() {
    return mActionsHandler;
  }
}
