package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards
import kotlinx.serialization.Serializable

/**
 * A deck the user asked to use: its list entry ([cards], with the unlock state) and its loaded
 * details ([extras]). Serializable, so it rides in prompt tags through the use steps.
 */
@Serializable
data class DeckForUse(
    val deckId: String,
    val extras: TarotDeckWithExtras,
    val cards: TarotDeckWithoutCards,
)

/**
 * Only a deck whose details loaded can be used; the details Async must hold a
 * [TarotDeckWithExtras].
 */
internal fun DeckUiState.toDeckForUse(): DeckForUse = DeckForUse(
    deckId = deckId,
    extras = checkNotNull(details() as? TarotDeckWithExtras) { "deck $deckId details not loaded" },
    cards = deck,
)
