/*
 * Broadcasts spread selections across the app: notifySelectSpread launches a coroutine on a
 * main-thread scope, which emits a SelectedSpread into a shared flow that collectors read through
 * selectionFlow.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread

import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails
import com.dormelin.ixdarix.core.model.tarot.TarotThemeCard
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal object SelectSpreadHelper {

    private val scope = MainScope()
    /**
     * This flow has no replay and no buffer, so a selection emitted while nothing is collecting is
     * lost, and emit suspends until every current collector has received it.
     */
    private val selectionEvents = MutableSharedFlow<SelectedSpread>()

    fun notifySelectSpread(
        tarotType: TarotType,
        spread: TarotSpreadDetails,
        card: TarotThemeCard? = null,
    ): Job {
        // The launched Job is returned so a caller can join it and wait until collectors have
        // taken the event.
        return scope.launch {
            selectionEvents.emit(
                SelectedSpread(
                    tarotType = tarotType,
                    spread = spread,
                    themeCard = card,
                )
            )
        }
    }

    val selectionFlow: SharedFlow<SelectedSpread> = selectionEvents
}
