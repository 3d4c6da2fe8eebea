package com.dormelin.ixdarix.feature.tarot

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.dormelin.ixdarix.core.data.model.error.BalanceInsufficientError
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroUiState
import com.dormelin.ixdarix.feature.tarot.ui.deck.unlock.DeckUnlockUiState
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockUiState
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
 * Job 7 (an introduction is loaded from the server), job 12 (a deck priced in catcoins is paid
 * with the server's price, and refused to a user without enough of them, staying locked) and
 * job 13 (a function is unlocked from the wallet and the unlock is kept locally).
 */
@RunWith(RobolectricTestRunner::class)
class IntroductionAndUnlockTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    @Test
    fun introductionIsLoaded() = runBlocking {
        stub.signIn()
        val viewModel = stub.models.coinIntroViewModelProvider.get().create(CoinIntroUiState(coinName = "The Fool", deckId = "1"))
        viewModel.loadIntroduction()
        val state = withTimeout(20_000) { viewModel.stateFlow.first { it.coinIntro is Success || it.coinIntro is Fail } }
        val introduction = (state.coinIntro as Success).invoke()
        assertEquals("The Fool", introduction.name)
        assertTrue(introduction.toString(), introduction.toString().contains("经典塔罗"))
    }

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

    @Test
    fun functionIsUnlockedFromTheWallet() = runBlocking {
        stub.signIn("wallet=10.00")
        val preferences = stub.graph.userTarotPreferences()
        val viewModel = stub.models.functionUnlockViewModelProvider.get().create(FunctionUnlockUiState(TarotFunction.LENORMAND_DC))
        assertFalse(preferences.isFunctionUnlocked(TarotType.LENORMAND))
        viewModel.unlockTarotFunction()
        val state = withTimeout(20_000) { viewModel.stateFlow.first { it.paymentResult is Success || it.paymentResult is Fail } }
        assertFalse(state.paymentResult.toString(), state.paymentResult()!!.isUseNewPaymentMethod)
        TarotStub.waitUntil { preferences.isFunctionUnlocked(TarotType.LENORMAND) }
        assertEquals(4.0, stub.me().get("wallet").asDouble, 0.001)
    }
}
