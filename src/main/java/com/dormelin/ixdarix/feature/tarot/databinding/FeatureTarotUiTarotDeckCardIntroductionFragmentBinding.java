/*
 * Declares the view handles and two bindable inputs for the card introduction screen: a
 * TarotCardIntroduction and a CardIntroductionActionsHandler. The static inflate methods inflate
 * that screen's layout and return the concrete binding. The abstract setters are where an
 * implementation takes these inputs, and the getters return the values last stored in the fields.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.core.model.tarot.TarotCardIntroduction;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionActionsHandler;

public abstract class FeatureTarotUiTarotDeckCardIntroductionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageButton navigationButton;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigned by an implementation of setCardIntroduction. getCardIntroduction returns it as
   * stored, including null.
   */
  @Bindable
  public TarotCardIntroduction mCardIntroduction;

  /**
   * Assigned by an implementation of setActionsHandler. getActionsHandler returns it as stored.
   */
  @Bindable
  public CardIntroductionActionsHandler mActionsHandler;

  /**
   * The six views are stored in final fields, so they stay fixed for the life of the binding,
   * while the two bindable fields can change.
   */
  public FeatureTarotUiTarotDeckCardIntroductionFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView cardImage, TextView titleText,
      TextView descriptionText, ImageButton navigationButton, EmptyView emptyView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cardImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.navigationButton = navigationButton;
    this.emptyView = emptyView;
    this.toolbar = toolbar;
  }

  /**
   * Accepts null, as the annotation allows.
   */
  public abstract void setCardIntroduction(@Nullable TarotCardIntroduction cardIntroduction);

  /**
   * Accepts null, as the annotation allows.
   */
  public abstract void setActionsHandler(@Nullable CardIntroductionActionsHandler actionsHandler);

  @NonNull
  public static FeatureTarotUiTarotDeckCardIntroductionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null, to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeatureTarotUiTarotDeckCardIntroductionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the card introduction layout. When attachToRoot is true, the inflated view is also
    // added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_tarot_deck_card_introduction_fragment, root, attachToRoot, component);
  }

  @Nullable
  public TarotCardIntroduction getCardIntroduction() {
    // Returns null until a value is set.
    return mCardIntroduction;
  }

  @Nullable
  public CardIntroductionActionsHandler getActionsHandler() {
    // Returns null until a handler is set.
    return mActionsHandler;
  }
}
