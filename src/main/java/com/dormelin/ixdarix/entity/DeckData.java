/*
 * Carries a parsed response of an int status read from the "decks_cards" key plus the list of
 * `Deck` objects read from "skins".
 */
package com.dormelin.ixdarix.entity;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.constant.TarotOptionsOwnedStatus;

import java.util.List;

public class DeckData {

  @TarotOptionsOwnedStatus
  @SerializedName("decks_cards")
  private int tarotOptionsOwnedStatus;

  @SerializedName("skins")
  private List<Deck> decks;

  public List<Deck> getDecks() {
    return decks;
  }

  @TarotOptionsOwnedStatus
  public int getTarotOptionsOwnedStatus() {
    return tarotOptionsOwnedStatus;
  }


}
