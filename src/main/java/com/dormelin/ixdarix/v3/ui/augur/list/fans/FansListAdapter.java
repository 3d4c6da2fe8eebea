/*
 * Binds each User row of the fans list: the base class inflates the given row layout, and convert
 * attaches that layout's binding to the recycled item view and sets the nickname text.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.fans;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.databinding.AdapterFansListItemBinding;
import com.dormelin.ixdarix.v3.data.User;

/**
 * Rows of the fans list: each follower's nickname.
 */
class FansListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

  public FansListAdapter() {
    super(R.layout.adapter_fans_list_item);
  }

  @Override
  public void convert(BaseViewHolder helper, User item) {
    AdapterFansListItemBinding.bind(helper.itemView).nicknameText.setText(item.getNickname());
  }
}
