package com.dormelin.ixdarix.core.navigation.navigator

import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.navigation.Navigation
import com.dormelin.ixdarix.core.navigation.Navigator
import java.io.File

/**
 * 官方推荐提问界面导航
 */
abstract class OfficialRecommendAskNavigator : Navigation() {

    /**
     * 构建官方推荐提問界面的导航目标
     */
    abstract fun buildOfficialRecommendAskNavigator(
        tarotType: TarotType,
        spreadId: String,
        spreadName: String,
        tableclothId: String,
        drewCardCount: Int,
        screenshot: File,
    ): Navigator

}
