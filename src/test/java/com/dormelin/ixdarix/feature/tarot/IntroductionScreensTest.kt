package com.dormelin.ixdarix.feature.tarot

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.database.di.DatabaseModule
import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.domain.usecase.account.IsCatCoinsSufficientUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotFunctionIntroductionUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotFunctionPricesUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.user.User
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionViewModel
import com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The screens of job 13 (the function introduction shows the server's prices, nothing unlocked
 * yet) and job 12 (the deck introduction shows the deck the server describes; a user without
 * catcoins is told so before any unlock is asked for).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntroductionScreensTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    private fun <T : Any> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun functionIntroductionShowsTheServersPrices() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository = stub.tarotRepository(stub.userToken())
        val preferences = UserTarotPreferences(context, "u1", DatabaseModule.providesDatabase(context).getUserDao(), DefaultTarotConfigs("t0", "l0", "o0"))
        val viewModel = FunctionIntroductionViewModel(preferences, GetTarotFunctionIntroductionUseCase(repository), GetTarotFunctionPricesUseCase(repository))
        viewModel.loadFunctionData("302")
        val state = await { viewModel.uiState.value.takeIf { !it.needLoad && !it.loading } }
        assertNull(state.failureState)
        assertFalse(state.isLocalError)
        assertEquals("12.00", state.prices!!.allFunctionsPrice)
        assertEquals("3.00", state.prices!!.lenormandBaseFunctionPrice)
        assertFalse(viewModel.isLenormandDcUnlocked() || viewModel.isTarotDcUnlocked() || viewModel.isLenormandBaseUnlocked())
    }

    @Test
    fun deckIntroductionShowsTheDeckAndChecksCatcoins() {
        val repository = stub.tarotRepository(stub.userToken())
        val account = object : AccountProvider() {
            override fun doRefresh() {}
        }
        // The balance as the server gives it to a new user.
        account.updateUser(User(catCoins = "0"))
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = DeckIntroductionViewModel(GetTarotDeckUseCase(repository), IsCatCoinsSufficientUseCase(account))
        viewModel.loadDeck("302")
        val deck = await { (viewModel.state.value as? DataState.Success<TarotDeck>)?.data }
        assertEquals("302", deck.id)
        assertFalse(deck.unlocked)
        assertFalse(viewModel.isCatCoinsSufficient(deck.price.toDouble().toInt()))
    }
}
