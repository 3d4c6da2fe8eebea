package com.dormelin.ixdarix.feature.skin.ui.skin.category

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseViewModel
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 15, list and buy: the server's skins listed per category; bought with catcoins, refused when short. */
@RunWith(RobolectricTestRunner::class)
class SkinCategoryTest {
    private val stub = TarotStub()

    @After
    fun close() = stub.close()

    @Test
    fun skinsAreListedByCategoryAndBoughtWhileTheCatcoinsLast() {
        stub.signIn("catcoins=15")
        val viewModel = stub.models.skinCategoryViewModelProvider.get().create(SkinCategoryUiState())
        val collecting = kotlinx.coroutines.CoroutineScope(Dispatchers.Default).launch { viewModel.collectSkins(SkinType.ASTRO_DICE, false) }
        viewModel.loadSkinList(SkinType.ASTRO_DICE, false)
        waitUntil { withState(viewModel) { it.allSkinList is Success } }
        val all = withState(viewModel) { it.currentSkinList!! }
        viewModel.setCategory(SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK)
        waitUntil { withState(viewModel) { it.currentSkinCategory == SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK } }
        val skins = withState(viewModel) { it.currentSkinList!! }
        assertEquals(all.filter { it.skinCategory == SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK }, skins)
        assertTrue(skins.isNotEmpty() && skins.size < all.size)
        collecting.cancel()

        assertTrue(viewModel.isCatCoinsSufficient(15))
        assertFalse(viewModel.isCatCoinsSufficient(16))
        val repository = stub.graph.remoteSkinRepository()
        fun purchase(type: SkinType, id: String) = SkinPurchaseViewModel(repository).apply {
            purchase(runBlocking { repository.syncSkinList(type, false).first(); repository.skinListFlow(type, false).first()!!.single { it.id == id } })
            waitUntil { state.value is DataState.Success || state.value is DataState.Failure }
        }.state.value
        // The velvet background costs 10 catcoins: bought once, refused the second time.
        assertTrue(purchase(SkinType.ASTRO_DICE, "104") is DataState.Success)
        assertEquals("5", stub.me().get("catcoins").asString)
        assertEquals(DataState.Failure(FailureState.BalanceInsufficient), purchase(SkinType.TAROT, "204"))
        assertEquals("5", stub.me().get("catcoins").asString)
    }
}
