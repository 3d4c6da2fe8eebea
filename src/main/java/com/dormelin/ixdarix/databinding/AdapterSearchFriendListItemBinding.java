/*
 * Binds the adapter_search_friend_list_item row to final fields. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the avatar and then the nickname under it, and
 * throws NullPointerException naming the first one missing, so a binding from bind always has both
 * views.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.R;

/**
 * Typed handles to adapter_search_friend_list_item: a LinearLayout row with the avatar and the nickname,
 * both required.
 */
public final class AdapterSearchFriendListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView nicknameTextView;

  public AdapterSearchFriendListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImageView, @NonNull TextView nicknameTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.nicknameTextView = nicknameTextView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchFriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchFriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params only. The row is added by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_search_friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchFriendListItemBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress, so on a break the error reports that view's resource name.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new AdapterSearchFriendListItemBinding((LinearLayout) rootView, avatarImageView, nicknameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
