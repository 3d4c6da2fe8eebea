/*
 * Moves the schema from version 4 to 5 by adding the is_need_add_card_shadow column to
 * user_tarot_deck; existing rows get 0.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class ScDatabase_AutoMigration_4_5_Impl() : Migration(4, 5) {
    public override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(sql = "ALTER TABLE `user_tarot_deck` ADD COLUMN `is_need_add_card_shadow` INTEGER NOT NULL DEFAULT 0")
    }
}
