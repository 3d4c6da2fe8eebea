/*
 * Gives typed access to the activity_replace_augur_list layout: inflate builds a view tree with no
 * parent, and bind casts its root to LinearLayout and looks up the toolbar and recycler view by
 * id.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dormelin.ixdarix.R;

public final class ActivityReplaceAugurListBinding implements ViewBinding {
  public LinearLayout rootView;
  public Toolbar toolbar;
  public RecyclerView recyclerView;

  public static ActivityReplaceAugurListBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_replace_augur_list, null, false));
  }

  public static ActivityReplaceAugurListBinding bind(View view) {
    ActivityReplaceAugurListBinding binding = new ActivityReplaceAugurListBinding();
    // None of the lookups is checked, so a missing id leaves its field null. A root of any other
    // type throws ClassCastException.
    binding.rootView = (LinearLayout) view;
    binding.toolbar = view.findViewById(R.id.toolbar);
    binding.recyclerView = view.findViewById(R.id.recycler_view);
    return binding;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
