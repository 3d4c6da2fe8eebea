/*
 * Moves the database from version 2 to 3 by adding lenormand_akashic_eye_rana_cards_enabled to
 * user_tarot_preferences. Existing rows get the value 1.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class ScDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `user_tarot_preferences` ADD COLUMN `lenormand_akashic_eye_rana_cards_enabled` INTEGER NOT NULL DEFAULT 1")
    }
}
