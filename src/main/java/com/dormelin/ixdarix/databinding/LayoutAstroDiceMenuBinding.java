/*
 * Wraps a layout whose root is a ScrollView holding three LinearLayout children. Both inflate
 * overloads inflate the layout resource and hand the result to bind. bind looks up the three
 * children by id in order and throws a NullPointerException naming the first one missing.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.R;

public final class LayoutAstroDiceMenuBinding implements ViewBinding {
  public final ScrollView rootView;

  public final LinearLayout messageLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public LayoutAstroDiceMenuBinding(ScrollView rootView,
      LinearLayout messageLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static LayoutAstroDiceMenuBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  public static LayoutAstroDiceMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(2131493077, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAstroDiceMenuBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // This id comes from the R class of the imported library package, not from the app's own
      // resources.
      id = R.id.message;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = 2131297271;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131297320;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      return new LayoutAstroDiceMenuBinding((ScrollView) rootView, messageLayout, secondLayout,
          thirdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
