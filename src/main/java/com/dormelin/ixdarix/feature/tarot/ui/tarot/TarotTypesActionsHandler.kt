package com.dormelin.ixdarix.feature.tarot.ui.tarot

import android.view.View

/**
 * 塔罗牌型页面动作处理接口。
 */
interface TarotTypesActionsHandler {
    /** 处理牌组列表点击事件。 */
    fun onDeckListClick(v: View)

    /** 处理帮助点击事件。 */
    fun onHelpClick(v: View)

    /**
     * Handles the fan/pile style toggle; like every handler here, it receives the clicked view.
     */
    fun onToggleOperationStyleClick(v: View)

    /** 处理返回点击事件。 */
    fun onBackClick(v: View)

    /** 处理缩小点击事件。 */
    fun onZoomOutClick(v: View)

    /** 处理放大点击事件。 */
    fun onZoomInClick(v: View)

    /** 处理菜单点击事件。 */
    fun onMenuClick(v: View)

    /** 处理提问（牌阵）点击事件。 */
    fun onQuestionClick(v: View)
}
