package com.dormelin.ixdarix.core.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills each list from a separate query; the embedded deck row is the parent every relation
 * matches against.
 */
data class UserTarotDeckWithCardsEntity(
    @Embedded
    val deck: UserTarotDeckEntity,
    @Relation
    val cards: List<UserTarotCardEntity>,
    @Relation
    val decisionCoins: List<UserTarotDeckDecisionCoinEntity>,
    @Relation
    val copperCashes: List<UserTarotDeckCopperCashEntity>,
    @Relation
    val coinsFunctions: List<UserTarotDeckCoinsFunctionEntity>,
    @Relation
    val coins: List<UserTarotDeckCoinEntity>,
)
