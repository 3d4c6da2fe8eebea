/*
 * Records whether a tarot function is unlocked by writing the flag to user tarot preferences.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot.preferences

import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateTarotFunctionUnlockStateUseCase(
    private val userTarotPreferences: UserTarotPreferences,
) {

    /**
     * The write runs on the IO dispatcher, so the caller's dispatcher is not blocked while
     * preferences are stored.
     */
    suspend fun updateUnlockState(function: TarotFunction, enabled: Boolean) = withContext(Dispatchers.IO) {
        userTarotPreferences.setFunctionUnlocked(function, enabled)
    }
}
