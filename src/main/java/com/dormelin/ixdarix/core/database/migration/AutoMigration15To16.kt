package com.dormelin.ixdarix.core.database.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

internal class AutoMigration15To16 : AutoMigrationSpec {
    // Sets the flip coin count of deck 466 once the schema change is done.
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Runs after Room has rebuilt the tables, so the row update sees the new schema; with no
        // row for deck 466 it changes nothing.
        db.execSQL("UPDATE user_tarot_deck_coins_function SET flip_coins_number = 3 WHERE deck_id = 466")
    }
}
