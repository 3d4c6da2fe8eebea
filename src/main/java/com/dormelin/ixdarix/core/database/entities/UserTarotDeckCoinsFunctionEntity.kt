/*
 * Room table of coin functions, keyed by id plus deck_id, so a function id is unique only within
 * one deck.
 */
package com.dormelin.ixdarix.core.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The SQL default of 1 for flip_coins_number only fills rows written without that column, because
 * Kotlin callers must always pass flipCoinsNumber.
 */
@Entity(tableName = "user_tarot_deck_coins_function", primaryKeys = ["id", "deck_id"])
data class UserTarotDeckCoinsFunctionEntity(
    val id: String,
    @ColumnInfo(name = "deck_id")
    val deckId: String,
    val name: String,
    @ColumnInfo(name = "english_name")
    val englishName: String,
    @ColumnInfo(name = "flip_coins_number", defaultValue = "1")
    val flipCoinsNumber: Int
)
