/*
 * Callback receiving the TarotFunction that has been unlocked.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.introduction

import com.dormelin.ixdarix.core.model.tarot.TarotFunction

interface OnFunctionUnlockedListener {
    fun onFunctionUnlocked(tarotFunction: TarotFunction)
}
