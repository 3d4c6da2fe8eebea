/*
 * Overwrites a user_tarot_preferences row with every field of an entity, finding the row by uid.
 * Positions 1 to 25 fill the SET list with the same conversions the insert path uses: booleans
 * become 0 or 1, and the optional oracle default deck id becomes text or NULL. Position 26 fills
 * the WHERE clause.
 */
package com.dormelin.ixdarix.core.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.dormelin.ixdarix.core.database.entities.UserTarotPreferencesEntity

class UserTarotPreferencesUpdateAdapter :
    EntityDeleteOrUpdateAdapter<UserTarotPreferencesEntity>() {
  /**
   * The SET list must keep the insert statement's column order, because bind uses that same
   * numbering for positions 1 through 25; the WHERE placeholder always comes last, at 26.
   */
  protected override fun createQuery(): String =
      "UPDATE `user_tarot_preferences` SET `uid` = ?,`using_tarot_deck_id` = ?,`using_lenormand_deck_id` = ?,`using_oracle_deck_id` = ?,`tarot_base_function_unlocked` = ?,`tarot_dc_function_unlocked` = ?,`tarot_shake_shuffle_enabled` = ?,`tarot_shuffle_sound_effect_enabled` = ?,`tarot_counter_enabled` = ?,`tarot_only_use_major_arcana_enabled` = ?,`tarot_reversed_enabled` = ?,`lenormand_base_function_unlocked` = ?,`lenormand_dc_function_unlocked` = ?,`lenormand_shake_shuffle_enabled` = ?,`lenormand_shuffle_sound_effect_enabled` = ?,`lenormand_counter_enabled` = ?,`lenormand_reversed_enabled` = ?,`oracle_base_function_unlocked` = ?,`oracle_dc_function_unlocked` = ?,`oracle_shake_shuffle_enabled` = ?,`oracle_default_deck_id` = ?,`oracle_is_first_use` = ?,`oracle_shuffle_sound_effect_enabled` = ?,`oracle_counter_enabled` = ?,`oracle_reversed_enabled` = ? WHERE `uid` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: UserTarotPreferencesEntity) {
    // uid is written back to itself, because the same value fills position 1 and position 26, so
    // this update never changes a row's key.
    statement.bindText(1, entity.uid)
    statement.bindText(2, entity.usingTarotDeckId)
    statement.bindText(3, entity.usingLenormandDeckId)
    statement.bindText(4, entity.usingOracleDeckId)
    // Flags go in as integers, so tarotBaseFunctionUnlocked = false binds 0L at position 5.
    val tarotBaseFunctionUnlocked = if (entity.tarotBaseFunctionUnlocked) 1 else 0
    statement.bindLong(5, tarotBaseFunctionUnlocked.toLong())
    val tarotDcFunctionUnlocked = if (entity.tarotDcFunctionUnlocked) 1 else 0
    statement.bindLong(6, tarotDcFunctionUnlocked.toLong())
    val tarotShakeShuffleEnabled = if (entity.tarotShakeShuffleEnabled) 1 else 0
    statement.bindLong(7, tarotShakeShuffleEnabled.toLong())
    val tarotShuffleSoundEffectEnabled = if (entity.tarotShuffleSoundEffectEnabled) 1 else 0
    statement.bindLong(8, tarotShuffleSoundEffectEnabled.toLong())
    val tarotCounterEnabled = if (entity.tarotCounterEnabled) 1 else 0
    statement.bindLong(9, tarotCounterEnabled.toLong())
    val tarotOnlyUseMajorArcanaEnabled = if (entity.tarotOnlyUseMajorArcanaEnabled) 1 else 0
    statement.bindLong(10, tarotOnlyUseMajorArcanaEnabled.toLong())
    val tarotReversedEnabled = if (entity.tarotReversedEnabled) 1 else 0
    statement.bindLong(11, tarotReversedEnabled.toLong())
    val lenormandBaseFunctionUnlocked = if (entity.lenormandBaseFunctionUnlocked) 1 else 0
    statement.bindLong(12, lenormandBaseFunctionUnlocked.toLong())
    val lenormandDcFunctionUnlocked = if (entity.lenormandDcFunctionUnlocked) 1 else 0
    statement.bindLong(13, lenormandDcFunctionUnlocked.toLong())
    val lenormandShakeShuffleEnabled = if (entity.lenormandShakeShuffleEnabled) 1 else 0
    statement.bindLong(14, lenormandShakeShuffleEnabled.toLong())
    val lenormandShuffleSoundEffectEnabled = if (entity.lenormandShuffleSoundEffectEnabled) 1 else 0
    statement.bindLong(15, lenormandShuffleSoundEffectEnabled.toLong())
    val lenormandCounterEnabled = if (entity.lenormandCounterEnabled) 1 else 0
    statement.bindLong(16, lenormandCounterEnabled.toLong())
    val lenormandReversedEnabled = if (entity.lenormandReversedEnabled) 1 else 0
    statement.bindLong(17, lenormandReversedEnabled.toLong())
    val oracleBaseFunctionUnlocked = if (entity.oracleBaseFunctionUnlocked) 1 else 0
    statement.bindLong(18, oracleBaseFunctionUnlocked.toLong())
    val oracleDcFunctionUnlocked = if (entity.oracleDcFunctionUnlocked) 1 else 0
    statement.bindLong(19, oracleDcFunctionUnlocked.toLong())
    val oracleShakeShuffleEnabled = if (entity.oracleShakeShuffleEnabled) 1 else 0
    statement.bindLong(20, oracleShakeShuffleEnabled.toLong())
    // The local copy lets the else branch smart-cast to String; a null id sets the column to SQL
    // NULL rather than keeping its old value.
    val _tmpOracleDefaultDeckId: String? = entity.oracleDefaultDeckId
    if (_tmpOracleDefaultDeckId == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpOracleDefaultDeckId)
    }
    // Positions 22 to 25 are booleans again, ending at oracle_reversed_enabled just before the
    // key.
    val oracleIsFirstUse = if (entity.oracleIsFirstUse) 1 else 0
    statement.bindLong(22, oracleIsFirstUse.toLong())
    val oracleShuffleSoundEffectEnabled = if (entity.oracleShuffleSoundEffectEnabled) 1 else 0
    statement.bindLong(23, oracleShuffleSoundEffectEnabled.toLong())
    val oracleCounterEnabled = if (entity.oracleCounterEnabled) 1 else 0
    statement.bindLong(24, oracleCounterEnabled.toLong())
    val oracleReversedEnabled = if (entity.oracleReversedEnabled) 1 else 0
    statement.bindLong(25, oracleReversedEnabled.toLong())
    // If no row has this uid, the statement matches nothing and changes nothing without raising an
    // error, so it never creates a missing row.
    statement.bindText(26, entity.uid)
  }
}
