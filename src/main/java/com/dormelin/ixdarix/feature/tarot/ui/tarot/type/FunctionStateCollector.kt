/*
 * Sets the controller's long-press rotation flag from the unlock field that matches this
 * collector's deck type.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type

import com.dormelin.ixdarix.core.domain.model.UserTarotFunctionState
import com.dormelin.ixdarix.core.model.tarot.TarotType

internal class FunctionStateCollector(
    private val type: TarotType,
    private val model: TarotTypeViewModel,
) {
    suspend fun collect(value: UserTarotFunctionState) {
        // The when covers every TarotType, so adding a new type requires adding a branch here.
        model.controller.longPressRotateCardWithoutSpreadEnabled = when (type) {
            TarotType.TAROT -> value.tarotDcFunctionUnlocked
            TarotType.LENORMAND -> value.lenormandDcFunctionUnlocked
            TarotType.ORACLE -> value.oracleDcFunctionUnlocked
        }
    }
}
