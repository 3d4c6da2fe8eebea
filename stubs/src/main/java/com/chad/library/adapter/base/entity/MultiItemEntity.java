// Stand-in for BRVAH 2.9's MultiItemEntity (not served): an item that tells a multi-type adapter its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
