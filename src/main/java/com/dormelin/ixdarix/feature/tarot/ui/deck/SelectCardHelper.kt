/*
 * Tracks which tarot cards are picked, starting from a given selection. Two maps keyed by card
 * name hold entries: one holds the current selection, the other every rotation seen. Toggling and
 * rotating keep the two in step, and the result is compared against the starting list.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck

import com.dormelin.ixdarix.core.model.tarot.TarotCard

class SelectCardHelper(private val originSelectedCards: List<DeckSelectedCard>) {
    /**
     * The map keeps insertion order, so getSelectedCards lists cards in the order they were
     * picked.
     */
    private val selectedCardMap = mutableMapOf<String, DeckSelectedCard>()

    // Keeps the last known rotation of a card, also after it was deselected
    private val cachedCardMap = mutableMapOf<String, DeckSelectedCard>()

    init {
        originSelectedCards.forEach { selected ->
            val copied = selected.copy()
            selectedCardMap[selected.name] = copied
            cachedCardMap[selected.name] = copied
        }
    }

    fun getCardRotation(card: TarotCard): Float = cachedCardMap[card.name]?.rotation ?: 0f

    fun getSelectedCards(): List<DeckSelectedCard> = selectedCardMap.values.toList()

    fun hasCachedCard(card: TarotCard): Boolean = cachedCardMap.containsKey(card.name)

    fun isSelected(card: TarotCard): Boolean = selectedCardMap.containsKey(card.name)

    /**
     * Order counts: deselecting and reselecting A in the starting list A,B gives B,A. That reports
     * a change even though the cards and rotations are the same.
     */
    fun hasSelectionChanged(): Boolean =
        if (selectedCardMap.values.size != originSelectedCards.size) true
        else if (originSelectedCards.isEmpty()) false
        else selectedCardMap.values.toList() != originSelectedCards

    fun toggleCard(card: TarotCard, rotation: Float): String {
        val key = card.name
        if (selectedCardMap.containsKey(key)) {
            selectedCardMap.remove(key)
        } else {
            // The float remainder keeps the sign, so 450 becomes 90 and -90 stays -90. An existing
            // cached rotation is not replaced: a card cached at 30 and reselected at 200 is
            // selected at 200, yet getCardRotation still returns 30.
            val selected = DeckSelectedCard(key, rotation % 360f)
            selectedCardMap[key] = selected
            if (!cachedCardMap.containsKey(key)) {
                cachedCardMap[key] = selected
            }
        }
        return key
    }

    fun updateCardRotation(card: TarotCard, rotation: Float): String {
        val key = card.name
        val updated = DeckSelectedCard(key, rotation % 360f)
        if (selectedCardMap.containsKey(key)) {
            selectedCardMap[key] = updated
        }
        // The cache is written even for an unselected card, so getCardRotation returns this
        // rotation afterwards.
        cachedCardMap[key] = updated
        return key
    }
}
