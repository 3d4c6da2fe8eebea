/*
 * Receives a tarot function's unlock, with the payment method used, and unlock requests.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.unlock

import com.dormelin.ixdarix.core.model.tarot.TarotFunction

interface OnFunctionUnlockListener {
    fun onFunctionUnlocked(tarotFunction: TarotFunction, paymentMethod: String)
    fun onUnlockRequested(tarotFunction: TarotFunction)
}
