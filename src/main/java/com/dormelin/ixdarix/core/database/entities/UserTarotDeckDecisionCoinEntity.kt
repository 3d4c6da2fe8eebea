/*
 * Room table of decision coin faces, keyed by id plus deck_id, so face ids repeat freely across
 * decks.
 */
package com.dormelin.ixdarix.core.database.entities

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A null face_uri is allowed, so a face row can exist without an image.
 */
@Entity(tableName = "user_tarot_decision_coin", primaryKeys = ["id", "deck_id"])
data class UserTarotDeckDecisionCoinEntity(
    val id: String,
    @ColumnInfo(name = "deck_id")
    val deckId: String,
    @ColumnInfo
    val name: String,
    @ColumnInfo(name = "face_uri")
    val faceUri: Uri?
)
