/*
 * Converts between the two deck models by copying fifteen shared values by constructor position,
 * so the argument order in each call must match the target constructor exactly.
 */
package com.dormelin.ixdarix.core.model.tarot;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;

/**
 * Conversions between tarot decks and decks with their cards.
 */
public final class TarotDeckWithCardsKt {
  /**
   * Builds a TarotDeck from the fifteen shared values. The ninth argument and the last two become
   * empty lists, and the three before those become false, an empty string and UNKNOWN. A TarotDeck
   * converted to TarotDeckWithCards and back therefore loses whatever it held in those six places.
   */
  public static TarotDeck asTarotDeck(TarotDeckWithCards tarotDeckWithCards) {
    // Throws NullPointerException on a null receiver, naming it by the Kotlin receiver label.
    Intrinsics.checkNotNullParameter(tarotDeckWithCards, "<this>");
    return new TarotDeck(
        tarotDeckWithCards.getId(),
        tarotDeckWithCards.getChineseName(),
        tarotDeckWithCards.getEnglishName(),
        tarotDeckWithCards.getSecondaryName(),
        tarotDeckWithCards.getCoverImageUrl(),
        tarotDeckWithCards.getCardBackImageUrl(),
        tarotDeckWithCards.getTarotType(),
        tarotDeckWithCards.getIntroduction(),
        Collections.emptyList(),
        tarotDeckWithCards.getPriceLabel(),
        tarotDeckWithCards.getPrice(),
        tarotDeckWithCards.getPaymentMethod(),
        tarotDeckWithCards.getUnlocked(),
        tarotDeckWithCards.getAllowUnlock(),
        tarotDeckWithCards.getAllowAskQuestion(),
        tarotDeckWithCards.isNeedAddCardShadow(),
        false,
        "",
        TarotCardRasterType.UNKNOWN,
        Collections.emptyList(),
        Collections.emptyList());
  }

  /**
   * Only the cards argument supplies the list. The deck's own ninth-position list and its five
   * trailing values are never read, so they do not carry over.
   */
  public static TarotDeckWithCards asTarotDeckWithCards(TarotDeck tarotDeck, List<TarotCard> cards) {
    Intrinsics.checkNotNullParameter(tarotDeck, "<this>");
    Intrinsics.checkNotNullParameter(cards, "cards");
    return new TarotDeckWithCards(
        tarotDeck.getId(),
        tarotDeck.getChineseName(),
        tarotDeck.getEnglishName(),
        tarotDeck.getSecondaryName(),
        tarotDeck.getCoverImageUrl(),
        tarotDeck.getCardBackImageUrl(),
        tarotDeck.getTarotType(),
        tarotDeck.getIntroduction(),
        cards,
        tarotDeck.getPriceLabel(),
        tarotDeck.getPrice(),
        tarotDeck.getPaymentMethod(),
        tarotDeck.getUnlocked(),
        tarotDeck.getAllowUnlock(),
        tarotDeck.getAllowAskQuestion(),
        tarotDeck.isNeedAddCardShadow());
  }
}
