package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit

/**
 * 编辑解牌记录页面回调，由编辑解牌记录页面的宿主实现。
 */
interface OnEditRecordCallback {
    /**
     * 记录内容保存后回调。
     *
     * @param content 最新的记录内容文本。
     */
    fun onRecordContentSaved(content: String)
}
