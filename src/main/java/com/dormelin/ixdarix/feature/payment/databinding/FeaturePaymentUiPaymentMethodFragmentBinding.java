/*
 * Binds the payment method fragment layout to typed fields. inflate builds the view tree from its
 * layout resource and hands the root to bind, which looks up twelve required child views by id and
 * stops at the first one missing. The root must be a FrameLayout, which getRoot returns. Callers
 * reach the list, progress indicator, empty view, agreement check box and the other views through
 * the fields.
 */
package com.dormelin.ixdarix.feature.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.feature.payment.R;

public final class FeaturePaymentUiPaymentMethodFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final CheckBox agreeCheckBox;

  /**
   * Stores the views as given, without checks; bind is the path that verifies each one exists
   * before calling this.
   */
  public FeaturePaymentUiPaymentMethodFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull AppCompatImageView iconImage,
      @NonNull Button actionButton, @NonNull EmptyView emptyView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RecyclerView itemList,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView detailText,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView noteText,
      @NonNull CheckBox agreeCheckBox) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.emptyView = emptyView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
    this.contentLayout = contentLayout;
    this.detailText = detailText;
    this.progressIndicator = progressIndicator;
    this.noteText = noteText;
    this.agreeCheckBox = agreeCheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturePaymentUiPaymentMethodFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturePaymentUiPaymentMethodFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added by hand, so bind gets the inflated root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.feature_payment_ui_payment_method_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturePaymentUiPaymentMethodFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Views are checked in declaration order, so only the first missing one is reported. For
      // example, if icon_image and note_text are both missing, the search stops at icon_image and
      // the message names it alone.
      id = R.id.layout_container;
      // The id is looked up among the root's descendants.
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.icon_image;
      // The generic lookup casts on assignment, so a view at icon_image that is not an
      // AppCompatImageView throws ClassCastException here instead of being treated as missing.
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      // This is the last check; passing it means all twelve views were found.
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FeaturePaymentUiPaymentMethodFragmentBinding((FrameLayout) rootView,
          layoutContainer, iconImage, actionButton, emptyView, titleText, subtitleText, itemList,
          contentLayout, detailText, progressIndicator, noteText, agreeCheckBox);
    }
    // Reached only by a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
