/*
 * Inflates or binds one refusal reason row, keeping its FrameLayout root, inner container and the
 * detail and reason text views. inflate always ends in bind, which finds the container, then the
 * detail view, then the reason view. It returns a binding only when all three exist, and otherwise
 * throws a NullPointerException naming the first id it failed to find.
 */
package com.dormelin.ixdarix.feature.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormelin.ixdarix.feature.question.R;

/**
 * One reason a question was refused and how many times it was given.
 */
public final class FeatureQuestionUiReplyRefuseReasonItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView reasonView;

  public FeatureQuestionUiReplyRefuseReasonItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView detailView, @NonNull TextView reasonView) {
    this.rootView = rootView;
    this.container = container;
    this.detailView = detailView;
    this.reasonView = reasonView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureQuestionUiReplyRefuseReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureQuestionUiReplyRefuseReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the row itself is returned; attaching, if requested, is done
    // by addView afterwards.
    View root = inflater.inflate(R.layout.feature_question_ui_reply_refuse_reason_item, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; the one-argument inflate passes null and false and so
      // skips this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureQuestionUiReplyRefuseReasonItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it still holds the id that came back null.
    int id;
    // Breaking out of this block is the failure path; the normal path returns from inside it.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.reason_view;
      TextView reasonView = ViewBindings.findChildViewById(rootView, id);
      if (reasonView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FeatureQuestionUiReplyRefuseReasonItemBinding((FrameLayout) rootView, container, detailView, reasonView);
    }
    // Converts the id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
