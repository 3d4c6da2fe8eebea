/*
 * Relays every value from the preferences row flow, null included, unchanged into the shared
 * mutable entity flow held by UserTarotPreferences.
 */
package com.dormelin.ixdarix.core.domain.preferences

import com.dormelin.ixdarix.core.database.entities.UserTarotPreferencesEntity

import kotlinx.coroutines.flow.FlowCollector

internal class SaveEntityCollector(
    private val preferences: UserTarotPreferences,
) : FlowCollector<UserTarotPreferencesEntity?> {
    override suspend fun emit(value: UserTarotPreferencesEntity?) {
        preferences.mutableEntityFlow.emit(value)
    }
}
