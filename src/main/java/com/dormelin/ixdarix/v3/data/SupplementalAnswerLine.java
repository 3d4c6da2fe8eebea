/*
 * Stateless list entry whose only behavior is reporting multi-item view type 6.
 */
package com.dormelin.ixdarix.v3.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SupplementalAnswerLine implements MultiItemEntity {

    public int getItemType() {
        return 6;
    }
}
