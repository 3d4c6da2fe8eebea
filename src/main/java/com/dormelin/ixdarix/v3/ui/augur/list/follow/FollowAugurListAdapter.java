/*
 * Binds each Augur row of the follow list: the base class inflates the given row layout, and
 * convert attaches that layout's binding to the recycled item view and sets the augur's nickname.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.follow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.databinding.AdapterFollowAugurListItemBinding;
import com.dormelin.ixdarix.v3.data.Augur;

/**
 * Rows of the follow list: each followed augur's nickname.
 */
class FollowAugurListAdapter extends BaseQuickAdapter<Augur, BaseViewHolder> {

  public FollowAugurListAdapter() {
    super(R.layout.adapter_follow_augur_list_item);
  }

  @Override
  public void convert(BaseViewHolder helper, Augur item) {
    AdapterFollowAugurListItemBinding.bind(helper.itemView).nicknameText.setText(item.getNickname());
  }
}
