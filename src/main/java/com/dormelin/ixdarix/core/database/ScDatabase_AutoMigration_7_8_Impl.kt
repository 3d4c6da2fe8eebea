/*
 * Moves the schema from version 7 to 8 in three parts: two new columns on user_tarot_deck, a new
 * user_tarot_decision_coin table, and a rebuild of user_tarot_preferences. After these, the
 * AutoMigration7To8 hook runs. The rebuild copies the same columns as the 3 to 4 rebuild except
 * tarot_gift_card_enabled, so that column and its values are gone after this step.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.dormelin.ixdarix.core.database.migration.AutoMigration7To8

internal class ScDatabase_AutoMigration_7_8_Impl() : Migration(7, 8) {
    private val autoMigrationSpec: AutoMigrationSpec = AutoMigration7To8()

    public override fun migrate(connection: SQLiteConnection) {
        // SQLite only accepts ADD COLUMN with NOT NULL when a non-null DEFAULT is given, so
        // existing decks start at 0.
        connection.execSQL(sql = "ALTER TABLE `user_tarot_deck` ADD COLUMN `has_decision_coin` INTEGER NOT NULL DEFAULT 0")
        // The column is nullable, so existing decks get NULL rather than a value.
        connection.execSQL(sql = "ALTER TABLE `user_tarot_deck` ADD COLUMN `decision_coin_back` TEXT DEFAULT NULL")
        // The new table is created empty. deck_id is plain text with no foreign key, so nothing
        // here ties coins to existing decks.
        connection.execSQL(sql = "CREATE TABLE IF NOT EXISTS `user_tarot_decision_coin` (`id` TEXT NOT NULL, `deck_id` TEXT NOT NULL, `name` TEXT NOT NULL, `face_uri` TEXT, PRIMARY KEY(`id`))")
        // The column is removed by copying into a new table. The temporary name avoids a clash
        // with the table still in use.
        connection.execSQL(sql = "CREATE TABLE IF NOT EXISTS `_new_user_tarot_preferences` (`uid` TEXT NOT NULL, `using_tarot_deck_id` TEXT NOT NULL, `using_lenormand_deck_id` TEXT NOT NULL, `using_oracle_deck_id` TEXT NOT NULL, `tarot_base_function_unlocked` INTEGER NOT NULL, `tarot_dc_function_unlocked` INTEGER NOT NULL, `tarot_shake_shuffle_enabled` INTEGER NOT NULL, `tarot_shuffle_sound_effect_enabled` INTEGER NOT NULL, `tarot_counter_enabled` INTEGER NOT NULL, `tarot_only_use_major_arcana_enabled` INTEGER NOT NULL, `tarot_reversed_enabled` INTEGER NOT NULL, `lenormand_base_function_unlocked` INTEGER NOT NULL, `lenormand_dc_function_unlocked` INTEGER NOT NULL, `lenormand_shake_shuffle_enabled` INTEGER NOT NULL, `lenormand_shuffle_sound_effect_enabled` INTEGER NOT NULL, `lenormand_counter_enabled` INTEGER NOT NULL, `lenormand_reversed_enabled` INTEGER NOT NULL, `oracle_base_function_unlocked` INTEGER NOT NULL, `oracle_dc_function_unlocked` INTEGER NOT NULL, `oracle_shake_shuffle_enabled` INTEGER NOT NULL, `oracle_shuffle_sound_effect_enabled` INTEGER NOT NULL, `oracle_counter_enabled` INTEGER NOT NULL, `oracle_reversed_enabled` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        // Every column listed must exist in the version 7 table; rows are copied one for one,
        // keyed by uid.
        connection.execSQL(sql = "INSERT INTO `_new_user_tarot_preferences` (`uid`,`using_tarot_deck_id`,`using_lenormand_deck_id`,`using_oracle_deck_id`,`tarot_base_function_unlocked`,`tarot_dc_function_unlocked`,`tarot_shake_shuffle_enabled`,`tarot_shuffle_sound_effect_enabled`,`tarot_counter_enabled`,`tarot_only_use_major_arcana_enabled`,`tarot_reversed_enabled`,`lenormand_base_function_unlocked`,`lenormand_dc_function_unlocked`,`lenormand_shake_shuffle_enabled`,`lenormand_shuffle_sound_effect_enabled`,`lenormand_counter_enabled`,`lenormand_reversed_enabled`,`oracle_base_function_unlocked`,`oracle_dc_function_unlocked`,`oracle_shake_shuffle_enabled`,`oracle_shuffle_sound_effect_enabled`,`oracle_counter_enabled`,`oracle_reversed_enabled`) SELECT `uid`,`using_tarot_deck_id`,`using_lenormand_deck_id`,`using_oracle_deck_id`,`tarot_base_function_unlocked`,`tarot_dc_function_unlocked`,`tarot_shake_shuffle_enabled`,`tarot_shuffle_sound_effect_enabled`,`tarot_counter_enabled`,`tarot_only_use_major_arcana_enabled`,`tarot_reversed_enabled`,`lenormand_base_function_unlocked`,`lenormand_dc_function_unlocked`,`lenormand_shake_shuffle_enabled`,`lenormand_shuffle_sound_effect_enabled`,`lenormand_counter_enabled`,`lenormand_reversed_enabled`,`oracle_base_function_unlocked`,`oracle_dc_function_unlocked`,`oracle_shake_shuffle_enabled`,`oracle_shuffle_sound_effect_enabled`,`oracle_counter_enabled`,`oracle_reversed_enabled` FROM `user_tarot_preferences`")
        connection.execSQL(sql = "DROP TABLE `user_tarot_preferences`")
        // The rename comes after the drop because the name is only free then.
        connection.execSQL(sql = "ALTER TABLE `_new_user_tarot_preferences` RENAME TO `user_tarot_preferences`")
        // Runs after all schema changes so the hook works against the version 8 layout.
        autoMigrationSpec.onPostMigrate(connection = connection)
    }
}
