/*
 * Room table of coins, keyed by id plus deck_id and function_id, so one coin id can repeat across
 * decks and coin functions.
 */
package com.dormelin.ixdarix.core.database.entities

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A null coin_uri is allowed, so a coin row can exist without an image.
 */
@Entity(tableName = "user_tarot_deck_coin", primaryKeys = ["id", "deck_id", "function_id"])
data class UserTarotDeckCoinEntity(
    val id: String,
    @ColumnInfo(name = "deck_id")
    val deckId: String,
    @ColumnInfo(name = "function_id")
    val functionId: String,
    val name: String,
    @ColumnInfo(name = "coin_uri")
    val coinUri: Uri?
)
