/*
 * Moves the database from version 13 to 14 by adding card_raster_type to user_tarot_deck. Existing
 * decks get 'RASTER_OF_AUTO'.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class ScDatabase_AutoMigration_13_14_Impl : Migration(13, 14) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `user_tarot_deck` ADD COLUMN `card_raster_type` TEXT NOT NULL DEFAULT 'RASTER_OF_AUTO'")
    }
}
