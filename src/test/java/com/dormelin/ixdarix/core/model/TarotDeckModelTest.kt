package com.dormelin.ixdarix.core.model

import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards
import com.dormelin.ixdarix.core.model.tarot.TarotType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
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
}
