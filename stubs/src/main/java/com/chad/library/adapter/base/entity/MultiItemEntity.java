// Stand-in for BRVAH 2.9 (com.chad.library.adapter.base.entity.MultiItemEntity): an item that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The view type this item is shown with; BaseMultiItemQuickAdapter maps it to a layout. */
    int getItemType();
}
