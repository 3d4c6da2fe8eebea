/*
 * Moves the schema from version 5 to 6 by adding is_card_shadow_already_added to user_tarot_deck,
 * with every existing row set to 0.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class ScDatabase_AutoMigration_5_6_Impl() : Migration(5, 6) {
    public override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(sql = "ALTER TABLE `user_tarot_deck` ADD COLUMN `is_card_shadow_already_added` INTEGER NOT NULL DEFAULT 0")
    }
}
