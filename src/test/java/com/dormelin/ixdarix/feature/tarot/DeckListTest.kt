package com.dormelin.ixdarix.feature.tarot

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.usecase.tarot.DownloadTarotDeckUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.model.DownloadState
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListArgs
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListUiState
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 10: the deck list is loaded from the server for its type, a deck is picked, its details are
 * loaded, and once applied it is the deck in use for that type only. Job 11: that deck downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class DeckListTest {
    private val stub = TarotStub().apply { signIn() }
    private val preferences = stub.graph.userTarotPreferences()

    @After
    fun stop() = stub.close()

    /** Loads the Tarot deck list from the server, picks the starry deck (id 102) and loads its details. */
    private fun pickBasicDeck(): Pair<DeckListViewModel, TarotDeckWithExtras> {
        val viewModel = stub.models.deckListViewModelProvider.get().create(DeckListUiState(DeckListArgs(TarotType.TAROT)))
        viewModel.fetchDeckList()
        waitUntil { withState(viewModel) { it.deckList() } != null }
        assertEquals(listOf("1", "102", "103"), withState(viewModel) { it.deckList()!!.map { deck -> deck.id } })
        viewModel.selectDeck(withState(viewModel) { it.deckUiStateSource()!!.getValue("102") })
        viewModel.fetchDeckDetails("102")
        waitUntil { withState(viewModel) { it.currentDeck?.id == "102" && it.currentDeckDetails.let { d -> d is Success || d is Fail } } }
        val details = withState(viewModel) { it.currentDeckDetails }
        assertTrue(details.toString(), details is Success)
        return viewModel to details()!!
    }

    @Test
    fun chosenDeckBecomesTheOneInUseForItsType() {
        val (viewModel, details) = pickBasicDeck()
        runBlocking { viewModel.applyDeck(details) }
        waitUntil { preferences.getUsingDeckId(TarotType.TAROT) == "102" }
        assertEquals(stub.graph.providesDefaultTarotConfigsProvider.get().defaultLenormandDeckId, preferences.getUsingDeckId(TarotType.LENORMAND))
    }

    /** Job 11: the deck's faces, card back and tablecloth come from the server and are saved. */
    @Test
    fun downloadedDeckIsSavedAndReady() {
        val (_, details) = pickBasicDeck()
        val skins = details.deckSkins
        assertFalse(preferences.isDeckReady(details, skins))
        val fragment = Fragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(fragment, "download").commitNow()

        val state = runBlocking {
            withTimeout(30_000) {
                DownloadTarotDeckUseCase(preferences, stub.graph.imageLoaderProvider.get())(details, skins, fragment)
                    .first { it is DownloadState.Success || it is DownloadState.Failure }
            }
        }
        assertTrue(state.toString(), state is DownloadState.Success)
        val files = (state as DownloadState.Success).downloadResults.map { it.downloadRequest.sourceFileUrl }
        assertTrue(files.containsAll(details.deck.cards.map { it.largeImageUrl }))
        assertTrue(preferences.isDeckReady(details, skins))
    }
}
