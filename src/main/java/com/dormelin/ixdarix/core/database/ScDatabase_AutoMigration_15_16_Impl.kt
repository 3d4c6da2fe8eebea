/*
 * Moves the database from version 15 to 16 by adding flip_coins_number to
 * user_tarot_deck_coins_function, with existing rows set to 1. The spec's onPostMigrate hook runs
 * after the column exists.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dormelin.ixdarix.core.database.migration.AutoMigration15To16

class ScDatabase_AutoMigration_15_16_Impl : Migration(15, 16) {

    val autoMigrationSpec: AutoMigrationSpec = AutoMigration15To16()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `user_tarot_deck_coins_function` ADD COLUMN `flip_coins_number` INTEGER NOT NULL DEFAULT 1")
        autoMigrationSpec.onPostMigrate(connection)
    }
}
