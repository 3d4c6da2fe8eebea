/*
 * Moves the schema from version 8 to 9 by creating the empty user_tarot_deck_experimental_function
 * table keyed by text id; IF NOT EXISTS avoids failure if it already exists.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class ScDatabase_AutoMigration_8_9_Impl() : Migration(8, 9) {
    public override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(sql = "CREATE TABLE IF NOT EXISTS `user_tarot_deck_experimental_function` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `resource_uri` TEXT NOT NULL, `scale` REAL NOT NULL, `is_valid` INTEGER NOT NULL, `is_loop` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
