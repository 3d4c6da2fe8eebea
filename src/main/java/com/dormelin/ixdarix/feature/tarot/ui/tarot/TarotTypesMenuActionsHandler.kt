package com.dormelin.ixdarix.feature.tarot.ui.tarot

import android.view.View

/**
 * 塔罗牌型页面菜单动作处理接口。
 */
internal interface TarotTypesMenuActionsHandler {
    /** 处理菜单关闭点击事件。 */
    fun onMenuCloseClick(view: View)

    /** 处理分享点击事件。 */
    fun onShareClick(view: View)

    /** 处理收藏点击事件。 */
    fun onFavoriteClick(view: View)

    /** 处理好评点击事件。 */
    fun onRateClick(view: View)

    /** 处理意见反馈点击事件。 */
    fun onFeedbackClick(view: View)

    /** 处理关于点击事件。 */
    fun onAboutClick(view: View)

    /** 处理帮助点击事件。 */
    fun onHelpClick(view: View)

    /** 处理通知点击事件。 */
    fun onNotificationClick(view: View)

    /** 处理账户点击事件。 */
    fun onAccountClick(view: View)

    /** 处理菜单设置点击事件。 */
    fun onSettingsMenuClick(view: View)

    /** 处理退出登录点击事件。 */
    fun onLogoutClick(view: View)
}
