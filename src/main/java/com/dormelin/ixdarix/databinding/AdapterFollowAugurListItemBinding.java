/*
 * Wraps the adapter_follow_augur_list_item row. inflate creates it with no parent, and bind casts
 * the root to ConstraintLayout and fetches the nickname TextView by id.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dormelin.ixdarix.R;

public final class AdapterFollowAugurListItemBinding implements ViewBinding {
  public ConstraintLayout rootView;
  public TextView nicknameText;

  public static AdapterFollowAugurListItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.adapter_follow_augur_list_item, null, false));
  }

  public static AdapterFollowAugurListItemBinding bind(View view) {
    AdapterFollowAugurListItemBinding binding = new AdapterFollowAugurListItemBinding();
    // A root of another type throws ClassCastException here, while a missing nickname_text only
    // leaves the field null.
    binding.rootView = (ConstraintLayout) view;
    binding.nicknameText = view.findViewById(R.id.nickname_text);
    return binding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
