/*
 * Converts stored tarot entities into the card library's view types and back. The card and coin
 * converters copy fields and keep the source entity in tag. toDeck builds a Deck from a deck with
 * its cards, grouping card names by suit and choosing raster and shadow settings from the deck's
 * flags. toTarotCard reads the tag back, so it only yields a value for cards built by toCard.
 */
package com.dormelin.ixdarix.feature.tarot

import com.ixdarix.lib.tarot.deck.lenormand.LenormandCardGroup
import com.ixdarix.lib.tarot.deck.oracle.OracleCardGroup
import com.ixdarix.lib.tarot.deck.tarot.TarotCardGroup
import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.CardGroup
import com.ixdarix.lib.tarot.view.tarot.CardGroupId
import com.ixdarix.lib.tarot.view.tarot.CardRasterMode
import com.ixdarix.lib.tarot.view.tarot.Coin
import com.ixdarix.lib.tarot.view.tarot.Deck
import com.dormelin.ixdarix.core.database.entities.UserTarotCardEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCopperCashEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckDecisionCoinEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckWithCardsEntity
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotCardRasterType
import com.dormelin.ixdarix.core.model.tarot.TarotCardSuit

/**
 * Keeping the entity as tag is what lets toTarotCard recover the id, deck and suit later.
 */
internal fun UserTarotCardEntity.toCard(): Card {
    return Card(
        name = name,
        faceUri = faceUri,
        rasterFaceUri = rasterFaceUri,
        tag = this
    )
}

/**
 * Tarot suits map to TarotCardGroup, while Lenormand and Oracle map to their own groups. Because
 * the when is used as an expression, adding a suit value needs a new branch here.
 */
internal fun TarotCardSuit.toCardGroupId(): CardGroupId {
    return when (this) {
        TarotCardSuit.MAJOR_ARCANA -> TarotCardGroup.MajorArcana
        TarotCardSuit.WANDS -> TarotCardGroup.Wands
        TarotCardSuit.CUPS -> TarotCardGroup.Cups
        TarotCardSuit.SWORDS -> TarotCardGroup.Swords
        TarotCardSuit.PENTACLES -> TarotCardGroup.Pentacles
        TarotCardSuit.ADDITIONAL -> TarotCardGroup.Additional
        TarotCardSuit.LENORMAND -> LenormandCardGroup.Lenormand
        TarotCardSuit.ORACLE -> OracleCardGroup.Oracle
    }
}

/**
 * Unlike the copper cash and decision coins, this coin takes its face image from coinUri.
 */
internal fun UserTarotDeckCoinEntity.toCoin(): Coin {
    return Coin(id = id, deckId = deckId, name = name, faceUri = coinUri, tag = this)
}

internal fun UserTarotDeckCopperCashEntity.toCopperCashCoin(): Coin {
    return Coin(id = id, deckId = deckId, name = name, faceUri = faceUri, tag = this)
}

internal fun UserTarotDeckDecisionCoinEntity.toDecisionCoin(): Coin {
    return Coin(id = id, deckId = deckId, name = name, faceUri = faceUri, tag = this)
}

internal fun UserTarotDeckWithCardsEntity.toDeck(): Deck {
    val cards = mutableListOf<Card>()
    // The linked map keeps suits in the order they first appear. For example, cards a(CUPS),
    // b(WANDS), c(CUPS) give the groups CUPS [a, c] then WANDS [b].
    val suitCards = linkedMapOf<TarotCardSuit, MutableList<String>>()

    this.cards.forEach { tarotCard ->
        if (!suitCards.containsKey(tarotCard.suit)) {
            suitCards[tarotCard.suit] = mutableListOf()
        }

        val card = tarotCard.toCard()

        // The key was inserted just above if it was absent, so this lookup is non-null.
        suitCards[tarotCard.suit]!!.add(card.name)
        cards.add(card)
    }

    val cardGroups = mutableListOf<CardGroup>()

    suitCards.forEach { (suit, names) ->
        cardGroups.add(CardGroup(id = suit.toCardGroupId(), cardNames = names.toList()))
    }

    // Inserting at index 0 puts the group of all cards, in their original order, ahead of every
    // suit group.
    cardGroups.add(0, CardGroup(CardGroupId.AllCards, cards.map { it.name }))

    // A shadow is drawn only when the deck asks for one and its images do not already include it;
    // in that case both ratios become 0.03, otherwise both are 0.
    val needShadow = deck.isNeedAddCardShadow && !deck.isCardShadowAlreadyAdded

    // The raster type is only consulted when hasRaster is set, so a deck without raster gets NONE
    // whatever type it stores.
    val cardRasterMode = if (deck.hasRaster) {
        when (deck.cardRasterType) {
            TarotCardRasterType.NONE,
            TarotCardRasterType.UNKNOWN -> CardRasterMode.NONE
            TarotCardRasterType.RASTER_OF_AUTO -> CardRasterMode.GRADIENT
            TarotCardRasterType.RASTER_OF_ANGLE -> CardRasterMode.FRAME
            TarotCardRasterType.RASTER_OF_ANGLE_FOR_MIDDLE_FRAME -> CardRasterMode.FRAME_START_FROM_MIDDLE
        }
    } else {
        CardRasterMode.NONE
    }

    // The deck is named from chineseName, excludes no cards, and carries the deck id as its tag.
    return Deck(
        name = deck.chineseName,
        cards = cards,
        cardGroups = cardGroups,
        excludeCards = emptyArray(),
        cardRasterMode = cardRasterMode,
        cardRasterAngle = when (cardRasterMode) {
            CardRasterMode.NONE -> 0
            CardRasterMode.GRADIENT -> 15
            CardRasterMode.FRAME,
            CardRasterMode.FRAME_START_FROM_MIDDLE -> 4
        },
        shadowRadiusRatio = if (needShadow) 0.03f else 0f,
        shadowWidthRatio = if (needShadow) 0.03f else 0f,
        tag = deck.id
    )
}

internal fun Card.toTarotCard(): TarotCard? {
    // Any card whose tag is not a UserTarotCardEntity yields null.
    return if (tag is UserTarotCardEntity) {
        val entity = tag as UserTarotCardEntity
        // The string form of faceUri fills both the large and raster image URLs; the entity's
        // rasterFaceUri is not used here.
        val representation = entity.faceUri.toString()

        TarotCard(
            id = entity.id,
            deckId = entity.deckId,
            suit = entity.suit,
            name = entity.name,
            largeImageUrl = representation,
            rasterImageUrl = representation
        )
    } else {
        null
    }
}
