/*
 * Moves the database from version 10 to 11 by rebuilding user_tarot_decision_coin with a composite
 * primary key on id and deck_id. The old table is then swapped out by drop and rename.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class ScDatabase_AutoMigration_10_11_Impl : Migration(10, 11) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_user_tarot_decision_coin` (`id` TEXT NOT NULL, `deck_id` TEXT NOT NULL, `name` TEXT NOT NULL, `face_uri` TEXT, PRIMARY KEY(`id`, `deck_id`))")
        // Rows are copied before the drop so existing data survives. Two old rows sharing the same
        // id and deck_id would break the new key and fail this insert.
        connection.execSQL(
            "INSERT INTO `_new_user_tarot_decision_coin` (`id`,`deck_id`,`name`,`face_uri`) SELECT `id`,`deck_id`,`name`,`face_uri` FROM `user_tarot_decision_coin`")
        connection.execSQL("DROP TABLE `user_tarot_decision_coin`")
        connection.execSQL(
            "ALTER TABLE `_new_user_tarot_decision_coin` RENAME TO `user_tarot_decision_coin`")
    }
}
