package com.dormelin.ixdarix.core.database.entities

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One coin image per row, tied to a deck and a coin function by id; coinUri may be null.
 */
@Entity
data class UserTarotDeckCoinEntity(
    val id: String,
    @ColumnInfo
    val deckId: String,
    @ColumnInfo
    val functionId: String,
    val name: String,
    @ColumnInfo
    val coinUri: Uri?
)
