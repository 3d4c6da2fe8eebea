/*
 * Moves the database from schema version 3 to 4 by rebuilding user_tarot_preferences and then
 * calling the AutoMigration3To4 post-migrate hook. The rebuild creates a table under a temporary
 * name, copies the rows across, drops the old table and renames the new one. The result holds
 * exactly the columns in the CREATE statement.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.dormelin.ixdarix.core.database.migration.AutoMigration3To4

/**
 * Room matches the arguments 3 and 4 against the stored and target database versions to decide
 * when to run this step.
 */
internal class ScDatabase_AutoMigration_3_4_Impl() : Migration(3, 4) {
    /**
     * Only its onPostMigrate hook is used here.
     */
    private val autoMigrationSpec: AutoMigrationSpec = AutoMigration3To4()

    public override fun migrate(connection: SQLiteConnection) {
        // The table is built under the `_new_` name because the real name is still taken by the
        // table being copied; uid is the primary key.
        connection.execSQL(sql = "CREATE TABLE IF NOT EXISTS `_new_user_tarot_preferences` (`uid` TEXT NOT NULL, `using_tarot_deck_id` TEXT NOT NULL, `using_lenormand_deck_id` TEXT NOT NULL, `using_oracle_deck_id` TEXT NOT NULL, `tarot_base_function_unlocked` INTEGER NOT NULL, `tarot_dc_function_unlocked` INTEGER NOT NULL, `tarot_shake_shuffle_enabled` INTEGER NOT NULL, `tarot_shuffle_sound_effect_enabled` INTEGER NOT NULL, `tarot_gift_card_enabled` INTEGER NOT NULL, `tarot_counter_enabled` INTEGER NOT NULL, `tarot_only_use_major_arcana_enabled` INTEGER NOT NULL, `tarot_reversed_enabled` INTEGER NOT NULL, `lenormand_base_function_unlocked` INTEGER NOT NULL, `lenormand_dc_function_unlocked` INTEGER NOT NULL, `lenormand_shake_shuffle_enabled` INTEGER NOT NULL, `lenormand_shuffle_sound_effect_enabled` INTEGER NOT NULL, `lenormand_counter_enabled` INTEGER NOT NULL, `lenormand_reversed_enabled` INTEGER NOT NULL, `oracle_base_function_unlocked` INTEGER NOT NULL, `oracle_dc_function_unlocked` INTEGER NOT NULL, `oracle_shake_shuffle_enabled` INTEGER NOT NULL, `oracle_shuffle_sound_effect_enabled` INTEGER NOT NULL, `oracle_counter_enabled` INTEGER NOT NULL, `oracle_reversed_enabled` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        // Only the named columns carry over, so any other column in the old table is discarded.
        // Each named column must exist at version 3 or the SELECT fails.
        connection.execSQL(sql = "INSERT INTO `_new_user_tarot_preferences` (`uid`,`using_tarot_deck_id`,`using_lenormand_deck_id`,`using_oracle_deck_id`,`tarot_base_function_unlocked`,`tarot_dc_function_unlocked`,`tarot_shake_shuffle_enabled`,`tarot_shuffle_sound_effect_enabled`,`tarot_gift_card_enabled`,`tarot_counter_enabled`,`tarot_only_use_major_arcana_enabled`,`tarot_reversed_enabled`,`lenormand_base_function_unlocked`,`lenormand_dc_function_unlocked`,`lenormand_shake_shuffle_enabled`,`lenormand_shuffle_sound_effect_enabled`,`lenormand_counter_enabled`,`lenormand_reversed_enabled`,`oracle_base_function_unlocked`,`oracle_dc_function_unlocked`,`oracle_shake_shuffle_enabled`,`oracle_shuffle_sound_effect_enabled`,`oracle_counter_enabled`,`oracle_reversed_enabled`) SELECT `uid`,`using_tarot_deck_id`,`using_lenormand_deck_id`,`using_oracle_deck_id`,`tarot_base_function_unlocked`,`tarot_dc_function_unlocked`,`tarot_shake_shuffle_enabled`,`tarot_shuffle_sound_effect_enabled`,`tarot_gift_card_enabled`,`tarot_counter_enabled`,`tarot_only_use_major_arcana_enabled`,`tarot_reversed_enabled`,`lenormand_base_function_unlocked`,`lenormand_dc_function_unlocked`,`lenormand_shake_shuffle_enabled`,`lenormand_shuffle_sound_effect_enabled`,`lenormand_counter_enabled`,`lenormand_reversed_enabled`,`oracle_base_function_unlocked`,`oracle_dc_function_unlocked`,`oracle_shake_shuffle_enabled`,`oracle_shuffle_sound_effect_enabled`,`oracle_counter_enabled`,`oracle_reversed_enabled` FROM `user_tarot_preferences`")
        // Dropping after the copy keeps the rows, and it frees the name for the rename that
        // follows.
        connection.execSQL(sql = "DROP TABLE `user_tarot_preferences`")
        connection.execSQL(sql = "ALTER TABLE `_new_user_tarot_preferences` RENAME TO `user_tarot_preferences`")
        // Called last so the hook sees the finished version 4 schema.
        autoMigrationSpec.onPostMigrate(connection = connection)
    }
}
