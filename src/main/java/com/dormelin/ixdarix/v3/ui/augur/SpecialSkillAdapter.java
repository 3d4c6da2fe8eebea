/*
 * Fills each item_special_skill row with one skill string, set as the text of a single view given
 * by a numeric id; the constructor's list becomes the adapter's data.
 */
package com.dormelin.ixdarix.v3.ui.augur;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;

import java.util.List;

public class SpecialSkillAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SpecialSkillAdapter(List<String> data) {
        super(R.layout.item_special_skill, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(2131296890, item);
    }
}
