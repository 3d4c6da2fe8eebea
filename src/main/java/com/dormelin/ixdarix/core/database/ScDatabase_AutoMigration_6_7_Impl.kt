/*
 * Moves the schema from version 6 to 7. It drops the skin, tarot_deck and tarot_card tables with
 * their data, adds using_dice_skin_id to user_skin_preferences, then runs the AutoMigration6To7
 * hook.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.dormelin.ixdarix.core.database.migration.AutoMigration6To7

internal class ScDatabase_AutoMigration_6_7_Impl() : Migration(6, 7) {
    private val autoMigrationSpec: AutoMigrationSpec = AutoMigration6To7()

    public override fun migrate(connection: SQLiteConnection) {
        // There is no IF EXISTS, so each of these three tables must be present at version 6 or the
        // migration throws.
        connection.execSQL(sql = "DROP TABLE `skin`")
        connection.execSQL(sql = "DROP TABLE `tarot_deck`")
        connection.execSQL(sql = "DROP TABLE `tarot_card`")
        connection.execSQL(sql = "ALTER TABLE `user_skin_preferences` ADD COLUMN `using_dice_skin_id` TEXT NOT NULL DEFAULT '17'")
        autoMigrationSpec.onPostMigrate(connection = connection)
    }
}
