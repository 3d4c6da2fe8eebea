/*
 * Moves the schema from version 9 to 10 by adding two user_tarot_preferences columns:
 * oracle_default_deck_id starts NULL, and oracle_is_first_use starts true, which SQLite stores as
 * 1.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class ScDatabase_AutoMigration_9_10_Impl() : Migration(9, 10) {
    public override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(sql = "ALTER TABLE `user_tarot_preferences` ADD COLUMN `oracle_default_deck_id` TEXT DEFAULT null")
        connection.execSQL(sql = "ALTER TABLE `user_tarot_preferences` ADD COLUMN `oracle_is_first_use` INTEGER NOT NULL DEFAULT true")
    }
}
