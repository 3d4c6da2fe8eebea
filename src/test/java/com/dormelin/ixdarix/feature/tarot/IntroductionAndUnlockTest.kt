package com.dormelin.ixdarix.feature.tarot

import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.dormelin.ixdarix.core.data.model.error.BalanceInsufficientError
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotCardIntroductionUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroUiState
import com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroViewModel
import com.dormelin.ixdarix.feature.tarot.ui.deck.unlock.DeckUnlockUiState
import com.dormelin.ixdarix.feature.tarot.ui.deck.unlock.DeckUnlockViewModel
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
import org.robolectric.annotation.Config

/**
 * Job 7 (an introduction is loaded from the server) and job 12 (a deck priced in catcoins is
 * refused to a user without enough of them, and stays locked).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntroductionAndUnlockTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    @Test
    fun introductionIsLoaded() = runBlocking {
        val repository = stub.tarotRepository(stub.userToken())
        val viewModel = CoinIntroViewModel(
            CoinIntroUiState(coinName = "The Fool", deckId = "1"),
            ApplicationProvider.getApplicationContext(),
            GetTarotCardIntroductionUseCase(repository),
        )
        viewModel.loadIntroduction()
        val state = withTimeout(20_000) { viewModel.stateFlow.first { it.coinIntro is Success || it.coinIntro is Fail } }
        val introduction = (state.coinIntro as Success).invoke()
        assertEquals("The Fool", introduction.name)
        assertTrue(introduction.toString(), introduction.toString().contains("经典塔罗"))
    }

    @Test
    fun unlockWithTooFewCatcoinsIsRefused() = runBlocking {
        val token = stub.userToken("catcoins" to "5")
        val repository = stub.tarotRepository(token)
        val viewModel = DeckUnlockViewModel(DeckUnlockUiState("302"), repository)
        viewModel.unlockDeck()
        val state = withTimeout(20_000) { viewModel.stateFlow.first { it.async is Success || it.async is Fail } }
        assertTrue(state.async.toString(), (state.async as Fail).error is BalanceInsufficientError)
        val decks = repository.getDecksAndDcFunctionState(TarotType.ORACLE).first().data!!.decks
        assertFalse(decks.first { it.id == "302" }.unlocked)
    }
}
