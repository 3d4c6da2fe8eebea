/*
 * Binds the category tab item layout, a FrameLayout root holding one TextView. Either inflate
 * overload creates the view tree and passes it to bind. bind resolves R.id.tab_title_text and
 * throws NullPointerException with that resource name if the view is absent.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.feature.tarot.R;

public final class FeatureTarotUiTarotDeckListCategoryTabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  public FeatureTarotUiTarotDeckListCategoryTabItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureTarotUiTarotDeckListCategoryTabItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureTarotUiTarotDeckListCategoryTabItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw; with false the view is returned
    // detached.
    View root = inflater.inflate(R.layout.feature_tarot_ui_tarot_deck_list_category_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureTarotUiTarotDeckListCategoryTabItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.tab_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only after the title lookup succeeded, and the cast passes only when
      // the root is a FrameLayout.
      return new FeatureTarotUiTarotDeckListCategoryTabItemBinding((FrameLayout) rootView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
