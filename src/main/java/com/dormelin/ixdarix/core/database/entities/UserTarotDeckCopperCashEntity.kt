package com.dormelin.ixdarix.core.database.entities

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One copper cash face of a deck, matched by deckId; faceUri may be null.
 */
@Entity
data class UserTarotDeckCopperCashEntity(
    val id: String,
    @ColumnInfo
    val deckId: String,
    @ColumnInfo
    val name: String,
    @ColumnInfo
    val faceUri: Uri?
)
