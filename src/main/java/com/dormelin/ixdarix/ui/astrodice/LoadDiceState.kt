/*
 * Returns the dice state flow's first emission; first() throws if the flow completes empty.
 */
package com.dormelin.ixdarix.ui.astrodice

import com.dormelin.ixdarix.ui.astrodice.model.DiceState
import kotlinx.coroutines.flow.first

internal suspend fun AstroDiceActivity.loadDiceState(): DiceState {
    return getViewModelOf(this)
        .getDiceStateFlow()
        .first()
}
