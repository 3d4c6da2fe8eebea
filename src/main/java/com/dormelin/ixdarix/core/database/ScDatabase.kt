/*
 * Declares the Room database: nine entity tables, schema version 16, and a chain of automatic
 * migrations that covers every step from version 1 to 16. Room applies the steps one after
 * another, so a version 3 database goes through 3→4, 4→5 and onward until it reaches 16. Uri
 * fields are stored through Converters. UserDao is the one DAO this class exposes.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dormelin.ixdarix.core.database.dao.UserDao
import com.dormelin.ixdarix.core.database.entities.UserSkinPreferencesEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotCardEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinsFunctionEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCopperCashEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckDecisionCoinEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckExperimentalFunctionEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotPreferencesEntity
import com.dormelin.ixdarix.core.database.migration.AutoMigration12To13
import com.dormelin.ixdarix.core.database.migration.AutoMigration15To16
import com.dormelin.ixdarix.core.database.migration.AutoMigration1To2
import com.dormelin.ixdarix.core.database.migration.AutoMigration3To4
import com.dormelin.ixdarix.core.database.migration.AutoMigration6To7
import com.dormelin.ixdarix.core.database.migration.AutoMigration7To8

/**
 * Each autoMigrations entry covers one version step, with no gaps. An entry with a spec class
 * gives Room instructions it cannot infer from the schema difference alone. Raising version needs
 * a matching new step here, otherwise an existing older database has no migration path.
 */
@Database(
    entities = [
        UserTarotCardEntity::class,
        UserTarotDeckEntity::class,
        UserTarotPreferencesEntity::class,
        UserTarotDeckDecisionCoinEntity::class,
        UserTarotDeckCopperCashEntity::class,
        UserSkinPreferencesEntity::class,
        UserTarotDeckExperimentalFunctionEntity::class,
        UserTarotDeckCoinsFunctionEntity::class,
        UserTarotDeckCoinEntity::class,
    ],
    version = 16,
    autoMigrations = [
        AutoMigration(from = 1, to = 2, spec = AutoMigration1To2::class),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4, spec = AutoMigration3To4::class),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7, spec = AutoMigration6To7::class),
        AutoMigration(from = 7, to = 8, spec = AutoMigration7To8::class),
        AutoMigration(from = 8, to = 9),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13, spec = AutoMigration12To13::class),
        AutoMigration(from = 13, to = 14),
        AutoMigration(from = 14, to = 15),
        AutoMigration(from = 15, to = 16, spec = AutoMigration15To16::class),
    ],
)
/**
 * Registers Converters so Uri fields in every entity are read and written as TEXT columns.
 */
@TypeConverters(Converters::class)
abstract class ScDatabase : RoomDatabase() {

    /**
     * Room generates the implementation, and callers get the DAO from the built database instance.
     */
    abstract fun getUserDao(): UserDao
}
