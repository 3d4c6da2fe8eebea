/*
 * Gives typed access to the adapter_fans_list_item row. inflate builds it without a parent, and
 * bind casts the root to LinearLayout and finds the nickname text.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dormelin.ixdarix.R;

public final class AdapterFansListItemBinding implements ViewBinding {
  public LinearLayout rootView;
  public TextView nicknameText;

  public static AdapterFansListItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.adapter_fans_list_item, null, false));
  }

  public static AdapterFansListItemBinding bind(View view) {
    AdapterFansListItemBinding binding = new AdapterFansListItemBinding();
    binding.rootView = (LinearLayout) view;
    // This lookup is unchecked: without a nickname_text view the field stays null.
    binding.nicknameText = view.findViewById(R.id.nickname_text);
    return binding;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
