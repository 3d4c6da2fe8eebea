package com.dormelin.ixdarix.feature.tarot

import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.domain.usecase.account.IsCatCoinsSufficientUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 12: the deck introduction shows the deck the server describes; a user without catcoins is
 * told so before any unlock is asked for.
 */
@RunWith(RobolectricTestRunner::class)
class IntroductionScreensTest {
    private val stub = TarotStub().apply { signIn() }

    @After
    fun stop() = stub.close()

    @Test
    fun deckIntroductionShowsTheDeckAndChecksCatcoins() {
        val graph = stub.graph
        val viewModel = DeckIntroductionViewModel(GetTarotDeckUseCase(graph.remoteTarotRepository()), IsCatCoinsSufficientUseCase(graph.accountProvider.get()))
        viewModel.loadDeck("302")
        waitUntil { viewModel.state.value is DataState.Success }
        val deck = (viewModel.state.value as DataState.Success<TarotDeck?>).data!!
        assertEquals("302", deck.id)
        assertFalse(deck.unlocked)
        // A new user has no catcoins.
        assertFalse(viewModel.isCatCoinsSufficient(deck.price.toDouble().toInt()))
    }
}
