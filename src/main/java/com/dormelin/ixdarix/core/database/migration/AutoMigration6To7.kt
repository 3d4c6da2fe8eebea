/*
 * Room auto-migration spec that drops the shuffle_cards table along with all its rows.
 */
package com.dormelin.ixdarix.core.database.migration

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec

@DeleteTable(
    tableName = "shuffle_cards",
)
internal class AutoMigration6To7 : AutoMigrationSpec
