package com.dormelin.ixdarix.feature.tarot

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.dormelin.ixdarix.core.data.model.error.BalanceInsufficientError
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.ui.deck.unlock.DeckUnlockUiState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 12: a deck priced in catcoins is paid with the server's price, and refused to a user
 * without enough of them, staying locked.
 */
@RunWith(RobolectricTestRunner::class)
class IntroductionAndUnlockTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    /** Unlocks the oracle deck 302 as a new user with the given catcoins; the final unlock state. */
    private fun unlock302(catcoins: String) = runBlocking {
        stub.signIn("catcoins=$catcoins")
        val viewModel = stub.models.deckUnlockViewModelProvider.get().create(DeckUnlockUiState("302"))
        viewModel.unlockDeck()
        withTimeout(20_000) { viewModel.stateFlow.first { it.async is Success || it.async is Fail } }.async
    }

    private fun deck302Unlocked() = runBlocking {
        stub.graph.remoteTarotRepository().getDecksAndDcFunctionState(TarotType.ORACLE).first().data!!.decks.first { it.id == "302" }.unlocked
    }

    @Test
    fun unlockWithTooFewCatcoinsIsRefused() {
        val async = unlock302("5")
        assertTrue(async.toString(), (async as Fail).error is BalanceInsufficientError)
        assertFalse(deck302Unlocked())
    }

    @Test
    fun deckIsPaidWithTheCatcoinsTheServerAsks() {
        val async = unlock302("50")
        assertTrue(async.toString(), async is Success)
        assertEquals(30.0, stub.me().get("catcoins").asDouble, 0.0)
        assertTrue(deck302Unlocked())
    }
}
