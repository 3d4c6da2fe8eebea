/*
 * Mirrors each emitted function-preference state into the view model and its controller.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type

import com.dormelin.ixdarix.core.domain.model.UserTarotFunctionPreferenceState

internal class FunctionPreferenceStateCollector(
    private val model: TarotTypeViewModel,
) {
    suspend fun collect(value: UserTarotFunctionPreferenceState) {
        // Only the first emission seeds functionPreferenceState, and later ones update just the
        // previous state and the controller flags.
        if (model.functionPreferenceState.get() == null) {
            model.functionPreferenceState.set(value)
        }
        model.previousFunctionPreferenceState.set(value)

        model.controller.counterEnabled = value.counterEnabled
        model.controller.soundEffectEnabled = value.shuffleSoundEffectEnabled
    }
}
