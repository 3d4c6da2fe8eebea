/*
 * Holds typed references to the views of layout R.layout.c: a CoordinatorLayout root with one
 * ImageButton and one EditText. inflate builds the view tree and passes it to bind. bind finds the
 * ImageButton by R.id.b and then the EditText by R.id.d, and either returns a binding or throws,
 * naming the first id that is missing.
 */
package com.dormelin.ixdarix.feature.dice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.feature.dice.R;

public final class FeatureDiceUiSaveRecordFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton imageButton;

  /**
   * The ImageButton comes before the EditText here, in the same order bind looks them up, not in
   * the order of the fields.
   */
  public FeatureDiceUiSaveRecordFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton imageButton, @NonNull EditText editText) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.editText = editText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureDiceUiSaveRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureDiceUiSaveRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the new root and not the parent. A
    // true attachToParent then adds the root manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureDiceUiSaveRecordFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.b;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.d;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // rootView has to be a CoordinatorLayout; any other type fails this cast.
      return new FeatureDiceUiSaveRecordFragmentBinding((CoordinatorLayout) rootView, imageButton,
          editText);
    }
    // If R.id.b is missing, the lookup for R.id.d never runs, so the message names only the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
