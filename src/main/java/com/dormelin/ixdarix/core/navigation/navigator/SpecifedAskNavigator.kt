package com.dormelin.ixdarix.core.navigation.navigator

import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.model.user.Diviner
import com.dormelin.ixdarix.core.navigation.Navigation
import com.dormelin.ixdarix.core.navigation.Navigator
import java.io.File

/**
 * 指定提问界面导航
 */
abstract class SpecifedAskNavigator : Navigation() {

    /**
     * 构建指定提問界面的导航目标
     */
    abstract fun buildSpecifedAskNavigator(
        tarotType: TarotType,
        currentDiviner: Diviner,
        spreadId: String,
        spreadName: String,
        tableclothId: String,
        drewCardCount: Int,
        screenshot: File,
    ): Navigator

}
