/*
 * Moves the database from version 12 to 13. It adds raster_face_uri to user_tarot_card, then
 * rebuilds user_tarot_deck with the version 13 columns and defaults. Existing rows are copied
 * across before the tables are swapped. The spec's hook runs last.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dormelin.ixdarix.core.database.migration.AutoMigration12To13

class ScDatabase_AutoMigration_12_13_Impl : Migration(12, 13) {

    val autoMigrationSpec: AutoMigrationSpec = AutoMigration12To13()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `user_tarot_card` ADD COLUMN `raster_face_uri` TEXT DEFAULT null")
        connection.execSQL(
            "ALTER TABLE `user_tarot_deck` ADD COLUMN `has_raster` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_user_tarot_deck` (`id` TEXT NOT NULL, `chinese_name` TEXT NOT NULL, `card_back_uri` TEXT, `allow_ask_question` INTEGER NOT NULL, `is_need_add_card_shadow` INTEGER NOT NULL DEFAULT 0, `is_card_shadow_already_added` INTEGER NOT NULL DEFAULT 0, `has_decision_coin` INTEGER NOT NULL DEFAULT 0, `has_copper_cash` INTEGER NOT NULL DEFAULT 0, `has_raster` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        // has_raster is left out of this copy, so every existing deck gets the default 0 in the
        // rebuilt table. The INSERT and SELECT column lists must stay in the same order.
        connection.execSQL(
            "INSERT INTO `_new_user_tarot_deck` (`id`,`chinese_name`,`card_back_uri`,`allow_ask_question`,`is_need_add_card_shadow`,`is_card_shadow_already_added`,`has_decision_coin`,`has_copper_cash`) SELECT `id`,`chinese_name`,`card_back_uri`,`allow_ask_question`,`is_need_add_card_shadow`,`is_card_shadow_already_added`,`has_decision_coin`,`has_copper_cash` FROM `user_tarot_deck`")
        connection.execSQL("DROP TABLE `user_tarot_deck`")
        connection.execSQL(
            "ALTER TABLE `_new_user_tarot_deck` RENAME TO `user_tarot_deck`")
        // Called only after the rename, so the hook works on the final user_tarot_deck table.
        autoMigrationSpec.onPostMigrate(connection)
    }
}
