package com.dormelin.ixdarix.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dormelin.ixdarix.core.database.dao.UserDao

/**
 * The version must match the highest migration target here; bumping it needs a migration from 16
 * or the upgrade fails.
 */
@Database(
    version = 16,
)
@TypeConverters(Converters::class)
abstract class ScDatabase : RoomDatabase() {

    abstract val userDao: UserDao
}
