/*
 * Saves a deck's coin face files and then updates the deck's coin flags. Each non-empty file list
 * goes to deckPreferences, and the entities it returns are upserted through userDao; an empty list
 * skips both calls. The stored deck is then read once and upserted with the two flags from
 * deckCoinsDetails.
 */
package com.dormelin.ixdarix.core.domain.preferences

import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDownloadFile
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails

import kotlinx.coroutines.flow.firstOrNull

internal suspend fun saveDeckCoinsEntity(
    preferences: UserTarotPreferences,
    deckId: String,
    decisionCoinFiles: List<TarotDownloadFile.DecisionCoinFace>,
    copperCashFiles: List<TarotDownloadFile.CopperCashFace>,
    deckCoinsDetails: TarotDeckCoinsDetails,
) {
    if (decisionCoinFiles.isNotEmpty()) {
        val savedEntities = preferences.deckPreferences.saveDecisionCoinFaceFiles(deckId, decisionCoinFiles)
        preferences.userDao.upsertUserTarotDeckDecisionCoins(savedEntities)
    }
    if (copperCashFiles.isNotEmpty()) {
        val updatedEntities = preferences.deckPreferences.saveCopperCashFaceFiles(deckId, copperCashFiles)
        preferences.userDao.upsertUserTarotDeckCopperCash(updatedEntities)
    }
    // Takes one value from the stored deck; when the deck is not stored, the deck flags are not
    // updated.
    val entity = preferences.getDeckPreferences(deckId).firstOrNull() ?: return
    // Only the two coin flags are replaced; every other field keeps the stored deck's value.
    val deckEntity = entity.deck.copy(
        hasDecisionCoin = deckCoinsDetails.hasDecisionCoin,
        hasCopperCash = deckCoinsDetails.hasCopperCash,
    )
    preferences.userDao.upsertUserTarotDeck(deckEntity)
}
