/*
 * Schedules the unlock-state worker through the injected WorkManager; the worker then fetches and
 * stores the states.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot

import androidx.work.WorkManager
import com.dormelin.ixdarix.core.domain.work.TarotFunctionUnlockStateWorker

class SyncTarotFunctionUnlockStatesUseCase(
    private val workManager: WorkManager,
) {

    fun sync() {
        TarotFunctionUnlockStateWorker.enqueue(workManager)
    }
}
