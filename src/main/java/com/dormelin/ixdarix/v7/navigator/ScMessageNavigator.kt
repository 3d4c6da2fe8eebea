/*
 * Points the core message navigator at MessageActivity as an application-wide singleton,
 * overriding only the target activity class.
 */
package com.dormelin.ixdarix.v7.navigator

import com.dormelin.ixdarix.core.navigation.navigator.MessageNavigator
import com.dormelin.ixdarix.v3.ui.message.MessageActivity
import javax.inject.Singleton
import javax.inject.Inject

@Singleton
internal class ScMessageNavigator @Inject constructor() : MessageNavigator() {
    override val targetActivityClass: Class<*> = MessageActivity::class.java
}
