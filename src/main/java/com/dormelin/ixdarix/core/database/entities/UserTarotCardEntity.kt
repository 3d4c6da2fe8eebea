package com.dormelin.ixdarix.core.database.entities

import android.net.Uri

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.dormelin.ixdarix.core.model.tarot.TarotCardSuit

/**
 * Keyed on id and deckId, so the same id in two decks is two rows. rasterFaceUri may be null;
 * faceUri may not.
 */
@Entity(tableName = "user_tarot_card", primaryKeys = ["id", "deck_id"])
data class UserTarotCardEntity(
    val id: String,
    @ColumnInfo(name = "deck_id") val deckId: String,
    val name: String,
    @ColumnInfo val suit: TarotCardSuit,
    @ColumnInfo(name = "face_uri") val faceUri: Uri,
    @ColumnInfo(name = "raster_face_uri", defaultValue = "null") val rasterFaceUri: Uri?
)
