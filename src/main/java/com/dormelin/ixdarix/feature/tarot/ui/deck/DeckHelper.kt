/*
 * Broadcasts deck events across the app through a singleton. Callers pass a deck's type and either
 * its skin images or its selection to the notify methods. Each method wraps these in a state
 * object and emits it from a main-thread scope. Any screen collecting the matching public flow
 * then receives it.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck

import android.net.Uri
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object DeckHelper {
    /**
     * MainScope runs each emit on the main dispatcher, and nothing here cancels it, so callers
     * need not suspend.
     */
    private val scope = MainScope()

    /**
     * Default shared flows keep no replay and no buffer. Emit waits for every current collector,
     * and an event sent while nobody collects is lost, so collectors must subscribe first.
     */
    private val deckStateEvents = MutableSharedFlow<DeckState>()
    private val deckSkinsEvents = MutableSharedFlow<DeckSkinsState>()

    val deckStateFlow: SharedFlow<DeckState> = deckStateEvents.asSharedFlow()
    val deckSkinsFlow: SharedFlow<DeckSkinsState> = deckSkinsEvents.asSharedFlow()

    fun notifyDeckSkinsChanged(
        tarotType: TarotType,
        cardBackUri: Uri?,
        tableclothUri: Uri?,
    ) {
        scope.launch {
            deckSkinsEvents.emit(
                DeckSkinsState(
                    tarotType = tarotType,
                    cardBackUri = cardBackUri,
                    tableclothUri = tableclothUri,
                ),
            )
        }
    }

    /**
     * A null selectedCardList is passed through unchanged as selectedCards.
     */
    fun notifyStateChanged(
        tarotType: TarotType,
        deckChanged: Boolean,
        isNeedShuffle: Boolean,
        selectedCardList: List<DeckSelectedCard>?,
    ) {
        scope.launch {
            deckStateEvents.emit(
                DeckState(
                    tarotType = tarotType,
                    deckChanged = deckChanged,
                    isNeedShuffle = isNeedShuffle,
                    selectedCards = selectedCardList,
                ),
            )
        }
    }

    data class DeckSkinsState(
        val tarotType: TarotType,
        val cardBackUri: Uri?,
        val tableclothUri: Uri?,
    )

    data class DeckState(
        val tarotType: TarotType,
        val deckChanged: Boolean,
        val isNeedShuffle: Boolean,
        val selectedCards: List<DeckSelectedCard>?,
    )
}
