/*
 * Inflates or binds one row of the refuse reason picker, keeping its FrameLayout root, text view
 * and circular progress indicator. inflate always ends in bind, which looks up the text view and
 * then the progress indicator by id. If either is absent, a NullPointerException names the missing
 * id.
 */
package com.dormelin.ixdarix.feature.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormelin.ixdarix.feature.question.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * One refuse reason to pick, with the progress shown while the refusal is sent.
 */
public final class FeatureQuestionUiReplyRefuseItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  public FeatureQuestionUiReplyRefuseItemBinding(@NonNull FrameLayout rootView, @NonNull TextView textView, @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.textView = textView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureQuestionUiReplyRefuseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureQuestionUiReplyRefuseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the row root; when asked, it is
    // added to parent afterwards.
    View root = inflater.inflate(R.layout.feature_question_ui_reply_refuse_item, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; the single-argument inflate never takes it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureQuestionUiReplyRefuseItemBinding bind(@NonNull View rootView) {
    // Records the id currently being searched, so the exception below can name the missing view.
    int id;
    // Every break leaves this block and skips the constructor, going straight to the exception.
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FeatureQuestionUiReplyRefuseItemBinding((FrameLayout) rootView, textView, progressIndicator);
    }
    // Resolves the numeric id to its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
