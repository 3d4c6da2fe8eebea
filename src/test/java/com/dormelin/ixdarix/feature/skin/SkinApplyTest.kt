package com.dormelin.ixdarix.feature.skin

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.repository.SkinRepository
import com.dormelin.ixdarix.core.data.repository.local.LocalDiceRepository
import com.dormelin.ixdarix.core.data.source.local.LocalDiceDataSource
import com.dormelin.ixdarix.core.database.di.DatabaseModule
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences
import com.dormelin.ixdarix.core.model.dice.DiceSkin
import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.network.di.NetworkModule
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyViewModel
import com.dormelin.ixdarix.feature.skin.ui.skin.apply.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 15, apply: a dice skin applied is the one the dice then read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SkinApplyTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = DatabaseModule.providesDatabase(context)
    private val json = NetworkModule.providesJson()

    /** The bundled dice skin needs no server; any call here is a fault. */
    private object NoServer : SkinRepository {
        override fun skinListFlow(skinType: SkinType, owned: Boolean): Flow<List<Skin>?> = error("server")
        override fun selectSkin(skin: Skin) = error("server")
        override fun purchaseSkin(skin: Skin): Flow<Response<PaymentResult>> = error("server")
        override fun syncSkinList(skinType: SkinType, owned: Boolean): Flow<Response<None>> = error("server")
        override fun getDiceSkinDetailList(diceSkinId: String): Flow<Response<List<DiceSkin>>> = error("server")
        override fun getDeckSkins(deckId: String): Flow<Response<TarotDeckSkins>> = error("server")
    }

    @After
    fun close() = database.close()

    @Test
    fun appliedBundledDiceSkinIsTheOneTheDiceRead() = runBlocking {
        val uri = Uri.parse("file:///android_asset/dice/background/default.jpg")
        val defaults = DefaultSkinConfigs("4", uri, "5", "14", uri, "12", uri, "128", uri, "125", uri, "130", uri, "10", uri)
        val preferences = UserSkinPreferences(context, "u1", database.getUserDao(), defaults, json)
        val dice = LocalDiceRepository(LocalDiceDataSource(context, json))
        val viewModel = SkinApplyViewModel(preferences, ImageLoader(context), dice, NoServer)
        val skin = Skin("17", "Stars", SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK, SkinType.ASTRO_DICE,
            "", "0", PaymentMethod.FREE, defaultSkin = true, owned = true, scaleForDiceNormalSize = 1f)

        viewModel.applySkin(skin, Fragment())
        withTimeout(5_000) {
            while (viewModel.state.value != State.Success) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(10)
            }
        }

        val usedSkinId = withTimeout(5_000) { preferences.diceSkinIdFlow.first { it == "17" } }
        assertTrue(dice.isDiceAvailable(usedSkinId))
        assertEquals(12, dice.getDice().planets.size)
    }
}
