/*
 * Holds typed references to the views of layout R.layout.a: a CoordinatorLayout root with one
 * ScrollView and three TextViews. inflate builds the view tree and passes it to bind. bind looks
 * up each child by id in a fixed order, then either returns a filled binding or throws on the
 * first id it cannot find.
 */
package com.dormelin.ixdarix.feature.dice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.feature.dice.R;

public final class FeatureDiceUiDiceAnnotationFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * The parameter order differs from the field order: the ScrollView comes second, ahead of the
   * three TextViews, which matches the lookup order in bind.
   */
  public FeatureDiceUiDiceAnnotationFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollView scrollView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.scrollView = scrollView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureDiceUiDiceAnnotationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, so the inflater returns the new root and
    // not the parent, and the root is then added by hand. Passing attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureDiceUiDiceAnnotationFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.a;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.c;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.e;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.h;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout; any other view type fails this cast with
      // ClassCastException.
      return new FeatureDiceUiDiceAnnotationFragmentBinding((CoordinatorLayout) rootView,
          scrollView, firstTextView, secondTextView, thirdTextView);
    }
    // id still holds the last id that was tried. For example, if the lookup for R.id.c returns
    // null, the message names R.id.c, and the ScrollView lookup before it has already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
