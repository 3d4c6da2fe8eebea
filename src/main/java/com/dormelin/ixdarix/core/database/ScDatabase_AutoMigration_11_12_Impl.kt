/*
 * Moves the database from version 11 to 12. It adds has_copper_cash (0 for existing decks) and a
 * nullable copper_cash_back to user_tarot_deck, then creates an empty user_tarot_copper_cash table
 * keyed by id and deck_id.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class ScDatabase_AutoMigration_11_12_Impl : Migration(11, 12) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `user_tarot_deck` ADD COLUMN `has_copper_cash` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL(
            "ALTER TABLE `user_tarot_deck` ADD COLUMN `copper_cash_back` TEXT DEFAULT NULL")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `user_tarot_copper_cash` (`id` TEXT NOT NULL, `deck_id` TEXT NOT NULL, `name` TEXT NOT NULL, `face_uri` TEXT, PRIMARY KEY(`id`, `deck_id`))")
    }
}
