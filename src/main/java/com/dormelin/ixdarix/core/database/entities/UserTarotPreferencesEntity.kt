package com.dormelin.ixdarix.core.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity keyed by uid, so each user has at most one row and inserting with an existing uid
 * collides. Kotlin defaults apply only when built in code, not to rows Room reads back. Only tarot
 * base is unlocked by default; oracleDefaultDeckId is the one nullable column, so code reading it
 * must handle null.
 */
@Entity
data class UserTarotPreferencesEntity(
    @PrimaryKey val uid: String,
    @ColumnInfo val usingTarotDeckId: String,
    @ColumnInfo val usingLenormandDeckId: String,
    @ColumnInfo val usingOracleDeckId: String,
    @ColumnInfo val tarotBaseFunctionUnlocked: Boolean = true,
    @ColumnInfo val tarotDcFunctionUnlocked: Boolean = false,
    @ColumnInfo val tarotShakeShuffleEnabled: Boolean = true,
    @ColumnInfo val tarotShuffleSoundEffectEnabled: Boolean = true,
    @ColumnInfo val tarotCounterEnabled: Boolean = false,
    @ColumnInfo val tarotOnlyUseMajorArcanaEnabled: Boolean = false,
    @ColumnInfo val tarotReversedEnabled: Boolean = true,
    @ColumnInfo val lenormandBaseFunctionUnlocked: Boolean = false,
    @ColumnInfo val lenormandDcFunctionUnlocked: Boolean = false,
    @ColumnInfo val lenormandShakeShuffleEnabled: Boolean = true,
    @ColumnInfo val lenormandShuffleSoundEffectEnabled: Boolean = true,
    @ColumnInfo val lenormandCounterEnabled: Boolean = false,
    @ColumnInfo val lenormandReversedEnabled: Boolean = true,
    @ColumnInfo val oracleBaseFunctionUnlocked: Boolean = false,
    @ColumnInfo val oracleDcFunctionUnlocked: Boolean = false,
    @ColumnInfo val oracleShakeShuffleEnabled: Boolean = true,
    @ColumnInfo val oracleDefaultDeckId: String? = null,
    @ColumnInfo val oracleIsFirstUse: Boolean = true,
    @ColumnInfo val oracleShuffleSoundEffectEnabled: Boolean = true,
    @ColumnInfo val oracleCounterEnabled: Boolean = false,
    @ColumnInfo val oracleReversedEnabled: Boolean = true,
)
