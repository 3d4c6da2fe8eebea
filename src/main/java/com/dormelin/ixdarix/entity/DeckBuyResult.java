/*
 * Holds two values parsed from JSON and read only through getters. The first is an owned status
 * under the key decks_cards, typed by @TarotOptionsOwnedStatus. The second is a long id under the
 * key skin_id.
 */
package com.dormelin.ixdarix.entity;

import com.google.gson.annotations.SerializedName;
import com.dormelin.ixdarix.constant.TarotOptionsOwnedStatus;

/**
 * 牌组购买结果
 */
public class DeckBuyResult {

    @SerializedName("decks_cards")
    private @TarotOptionsOwnedStatus int tarotOptionsOwnedStatus;
    @SerializedName("skin_id")
    private long skinId;

    public long getSkinId() {
        return skinId;
    }

    public @TarotOptionsOwnedStatus int getTarotOptionsOwnedStatus() {
        return tarotOptionsOwnedStatus;
    }
}
