/*
 * Inflates or binds the refuse screen layout and keeps its root, toolbar, empty view and recycler
 * view as final fields. Both inflate overloads end in bind. bind looks each view up by id in a
 * fixed order and builds the binding only when all three are found. The first missing id stops the
 * lookup and names the view in a NullPointerException.
 */
package com.dormelin.ixdarix.feature.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.feature.question.R;

/**
 * Typed references for the refuse screen: toolbar, the empty/loading view and the reason list.
 */
public final class FeatureQuestionUiReplyRefuseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public FeatureQuestionUiReplyRefuseBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureQuestionUiReplyRefuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureQuestionUiReplyRefuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand below, so parent still supplies layout params
    // and the call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.feature_question_ui_reply_refuse, parent, false);
    if (attachToParent) {
      // Reached only with a parent; the one-argument overload passes null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureQuestionUiReplyRefuseBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was absent.
    int id;
    // Labelled block: any break skips the constructor and falls through to the exception below.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another view type fails here with
      // ClassCastException.
      return new FeatureQuestionUiReplyRefuseBinding((LinearLayout) rootView, toolbar, emptyView, recyclerView);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
