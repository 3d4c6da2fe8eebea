/*
 * Maps a TarotCard to its TarotCardEntity database form and back, copying the id, deck id, name,
 * suit and both image URLs in constructor order.
 */
package com.dormelin.ixdarix.core.database.entities;

import com.dormelin.ixdarix.core.model.tarot.TarotCard;

public final class TarotCardEntityKt {

    public static final TarotCardEntity asEntity(TarotCard card) {
        return new TarotCardEntity(
                card.getId(),
                card.getDeckId(),
                card.getName(),
                card.getSuit(),
                card.getSmallImageUrl(),
                card.getLargeImageUrl()
        );
    }

    /**
     * The inverse of asEntity; a round trip keeps all six fields.
     */
    public static final TarotCard asExternalModel(TarotCardEntity tarotCardEntity) {
        return new TarotCard(
                tarotCardEntity.getId(),
                tarotCardEntity.getDeckId(),
                tarotCardEntity.getName(),
                tarotCardEntity.getSuit(),
                tarotCardEntity.getSmallImageUrl(),
                tarotCardEntity.getLargeImageUrl()
        );
    }
}
