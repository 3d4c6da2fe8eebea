package com.dormelin.ixdarix.core.model

import android.os.Parcel
import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotCardSuit
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithCards
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards
import com.dormelin.ixdarix.core.model.tarot.TarotType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TarotDeckModelTest {

    @Test
    fun deckListEntryDecodesWireNamesAndFlags() {
        val deck = TarotDeckWithoutCards.serializer().decodeFromString(
            """{"id":"7","name":"Rider","type":"RayNorman","p_type":"2","have":"1","ask":"true","extra":1}"""
        )
        assertEquals(TarotType.LENORMAND, deck.tarotType)
        assertEquals(PaymentMethod.CAT_COIN, deck.paymentMethod)
        assertTrue(deck.unlocked)
        // Only "1" is true for the server's flags.
        assertFalse(deck.allowAskQuestion)
    }

    @Test
    fun deckWithCardsSurvivesParcel() {
        val card = TarotCard("1", "7", "Fool", TarotCardSuit.MAJOR_ARCANA)
        val deck = TarotDeckWithCards(
            "7", "Rider", "Rider", "", "cover", "back", TarotType.TAROT, "intro", listOf(card, card.copy(id = "2")),
            "", "6", PaymentMethod.WALLET, true, false, true, false,
        )
        val parcel = Parcel.obtain()
        deck.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(deck, TarotDeckWithCards.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
