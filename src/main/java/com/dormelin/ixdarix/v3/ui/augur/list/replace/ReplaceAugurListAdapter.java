/*
 * Binds each Augur row of the replace list: the base class inflates the given row layout, and
 * convert attaches that layout's binding to the recycled item view and sets the augur's nickname.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.replace;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.databinding.AdapterReplaceAugurListItemBinding;
import com.dormelin.ixdarix.v3.data.Augur;

/**
 * Rows of the replace list: each augur's nickname.
 */
class ReplaceAugurListAdapter extends BaseQuickAdapter<Augur, BaseViewHolder> {

  public ReplaceAugurListAdapter() {
    super(R.layout.adapter_replace_augur_list_item);
  }

  @Override
  public void convert(BaseViewHolder helper, Augur item) {
    AdapterReplaceAugurListItemBinding.bind(helper.itemView).nicknameText.setText(item.getNickname());
  }
}
