package com.dormelin.ixdarix.core.domain.preferences

internal suspend fun removeLegacyCoinCards(preferences: UserTarotPreferences) {
    val legacyTarotIds = arrayOf("5736", "5737", "5738", "5739")
    val deckCards = preferences.userDao.getUserTarotDeckCards(deckId = "69")
    // Only rows whose id matches one of the four listed ids are passed on; other returned rows are
    // dropped.
    val userTarotCards = deckCards.filter { it.id in legacyTarotIds }
    // With no matching rows, the delete call is skipped entirely.
    if (userTarotCards.isEmpty()) {
        return
    }
    preferences.userDao.deleteUserTarotDeckCards(userTarotCards)
}
