package com.dormelin.ixdarix.core.navigation.navigator

import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.navigation.Navigation
import com.dormelin.ixdarix.core.navigation.Navigator
import java.io.File

/**
 * 关注提问界面导航
 */
abstract class FollowingAskNavigator : Navigation() {

    /**
     * 构建關注提問界面的导航目标
     */
    abstract fun buildFollowingAskNavigator(
        tarotType: TarotType,
        spreadId: String,
        spreadName: String,
        tableclothId: String,
        drewCardCount: Int,
        screenshot: File,
    ): Navigator

}
