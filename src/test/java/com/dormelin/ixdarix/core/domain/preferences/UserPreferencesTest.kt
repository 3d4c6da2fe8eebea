package com.dormelin.ixdarix.core.domain.preferences

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.core.database.ScDatabase
import com.dormelin.ixdarix.core.database.di.DatabaseModule
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs
import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs
import com.dormelin.ixdarix.core.domain.model.UserSkin
import com.dormelin.ixdarix.core.domain.model.UserTarotFunctionPreferenceState
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDownloadFile
import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotCardSuit
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserPreferencesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database: ScDatabase = DatabaseModule.providesDatabase(context)
    private val defaults = DefaultTarotConfigs("t0", "l0", "o0")

    private fun tarotPreferences(uid: String = "u1") =
        UserTarotPreferences(context, uid, database.getUserDao(), defaults)

    @After
    fun close() = database.close()

    @Test
    fun savedDeckIsSetInUsePerTypeAndReadBack() = runBlocking {
        val preferences = tarotPreferences()
        val card = TarotCard("c1", "d1", "Fool", TarotCardSuit.MAJOR_ARCANA, largeImageUrl = "https://cdn.example/c1.png")
        val deck = TarotDeckWithExtras(
            TarotDeck(id = "d1", chineseName = "Deck", tarotType = TarotType.TAROT, cards = listOf(card), paymentMethod = PaymentMethod.FREE, allowAskQuestion = true),
            TarotDeckCoinsDetails(),
            TarotDeckSkins(),
        )
        val download = context.cacheDir.resolve("c1.png").apply { writeText("face") }
        val cardBack = context.cacheDir.resolve("back.png").apply { writeText("back") }
        assertNull(preferences.getDefaultCardBackUri("d1"))
        preferences.saveDeckFiles(
            tarotDeckWithExtras = deck,
            cardFaceFiles = listOf(TarotDownloadFile.CardFace(card, card.largeImageUrl, download)),
            rasterCardFaceFiles = emptyList(),
            cardBackFile = TarotDownloadFile.CardBack("https://cdn.example/back.png", cardBack),
            tableclothFile = null,
            isClear = true,
            decisionCoinFaceFiles = emptyList(),
            copperCashFaceFiles = emptyList(),
            cardEffectFiles = emptyList(),
            coinFilesMap = emptyMap(),
        ) { source, target -> source.copyTo(target, true) }
        preferences.setUsingDeck(TarotType.TAROT, deck)

        assertEquals("d1", preferences.getUsingDeckId(TarotType.TAROT))
        assertEquals("l0", preferences.getUsingDeckId(TarotType.LENORMAND))
        val stored = preferences.getUsingDeckFlow(TarotType.TAROT).first()
        assertTrue(stored.deck.allowAskQuestion)
        assertEquals("face", java.io.File(stored.cards.single().faceUri.path!!).readText())
        assertEquals("back", java.io.File(preferences.getDefaultCardBackUri("d1")!!.path!!).readText())
        assertNull(preferences.getDefaultCardBackUri("missing"))
        assertTrue(preferences.isDeckUnlocked(TarotType.TAROT, "d1"))
        assertFalse(preferences.isDeckUnlocked(TarotType.TAROT, "d2"))

        // Another instance for the same user reads the using deck back from the database.
        val again = tarotPreferences()
        withTimeout(5_000) { again.mappedFlow.first { it.usingTarotDeckId == "d1" } }
        assertEquals("d1", again.getUsingDeckId(TarotType.TAROT))
    }

    @Test
    fun functionPreferencesChangeAndResetPerType() = runBlocking {
        val preferences = tarotPreferences()
        // Each change is stored before the next one is made, as a person's taps would be.
        val rows = database.getUserDao().observeUserTarotDeckFunctions("u1").filterNotNull()
        preferences.setReversedEnabled(TarotType.LENORMAND, false)
        withTimeout(5_000) { rows.first { !it.lenormandReversedEnabled } }
        preferences.setShakeShuffleEnabled(TarotType.LENORMAND, false)
        withTimeout(5_000) { rows.first { !it.lenormandShakeShuffleEnabled } }
        preferences.setCounterEnabled(TarotType.TAROT, true)
        withTimeout(5_000) { rows.first { it.tarotCounterEnabled } }
        preferences.setFunctionUnlocked(TarotFunction.LENORMAND_DC, true)
        // The state follows the database, which the setters write asynchronously.
        withTimeout(5_000) {
            preferences.getTarotFunctionPreferenceState(TarotType.LENORMAND)
                .first { it == UserTarotFunctionPreferenceState.Lenormand(false, true, false, false) }
        }
        assertTrue(preferences.isLenormandBaseFunctionUnlocked())

        preferences.resetSettings(type = TarotType.LENORMAND, deckId = "l0")
        withTimeout(5_000) {
            preferences.getTarotFunctionPreferenceState(TarotType.LENORMAND)
                .first { it == UserTarotFunctionPreferenceState.Lenormand(true, true, false, true) }
        }
        // Resetting one type leaves the others and the unlock state as they were.
        assertEquals(true, (preferences.getTarotFunctionPreferenceState(TarotType.TAROT).first() as UserTarotFunctionPreferenceState.Tarot).counterEnabled)
        assertTrue(preferences.isLenormandDcFunctionUnlocked())
        assertTrue(database.getUserDao().observeUserTarotDeckFunctions("u1").first()!!.lenormandShakeShuffleEnabled)
    }

    @Test
    fun skinPreferencesAreSavedPerSlotAndReadBack() = runBlocking {
        val uri = { name: String -> Uri.parse("file:///skins/$name") }
        val skinDefaults = DefaultSkinConfigs(
            "b0", uri("b0"), "17", "tt0", uri("tt0"), "tc0", uri("tc0"),
            "lt0", uri("lt0"), "lc0", uri("lc0"), "ot0", uri("ot0"), "oc0", uri("oc0"),
        )
        val preferences = UserSkinPreferences(context, "u1", database.getUserDao(), skinDefaults, Json)
        assertEquals(uri("lc0"), preferences.getCardBackUri(TarotType.LENORMAND))
        val cardBack = UserSkin("s9", SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK, SkinType.LENORMAND, "")
        preferences.setSkinUri(cardBack, uri("s9"))
        withTimeout(5_000) { preferences.lenormandCardBackFlow.first { it.skinUri == uri("s9") } }
        assertEquals(uri("tc0"), preferences.getCardBackUri(TarotType.TAROT))
        assertEquals(uri("s9"), database.getUserDao().observeUserTarotDecks("u1").first()!!.usingLenormandCardBackUri)
    }
}
