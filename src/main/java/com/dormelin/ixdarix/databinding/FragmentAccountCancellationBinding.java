/*
 * Builds the binding by inflating fragment_account_cancellation detached from any parent,
 * optionally adding it, and then resolving each required child by ID in bind. A missing view
 * aborts with a NullPointerException naming that ID.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.R;

/**
 * Typed handles to fragment_account_cancellation: a ScrollView root with the state text and the button
 * that applies or withdraws, both required.
 */
public final class FragmentAccountCancellationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView stateTextView;

  @NonNull
  public final Button actionButton;

  public FragmentAccountCancellationBinding(@NonNull ScrollView rootView, @NonNull TextView stateTextView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.stateTextView = stateTextView;
    this.actionButton = actionButton;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so inflate returns the layout's own root; when the caller asks
    // to attach, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_account_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCancellationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID it searched for, so the message
    // names the first missing view. For example, if state_tv exists but action_button does not,
    // the error names action_button.
    missingId: {
      id = R.id.state_tv;
      TextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView.
      return new FragmentAccountCancellationBinding((ScrollView) rootView, stateTextView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
