/*
 * Process-wide channel for application results. The shared flow has no replay, so only collectors
 * already subscribed receive an emitted state.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object DivinerApplyStateManager {

    private val stateEvents = MutableSharedFlow<DivinerApplyState>()

    val stateFlow = stateEvents.asSharedFlow()

    suspend fun emitState(state: DivinerApplyState) {
        stateEvents.emit(state)
    }
}
