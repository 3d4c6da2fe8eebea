package com.dormelin.ixdarix.core.database

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.core.database.di.DatabaseModule
import com.dormelin.ixdarix.core.database.entities.UserTarotCardEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinsFunctionEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckEntity
import com.dormelin.ixdarix.core.model.tarot.TarotCardSuit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDaoTest {
    // Opened the way the app opens it: from the packaged asset database/local.db.
    private val database = DatabaseModule.providesDatabase(ApplicationProvider.getApplicationContext())
    private val dao = database.getUserDao()

    @After
    fun close() = database.close()

    @Test
    fun deckIsReadBackWithItsOwnCardsOnly() = runBlocking {
        val deck = UserTarotDeckEntity("d1", "Deck", Uri.parse("file:///back.png"), true, false, false, false, hasRaster = false)
        dao.upsertUserTarotDeck(deck)
        dao.upsertUserTarotDeck(deck.copy(id = "d2"))
        val card = UserTarotCardEntity("c1", "d1", "Fool", TarotCardSuit.MAJOR_ARCANA, Uri.parse("file:///c1.png"), null)
        // The same card id in another deck is another row.
        dao.upsertUserTarotCards(listOf(card, card.copy(deckId = "d2", name = "Other")))
        val withCards = dao.observeUserTarotDeckWithCards("d1").first()
        assertEquals(deck, withCards.deck)
        assertEquals(listOf(card), withCards.cards)
        dao.deleteUserTarotDeckCards(listOf(card))
        assertEquals(emptyList<UserTarotCardEntity>(), dao.getUserTarotDeckCards("d1"))
        assertEquals(1, dao.getUserTarotDeckCards("d2").size)
    }

    @Test
    fun coinsFunctionUpsertKeepsOtherDecksRows() = runBlocking {
        val function = UserTarotDeckCoinsFunctionEntity("f1", "d1", "Coin", "coin", 1)
        dao.upsertUserTarotDeckCoinsFunctions(listOf(function, function.copy(deckId = "d2")))
        dao.upsertUserTarotDeckCoinsFunctions(listOf(function.copy(flipCoinsNumber = 3)))
        dao.upsertUserTarotDeck(UserTarotDeckEntity("d2", "Deck", null, true, false, false, false, hasRaster = false))
        assertEquals(listOf(function.copy(deckId = "d2")), dao.observeUserTarotDeckWithCards("d2").first().coinsFunctions)
    }
}
