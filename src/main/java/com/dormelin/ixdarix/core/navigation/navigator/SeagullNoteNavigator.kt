package com.dormelin.ixdarix.core.navigation.navigator

import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.navigation.Navigation
import com.dormelin.ixdarix.core.navigation.Navigator

/**
 * 海鸥留言界面导航
 */
abstract class SeagullNoteNavigator : Navigation() {

    /**
     * 构建海鸥留言界面的导航目标
     */
    abstract fun buildSeagullNoteNavigator(
        tarotType: TarotType,
    ): Navigator
}
