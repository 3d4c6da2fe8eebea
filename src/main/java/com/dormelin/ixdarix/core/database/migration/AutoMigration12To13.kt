/*
 * Spec for a Room auto-migration that drops result_select_cards_number from
 * user_tarot_deck_favorites.
 */
package com.dormelin.ixdarix.core.database.migration

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(
    tableName = "user_tarot_deck_favorites",
    columnName = "result_select_cards_number",
)
class AutoMigration12To13 : AutoMigrationSpec
