/*
 * Room auto-migration spec that renames function to function_dto in
 * user_tarot_deck_coins_function, so existing values stay.
 */
package com.dormelin.ixdarix.core.database.migration

import androidx.room.RenameColumn
import androidx.room.migration.AutoMigrationSpec

@RenameColumn(
    tableName = "user_tarot_deck_coins_function",
    fromColumnName = "function",
    toColumnName = "function_dto",
)
internal class AutoMigration1To2 : AutoMigrationSpec
