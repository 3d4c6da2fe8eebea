/*
 * Stores one row of per-user card-reading settings as a Room table, keyed by uid, grouping the
 * chosen deck id and on/off flags separately for the tarot, lenormand and oracle sections.
 */
package com.dormelin.ixdarix.core.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The three deck id columns have no default, so every instance must be given them. The Kotlin
 * defaults make a new tarot row start with its base function unlocked and lenormand and oracle
 * locked, with shake shuffle, shuffle sound and reversed cards on and counter and dc off. Only
 * oracle_default_deck_id and oracle_is_first_use declare a defaultValue, so only those two get a
 * default from the table schema itself. Only tarot has a major-arcana-only flag, and only oracle
 * has a default deck and first-use flag. All fields are val, so changing one setting means
 * building a new instance, for example with copy.
 */
@Entity(tableName = "user_tarot_preferences")
data class UserTarotPreferencesEntity(
    @PrimaryKey val uid: String,
    @ColumnInfo(name = "using_tarot_deck_id") val usingTarotDeckId: String,
    @ColumnInfo(name = "using_lenormand_deck_id") val usingLenormandDeckId: String,
    @ColumnInfo(name = "using_oracle_deck_id") val usingOracleDeckId: String,
    @ColumnInfo(name = "tarot_base_function_unlocked") val tarotBaseFunctionUnlocked: Boolean = true,
    @ColumnInfo(name = "tarot_dc_function_unlocked") val tarotDcFunctionUnlocked: Boolean = false,
    @ColumnInfo(name = "tarot_shake_shuffle_enabled") val tarotShakeShuffleEnabled: Boolean = true,
    @ColumnInfo(name = "tarot_shuffle_sound_effect_enabled") val tarotShuffleSoundEffectEnabled: Boolean = true,
    @ColumnInfo(name = "tarot_counter_enabled") val tarotCounterEnabled: Boolean = false,
    @ColumnInfo(name = "tarot_only_use_major_arcana_enabled") val tarotOnlyUseMajorArcanaEnabled: Boolean = false,
    @ColumnInfo(name = "tarot_reversed_enabled") val tarotReversedEnabled: Boolean = true,
    @ColumnInfo(name = "lenormand_base_function_unlocked") val lenormandBaseFunctionUnlocked: Boolean = false,
    @ColumnInfo(name = "lenormand_dc_function_unlocked") val lenormandDcFunctionUnlocked: Boolean = false,
    @ColumnInfo(name = "lenormand_shake_shuffle_enabled") val lenormandShakeShuffleEnabled: Boolean = true,
    @ColumnInfo(name = "lenormand_shuffle_sound_effect_enabled") val lenormandShuffleSoundEffectEnabled: Boolean = true,
    @ColumnInfo(name = "lenormand_counter_enabled") val lenormandCounterEnabled: Boolean = false,
    @ColumnInfo(name = "lenormand_reversed_enabled") val lenormandReversedEnabled: Boolean = true,
    @ColumnInfo(name = "oracle_base_function_unlocked") val oracleBaseFunctionUnlocked: Boolean = false,
    @ColumnInfo(name = "oracle_dc_function_unlocked") val oracleDcFunctionUnlocked: Boolean = false,
    @ColumnInfo(name = "oracle_shake_shuffle_enabled") val oracleShakeShuffleEnabled: Boolean = true,
    @ColumnInfo(name = "oracle_default_deck_id", defaultValue = "null") val oracleDefaultDeckId: String? = null,
    @ColumnInfo(name = "oracle_is_first_use", defaultValue = "true") val oracleIsFirstUse: Boolean = true,
    @ColumnInfo(name = "oracle_shuffle_sound_effect_enabled") val oracleShuffleSoundEffectEnabled: Boolean = true,
    @ColumnInfo(name = "oracle_counter_enabled") val oracleCounterEnabled: Boolean = false,
    @ColumnInfo(name = "oracle_reversed_enabled") val oracleReversedEnabled: Boolean = true,
)
