package com.dormelin.ixdarix.core.navigation.navigator

import com.dormelin.ixdarix.core.navigation.Navigation

/**
 * 消息界面导航
 */
abstract class MessageNavigator : Navigation()
