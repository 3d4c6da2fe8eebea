/*
 * Bundles one deck row with its child rows from five tables, where each child's deck_id column
 * matches the deck's id column.
 */
package com.dormelin.ixdarix.core.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills each relation list with its own lookup by deck id, so a deck with no matching child
 * rows gets an empty list.
 */
data class UserTarotDeckWithCardsEntity(
    @Embedded
    val deck: UserTarotDeckEntity,
    @Relation(parentColumn = "id", entityColumn = "deck_id")
    val cards: List<UserTarotCardEntity>,
    @Relation(parentColumn = "id", entityColumn = "deck_id")
    val decisionCoins: List<UserTarotDeckDecisionCoinEntity>,
    @Relation(parentColumn = "id", entityColumn = "deck_id")
    val copperCashes: List<UserTarotDeckCopperCashEntity>,
    @Relation(parentColumn = "id", entityColumn = "deck_id")
    val coinsFunctions: List<UserTarotDeckCoinsFunctionEntity>,
    @Relation(parentColumn = "id", entityColumn = "deck_id")
    val coins: List<UserTarotDeckCoinEntity>,
)
