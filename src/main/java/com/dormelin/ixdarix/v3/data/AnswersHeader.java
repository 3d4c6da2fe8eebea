/*
 * Data-less list item whose multi-type adapter item type is always 3.
 */
package com.dormelin.ixdarix.v3.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AnswersHeader implements MultiItemEntity {
  @Override
  public int getItemType() {
    return 3;
  }
}
