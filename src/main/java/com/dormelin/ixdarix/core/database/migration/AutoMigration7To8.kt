/*
 * Room auto-migration spec that drops function_major_arcana from user_tarot_deck_coins_function,
 * discarding whatever it held.
 */
package com.dormelin.ixdarix.core.database.migration

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(
    tableName = "user_tarot_deck_coins_function",
    columnName = "function_major_arcana",
)
internal class AutoMigration7To8 : AutoMigrationSpec
