package com.dormelin.ixdarix.core.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One coin function of a deck, matched by deckId, holding a flip count and an English name.
 */
@Entity
data class UserTarotDeckCoinsFunctionEntity(
    val id: String,
    @ColumnInfo
    val deckId: String,
    val name: String,
    @ColumnInfo
    val englishName: String,
    @ColumnInfo
    val flipCoinsNumber: Int
)
