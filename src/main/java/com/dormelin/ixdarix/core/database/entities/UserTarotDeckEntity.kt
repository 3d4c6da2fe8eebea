/*
 * Room table with one row per user tarot deck, keyed by id alone, holding the card back image,
 * question and card shadow flags, and whether the deck has a decision coin, copper cash or a
 * raster.
 */
package com.dormelin.ixdarix.core.database.entities

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dormelin.ixdarix.core.model.tarot.TarotCardRasterType

/**
 * The SQL defaults fill rows written without these columns, with 0 standing for false. The Kotlin
 * defaults apply only when a caller leaves out hasCopperCash or cardRasterType. The quoted
 * 'RASTER_OF_AUTO' matches the Kotlin default RASTER_OF_AUTO.
 */
@Entity(tableName = "user_tarot_deck")
data class UserTarotDeckEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "chinese_name") val chineseName: String,
    @ColumnInfo(name = "card_back_uri") val cardBackUri: Uri?,
    @ColumnInfo(name = "allow_ask_question") val allowAskQuestion: Boolean,
    @ColumnInfo(name = "is_need_add_card_shadow", defaultValue = "0") val isNeedAddCardShadow: Boolean,
    @ColumnInfo(name = "is_card_shadow_already_added", defaultValue = "0") val isCardShadowAlreadyAdded: Boolean,
    @ColumnInfo(name = "has_decision_coin", defaultValue = "0") val hasDecisionCoin: Boolean,
    @ColumnInfo(name = "has_copper_cash", defaultValue = "0") val hasCopperCash: Boolean = false,
    @ColumnInfo(name = "has_raster", defaultValue = "0") val hasRaster: Boolean,
    @ColumnInfo(name = "card_raster_type", defaultValue = "'RASTER_OF_AUTO'") val cardRasterType: TarotCardRasterType = TarotCardRasterType.RASTER_OF_AUTO
)
