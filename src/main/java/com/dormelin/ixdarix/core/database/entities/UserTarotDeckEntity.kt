package com.dormelin.ixdarix.core.database.entities

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dormelin.ixdarix.core.model.tarot.TarotCardRasterType

/**
 * A user's tarot deck, keyed by id. hasCopperCash defaults to false and cardRasterType to
 * RASTER_OF_AUTO, so callers may leave both out. The other flags must always be given, and
 * cardBackUri may be null.
 */
@Entity
data class UserTarotDeckEntity(
    @PrimaryKey val id: String,
    @ColumnInfo val chineseName: String,
    @ColumnInfo val cardBackUri: Uri?,
    @ColumnInfo val allowAskQuestion: Boolean,
    @ColumnInfo val isNeedAddCardShadow: Boolean,
    @ColumnInfo val isCardShadowAlreadyAdded: Boolean,
    @ColumnInfo val hasDecisionCoin: Boolean,
    @ColumnInfo val hasCopperCash: Boolean = false,
    @ColumnInfo val hasRaster: Boolean,
    @ColumnInfo val cardRasterType: TarotCardRasterType = TarotCardRasterType.RASTER_OF_AUTO
)
