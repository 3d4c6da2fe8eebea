/*
 * Watches the current user's stored preferences row and hands each value that reaches collect to
 * SaveEntityCollector.
 */
package com.dormelin.ixdarix.core.domain.preferences

import kotlinx.coroutines.flow.q
import kotlinx.coroutines.flow.v

internal suspend fun collectEntityChanges(preferences: UserTarotPreferences) {
    preferences.userDao.observeUserTarotPreferences(preferences.userId)
        .q()
        .v()
        .collect(SaveEntityCollector(preferences))
}
