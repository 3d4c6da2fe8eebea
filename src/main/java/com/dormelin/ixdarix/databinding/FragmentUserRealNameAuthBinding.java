/*
 * Produces the binding for fragment_user_real_name_auth by inflating it detached from any parent
 * and then optionally adding it by hand, or by binding an already inflated root directly. bind
 * checks the three children one after another and builds the binding only if all are present;
 * otherwise it throws.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.R;

/**
 * Typed handles to fragment_user_real_name_auth: a NestedScrollView root with the name and ID number
 * fields and the submit button, all required.
 */
public final class FragmentUserRealNameAuthBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText idNumberEditText;

  @NonNull
  public final Button submitButton;

  public FragmentUserRealNameAuthBinding(@NonNull NestedScrollView rootView, @NonNull EditText nameEditText, @NonNull EditText idNumberEditText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.nameEditText = nameEditText;
    this.idNumberEditText = idNumberEditText;
    this.submitButton = submitButton;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is not placed in any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_real_name_auth, parent, false);
    // addView is only reached when attachToParent is true, and then a null parent would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserRealNameAuthBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns any null lookup into a jump to the error path, with id left at the
    // failing ID. For a root missing id_number_et, the message names id_number_et and
    // submit_button is never searched.
    missingId: {
      id = R.id.name_et;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.id_number_et;
      EditText idNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (idNumberEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentUserRealNameAuthBinding((NestedScrollView) rootView, nameEditText, idNumberEditText, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
