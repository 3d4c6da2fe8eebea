package com.dormelin.ixdarix.core.domain.preferences

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.core.database.ScDatabase
import com.dormelin.ixdarix.core.database.di.DatabaseModule
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs
import com.dormelin.ixdarix.core.domain.model.UserSkin
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserPreferencesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database: ScDatabase = DatabaseModule.providesDatabase(context)
    @After
    fun close() = database.close()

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
        assertEquals(uri("s9"), database.getUserDao().observeUserSkinPreferences("u1").first()!!.usingLenormandCardBackUri)
    }
}
