package com.dormelin.ixdarix.core.database.entities

import android.net.Uri

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per uid, keyed by the primary key. Uri columns are not a type Room stores by itself, so
 * the database must register a converter for them. Every field is non-null, so a row needs an id
 * and a Uri for each skin slot.
 */
@Entity
data class UserSkinPreferencesEntity(
    @PrimaryKey val uid: String,
    @ColumnInfo val usingDiceBackgroundId: String,
    @ColumnInfo val usingDiceBackgroundUri: Uri,
    @ColumnInfo val usingDiceSkinId: String,
    @ColumnInfo val usingTarotTableclothId: String,
    @ColumnInfo val usingTarotTableclothUri: Uri,
    @ColumnInfo val usingTarotCardBackId: String,
    @ColumnInfo val usingTarotCardBackUri: Uri,
    @ColumnInfo val usingLenormandTableclothId: String,
    @ColumnInfo val usingLenormandTableclothUri: Uri,
    @ColumnInfo val usingLenormandCardBackId: String,
    @ColumnInfo val usingLenormandCardBackUri: Uri,
    @ColumnInfo val usingOracleTableclothId: String,
    @ColumnInfo val usingOracleTableclothUri: Uri,
    @ColumnInfo val usingOracleCardBackId: String,
    @ColumnInfo val usingOracleCardBackUri: Uri
)
