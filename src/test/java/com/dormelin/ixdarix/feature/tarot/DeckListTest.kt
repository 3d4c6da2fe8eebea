package com.dormelin.ixdarix.feature.tarot

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource
import com.dormelin.ixdarix.core.database.di.DatabaseModule
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs
import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckListUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckWithExtrasUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.preferences.UpdateTarotFunctionUnlockStateUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListArgs
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListUiState
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.usecase.tarot.DownloadTarotDeckUseCase
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.core.network.model.DownloadState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 10: the deck list is loaded from the server for its type, a deck is picked, its details are
 * loaded, and once applied it is the deck in use for that type only. Job 11: that deck downloaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeckListTest {
    private val stub = TarotStub()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = DatabaseModule.providesDatabase(context)

    @After
    fun stop() {
        database.close()
        stub.close()
    }

    private val preferences = UserTarotPreferences(context, "u1", database.getUserDao(), DefaultTarotConfigs("t0", "l0", "o0"))

    /** Loads the Tarot deck list from the server, picks the basic deck (id 1) and loads its details. */
    private fun pickBasicDeck(): Pair<DeckListViewModel, TarotDeckWithExtras> {
        val token = stub.userToken()
        val repository = stub.tarotRepository(token)
        val account = object : AccountProvider() { override fun doRefresh() = Unit }
        val uri = Uri.parse("file:///skins/default")
        val skins = DefaultSkinConfigs("b0", uri, "17", "tt0", uri, "tc0", uri, "lt0", uri, "lc0", uri, "ot0", uri, "oc0", uri)
        val localTarot = LocalTarotDataSource(context, Json)
        val viewModel = DeckListViewModel(
            DeckListUiState(DeckListArgs(TarotType.TAROT)), context, preferences, account, localTarot,
            LocalTarotDcFunctionOptionsDataSource(context, Json),
            GetTarotDeckListUseCase(repository, UpdateTarotFunctionUnlockStateUseCase(preferences), preferences, skins),
            GetTarotDeckWithExtrasUseCase(repository, stub.skinRepository(token, account), preferences, localTarot),
        )

        viewModel.fetchDeckList()
        val decks = awaitMain { withState(viewModel) { it.deckList() } }
        assertEquals(listOf("1", "102", "103"), decks.map { it.id })
        viewModel.selectDeck(withState(viewModel) { it.deckUiStateSource()!!.getValue("1") })
        viewModel.fetchDeckDetails("1")
        val details = awaitMain { withState(viewModel) { it.currentDeckDetails().takeIf { _ -> it.currentDeck?.id == "1" } } }
        assertEquals("1", details.deck.id)
        assertTrue(withState(viewModel) { it.deckUiStateSource()!!.getValue("1").details is Success })
        return viewModel to details
    }

    @Test
    fun chosenDeckBecomesTheOneInUseForItsType() {
        val (viewModel, details) = pickBasicDeck()
        runBlocking { viewModel.applyDeck(details) }
        assertEquals("1", preferences.getUsingDeckId(TarotType.TAROT))
        assertEquals("l0", preferences.getUsingDeckId(TarotType.LENORMAND))
    }

    /** Job 11: the deck's faces, card back and tablecloth come from the server and are saved. */
    @Test
    fun downloadedDeckIsSavedAndReady() {
        val (_, details) = pickBasicDeck()
        val skins = details.deckSkins
        assertFalse(preferences.isDeckReady(details, skins))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "download").commitNow()

        val state = runBlocking {
            withTimeout(30_000) {
                DownloadTarotDeckUseCase(preferences, ImageLoader(context))(details, skins, fragment)
                    .first { it is DownloadState.Success || it is DownloadState.Failure }
            }
        }
        assertTrue(state.toString(), state is DownloadState.Success)
        val files = (state as DownloadState.Success).downloadResults.map { it.downloadRequest.sourceFileUrl }
        assertTrue(files.containsAll(details.deck.cards.map { it.largeImageUrl }))
        assertTrue(preferences.isDeckReady(details, skins))
    }
}
