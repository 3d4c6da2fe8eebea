package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 编辑解牌记录页面 ViewModel。
 *
 * @property content 记录内容文本状态。
 */
@HiltViewModel
class EditRecordViewModel @Inject constructor() : ViewModel() {
    /** 记录内容。 */
    val content = ObservableField("")
}
