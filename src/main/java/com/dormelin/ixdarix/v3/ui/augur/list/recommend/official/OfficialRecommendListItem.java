/*
 * Wraps one row of a multi-type list: getItemType tells the adapter which layout to use, and
 * callers cast getData back to the type that matches that item type. Both values are fixed at
 * construction.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.recommend.official;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the official recommend list: a group banner (data is the drawable id) or an augur
 * (data is the Augur); the item type picks the row layout.
 */
public class OfficialRecommendListItem implements MultiItemEntity {
    private final int itemType;
    private final Object data;

    public OfficialRecommendListItem(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
