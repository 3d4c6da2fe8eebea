/*
 * Holds typed references to the views of layout R.layout.b: a CoordinatorLayout root with one
 * ImageView and one TextView. inflate builds the view tree and passes it to bind. bind finds the
 * ImageView and then the TextView by id, and either returns a binding or throws, naming the first
 * id that is missing.
 */
package com.dormelin.ixdarix.feature.dice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.feature.dice.R;

public final class FeatureDiceUiDiceSplashFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public FeatureDiceUiDiceSplashFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureDiceUiDiceSplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureDiceUiDiceSplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new root itself; it is added to
    // parent only when attachToParent is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureDiceUiDiceSplashFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.f;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.g;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a CoordinatorLayout or a
      // ClassCastException follows.
      return new FeatureDiceUiDiceSplashFragmentBinding((CoordinatorLayout) rootView, imageView,
          textView);
    }
    // id holds whichever lookup failed: R.id.f if the ImageView is absent, otherwise R.id.g.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
