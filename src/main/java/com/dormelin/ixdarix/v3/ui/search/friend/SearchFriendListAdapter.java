/*
 * Binds each User in the friend search list to one row layout, setting the nickname as text and
 * loading the avatar URL into the row's image view.
 */
package com.dormelin.ixdarix.v3.ui.search.friend;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.databinding.AdapterSearchFriendListItemBinding;
import com.dormelin.ixdarix.v3.data.User;

/**
 * Rows of the friend search: avatar and nickname.
 */
class SearchFriendListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

  public SearchFriendListAdapter() {
    super(R.layout.adapter_search_friend_list_item);
  }

  @Override public void convert(BaseViewHolder helper, User item) {
    // Binds to the holder's existing row view, so no new views are inflated here.
    AdapterSearchFriendListItemBinding binding = AdapterSearchFriendListItemBinding.bind(helper.itemView);
    binding.nicknameTextView.setText(item.getNickname());
    // Glide.with(view) ties the load to that view's lifecycle, and loading into a recycled row
    // replaces the request an earlier user started on it.
    Glide.with(binding.avatarImageView).load(item.getAvatarUrl()).into(binding.avatarImageView);
  }
}
