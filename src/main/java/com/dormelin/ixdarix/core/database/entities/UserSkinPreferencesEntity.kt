/*
 * Defines the Room table of one user's chosen visuals: a single row per uid holding the dice
 * background and skin, plus the tablecloth and card back for the tarot, Lenormand and oracle
 * decks. Each choice stores an id and a Uri, except the dice skin, which stores only an id.
 */
package com.dormelin.ixdarix.core.database.entities

import android.net.Uri

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The Uri fields need a Room TypeConverter. The '17' default lives only in the schema, so it fills
 * SQL inserts that omit using_dice_skin_id, never inserts of this class.
 */
@Entity(tableName = "user_skin_preferences")
data class UserSkinPreferencesEntity(
    @PrimaryKey val uid: String,
    @ColumnInfo(name = "using_dice_background_id") val usingDiceBackgroundId: String,
    @ColumnInfo(name = "using_dice_background_uri") val usingDiceBackgroundUri: Uri,
    @ColumnInfo(name = "using_dice_skin_id", defaultValue = "'17'") val usingDiceSkinId: String,
    @ColumnInfo(name = "using_tarot_tablecloth_id") val usingTarotTableclothId: String,
    @ColumnInfo(name = "using_tarot_tablecloth_uri") val usingTarotTableclothUri: Uri,
    @ColumnInfo(name = "using_tarot_card_back_id") val usingTarotCardBackId: String,
    @ColumnInfo(name = "using_tarot_card_back_uri") val usingTarotCardBackUri: Uri,
    @ColumnInfo(name = "using_lenormand_tablecloth_id") val usingLenormandTableclothId: String,
    @ColumnInfo(name = "using_lenormand_tablecloth_uri") val usingLenormandTableclothUri: Uri,
    @ColumnInfo(name = "using_lenormand_card_back_id") val usingLenormandCardBackId: String,
    @ColumnInfo(name = "using_lenormand_card_back_uri") val usingLenormandCardBackUri: Uri,
    @ColumnInfo(name = "using_oracle_tablecloth_id") val usingOracleTableclothId: String,
    @ColumnInfo(name = "using_oracle_tablecloth_uri") val usingOracleTableclothUri: Uri,
    @ColumnInfo(name = "using_oracle_card_back_id") val usingOracleCardBackId: String,
    @ColumnInfo(name = "using_oracle_card_back_uri") val usingOracleCardBackUri: Uri
)
