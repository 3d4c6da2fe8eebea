package com.dormelin.ixdarix.feature.skin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.feature.skin.ui.skin.apply.SkinApplyViewModel
import com.dormelin.ixdarix.feature.skin.ui.skin.apply.State
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import com.dormelin.ixdarix.ui.astrodice.AstroDiceViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 15, apply: a dice skin of the server applied is downloaded, and the astro-dice then rolls its faces. */
@RunWith(RobolectricTestRunner::class)
class SkinApplyTest {
    private val stub = TarotStub()

    @After
    fun close() = stub.close()

    @Test
    fun appliedDiceSkinIsTheOneTheAstroDiceRolls() {
        stub.signIn()
        val graph = stub.graph
        val skins = graph.remoteSkinRepository()
        val stars = runBlocking {
            skins.syncSkinList(SkinType.ASTRO_DICE, false).first()
            skins.skinListFlow(SkinType.ASTRO_DICE, false).first()!!.single { it.id == "103" }
        }
        val fragment = Fragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(fragment, "skin").commitNow()

        val viewModel = SkinApplyViewModel(graph.userSkinPreferences(), graph.imageLoaderProvider.get(), graph.localDiceRepository(), skins)
        viewModel.applySkin(stars, fragment)
        waitUntil { viewModel.state.value == State.Success || viewModel.state.value is State.Failure }
        assertEquals(State.Success, viewModel.state.value)

        val dice = AstroDiceViewModel(fragment.requireContext().applicationContext, graph.userSkinPreferences(),
            graph.localDiceRepository(), graph.channelRepositoryProvider.get(), graph.imageLoaderProvider.get())
        // First the bundled default dice, then those of the skin in use.
        waitUntil { dice.dicesFlow.value?.planets?.all { "103" in it.imageUriString } == true }
    }
}
