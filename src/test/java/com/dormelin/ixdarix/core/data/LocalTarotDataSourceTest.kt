package com.dormelin.ixdarix.core.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource
import com.dormelin.ixdarix.core.network.di.NetworkModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The last-used decks of a user survive a restart (a new data source reads them from disk). */
@RunWith(RobolectricTestRunner::class)
class LocalTarotDataSourceTest {
    @Test
    fun lastUsedDecksAreSavedMostRecentLast() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val json = NetworkModule.providesJson()
        LocalTarotDataSource(context, json).apply {
            setUserLastUsedDeck("42", "rider")
            setUserLastUsedDeck("42", "thoth")
            setUserLastUsedDeck("42", "rider")
        }
        val reloaded = LocalTarotDataSource(context, json).getUserLastUsedDeckList("42")
        assertEquals(listOf("thoth", "rider"), reloaded.map { it.deckId })
    }
}
