package com.dormelin.ixdarix.core.database.entities

import android.net.Uri

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.dormelin.ixdarix.core.model.tarot.TarotCardSuit

/**
 * Keyed on id alone, so the same id in two decks is one row. rasterFaceUri may be null; faceUri
 * may not.
 */
@Entity(primaryKeys = ["id"])
data class UserTarotCardEntity(
    val id: String,
    @ColumnInfo val deckId: String,
    val name: String,
    @ColumnInfo val suit: TarotCardSuit,
    @ColumnInfo val faceUri: Uri,
    @ColumnInfo val rasterFaceUri: Uri?
)
