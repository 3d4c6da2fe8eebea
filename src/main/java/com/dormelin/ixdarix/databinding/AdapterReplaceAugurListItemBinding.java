/*
 * Gives typed access to adapter_replace_augur_list_item. inflate produces a row with no parent,
 * and bind casts its root to ConstraintLayout and finds the nickname TextView.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dormelin.ixdarix.R;

public final class AdapterReplaceAugurListItemBinding implements ViewBinding {
  public ConstraintLayout rootView;
  public TextView nicknameText;

  public static AdapterReplaceAugurListItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.adapter_replace_augur_list_item, null, false));
  }

  public static AdapterReplaceAugurListItemBinding bind(View view) {
    AdapterReplaceAugurListItemBinding binding = new AdapterReplaceAugurListItemBinding();
    binding.rootView = (ConstraintLayout) view;
    // findViewById is not checked, so an absent nickname_text leaves nicknameText null instead of
    // failing during bind.
    binding.nicknameText = view.findViewById(R.id.nickname_text);
    return binding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
