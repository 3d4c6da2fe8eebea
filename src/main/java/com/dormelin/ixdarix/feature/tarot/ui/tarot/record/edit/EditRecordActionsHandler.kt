/*
 * Click callbacks bound from the edit-record layout; EditRecordFragment supplies the
 * implementation.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit

import android.view.View

/**
 * 编辑解牌记录页面动作处理接口。
 */
internal interface EditRecordActionsHandler {
    fun onBackClick(view: View)

    fun onSaveClick(view: View)

    fun onOpenNoteClick(view: View)
}
