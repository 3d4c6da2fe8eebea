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
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dormelin.ixdarix.core.database.di.DatabaseModule
import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.domain.usecase.tarot.SyncTarotFunctionUnlockStatesUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.preferences.UpdateTarotFunctionUnlockStateUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockUiState
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockViewModel
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 7 (an introduction is loaded from the server), job 12 (a deck priced in catcoins is paid
 * with the server's price, and refused to a user without enough of them, staying locked) and
 * job 13 (a function is unlocked from the wallet and the unlock is kept locally).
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

    private fun userField(token: String, name: String) =
        JsonParser.parseString(stub.stub("user?token=$token")).asJsonObject.get(name).asString.toDouble()

    @Test
    fun deckIsPaidWithTheCatcoinsTheServerAsks() = runBlocking {
        val token = stub.userToken("catcoins" to "50")
        val repository = stub.tarotRepository(token)
        val viewModel = DeckUnlockViewModel(DeckUnlockUiState("302"), repository)
        viewModel.unlockDeck()
        val state = withTimeout(20_000) { viewModel.stateFlow.first { it.async is Success || it.async is Fail } }
        assertTrue(state.async.toString(), state.async is Success)
        assertEquals(30.0, userField(token, "catcoins"), 0.0)
        val decks = repository.getDecksAndDcFunctionState(TarotType.ORACLE).first().data!!.decks
        assertTrue(decks.first { it.id == "302" }.unlocked)
    }

    @Test
    fun functionIsUnlockedFromTheWallet() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val token = stub.userToken("wallet" to "10.00")
        val preferences = UserTarotPreferences(context, "u1", DatabaseModule.providesDatabase(context).getUserDao(), DefaultTarotConfigs("t0", "l0", "o0"))
        WorkManager.initialize(context, Configuration.Builder().build())
        val viewModel = FunctionUnlockViewModel(
            FunctionUnlockUiState(TarotFunction.LENORMAND_DC),
            stub.tarotRepository(token),
            UpdateTarotFunctionUnlockStateUseCase(preferences),
            SyncTarotFunctionUnlockStatesUseCase(WorkManager.getInstance(context)),
        )
        assertFalse(preferences.isFunctionUnlocked(TarotType.LENORMAND))
        viewModel.unlockTarotFunction()
        val state = withTimeout(20_000) { viewModel.stateFlow.first { it.paymentResult is Success || it.paymentResult is Fail } }
        assertFalse(state.paymentResult.toString(), state.paymentResult()!!.isUseNewPaymentMethod)
        assertTrue(preferences.isFunctionUnlocked(TarotType.LENORMAND))
        assertEquals(4.0, userField(token, "wallet"), 0.001)
    }
}
