/*
 * Wraps any data object with an int view type for the multi-type astrolabe list; the adapter binds
 * type 1 as a person row.
 */
package com.dormelin.ixdarix.v3.ui.astrolabe;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class AstrolabePersonInfoListItem implements MultiItemEntity {

    /**
     * Source-only marker with no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public @Type int itemType;
    public Object data;

    public AstrolabePersonInfoListItem(@Type int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
