package com.dormelin.ixdarix.core.navigation.navigator

import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.navigation.Navigation
import com.dormelin.ixdarix.core.navigation.Navigator
import java.io.File

/**
 * 随机提问界面导航
 */
abstract class RandomAskNavigator : Navigation() {

    /**
     * 构建随机提問界面的导航目标
     */
    abstract fun buildRandomAskNavigator(
        tarotType: TarotType,
        spreadId: String,
        spreadName: String,
        tableclothId: String,
        drewCardCount: Int,
        screenshot: File,
    ): Navigator

}
