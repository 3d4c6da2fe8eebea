/*
 * Binds one payment method list item layout. inflate builds it from its layout resource, and bind
 * looks up the icon, the image and the title text below a RelativeLayout root, stopping at the
 * first one absent.
 */
package com.dormelin.ixdarix.feature.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.feature.payment.R;

public final class FeaturePaymentUiPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  public FeaturePaymentUiPaymentMethodItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull ImageView imageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument form, so callers must always pass a parent, possibly null, and the
   * attach flag.
   */
  @NonNull
  public static FeaturePaymentUiPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false and the root is added by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.feature_payment_ui_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturePaymentUiPaymentMethodItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The titleText field is looked up under item_title_text, not title_text, so the layout id
      // and this lookup must change together.
      id = R.id.item_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item's root is not a RelativeLayout.
      return new FeaturePaymentUiPaymentMethodItemBinding((RelativeLayout) rootView, iconView,
          imageView, titleText);
    }
    // id still holds the lookup that failed. For example, a missing image_view stops the search
    // before item_title_text is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
