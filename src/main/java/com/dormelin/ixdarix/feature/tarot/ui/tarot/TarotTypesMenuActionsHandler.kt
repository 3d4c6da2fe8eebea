package com.dormelin.ixdarix.feature.tarot.ui.tarot

import android.view.View

/**
 * 塔罗牌型页面菜单动作处理接口。
 */
interface TarotTypesMenuActionsHandler {
    /** 处理牌组列表菜单点击事件。 */
    fun onDeckListMenuClick(v: View)

    /** 处理提问（牌阵）菜单点击事件。 */
    fun onQuestionMenuClick(v: View)

    /** 处理铜钱菜单点击事件。 */
    fun onCopperCashMenuClick(v: View)

    /** 处理随机提问菜单点击事件。 */
    fun onRandomMenuClick(v: View)

    /** 处理皮肤菜单点击事件。 */
    fun onSkinMenuClick(v: View)

    /** 处理牌阵详情菜单点击事件。 */
    fun onSpreadDetailsMenuClick(v: View)

    /** 处理决策币菜单点击事件。 */
    fun onDecisionCoinMenuClick(v: View)

    /** 处理保存解牌记录菜单点击事件。 */
    fun onSaveRecordMenuClick(v: View)

    /** 处理官方推荐提问菜单点击事件。 */
    fun onOfficialRecommendMenuClick(v: View)

    /** 处理指定提问菜单点击事件。 */
    fun onSpecifiedAskMenuClick(v: View)

    /** 处理关注提问菜单点击事件。 */
    fun onFollowingAskMenuClick(v: View)
}
