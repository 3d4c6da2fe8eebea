/*
 * Collects the dice state flow, passing each emitted state to resumeDiceState.
 */
package com.dormelin.ixdarix.ui.astrodice

internal suspend fun AstroDiceActivity.collectDiceState() {
    getViewModelOf(this).getDiceStateFlow()
        .collect(::resumeDiceState)
}
