/*
 * Room auto-migration spec that drops current_position from user_tarot_deck_favorites, losing its
 * stored values.
 */
package com.dormelin.ixdarix.core.database.migration

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(
    tableName = "user_tarot_deck_favorites",
    columnName = "current_position",
)
internal class AutoMigration3To4 : AutoMigrationSpec
