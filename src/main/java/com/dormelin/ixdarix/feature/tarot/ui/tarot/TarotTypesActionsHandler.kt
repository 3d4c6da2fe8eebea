package com.dormelin.ixdarix.feature.tarot.ui.tarot

import android.view.View

/**
 * 塔罗牌型页面动作处理接口。
 */
internal interface TarotTypesActionsHandler {
    /** 处理开始抽牌点击事件。 */
    fun onSpreadClick(view: View)

    /**
     * Handles the shuffle click event; like every handler here, it receives the clicked view.
     */
    fun onShuffleClick(view: View)

    /** 处理历史点击事件。 */
    fun onHistoryClick(view: View)

    /** 处理菜单点击事件。 */
    fun onMenuClick(view: View)

    /** 处理金币点击事件。 */
    fun onCoinsClick(view: View)

    /** 处理设置点击事件。 */
    fun onSettingsClick(view: View)

    /** 处理导航点击事件。 */
    fun onGuideClick(view: View)

    /** 处理解牌记录点击事件。 */
    fun onRecordClick(view: View)
}
