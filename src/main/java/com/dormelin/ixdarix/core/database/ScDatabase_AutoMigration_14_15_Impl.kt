/*
 * Moves the database from version 14 to 15 by creating two empty tables. Coin functions are keyed
 * by id and deck_id, and coins by id, deck_id and function_id. IF NOT EXISTS leaves any existing
 * table untouched.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class ScDatabase_AutoMigration_14_15_Impl : Migration(14, 15) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_tarot_deck_coins_function` (`id` TEXT NOT NULL, `deck_id` TEXT NOT NULL, `name` TEXT NOT NULL, `english_name` TEXT NOT NULL, PRIMARY KEY(`id`, `deck_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_tarot_deck_coin` (`id` TEXT NOT NULL, `deck_id` TEXT NOT NULL, `function_id` TEXT NOT NULL, `name` TEXT NOT NULL, `coin_uri` TEXT, PRIMARY KEY(`id`, `deck_id`, `function_id`))")
    }
}
