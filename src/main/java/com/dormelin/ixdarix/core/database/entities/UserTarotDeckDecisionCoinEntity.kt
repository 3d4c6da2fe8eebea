package com.dormelin.ixdarix.core.database.entities

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One decision coin face of a deck, matched by deckId; faceUri may be null.
 */
@Entity
data class UserTarotDeckDecisionCoinEntity(
    val id: String,
    @ColumnInfo
    val deckId: String,
    @ColumnInfo
    val name: String,
    @ColumnInfo
    val faceUri: Uri?
)
