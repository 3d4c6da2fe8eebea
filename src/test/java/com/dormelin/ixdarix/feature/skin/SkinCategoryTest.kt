package com.dormelin.ixdarix.feature.skin.ui.skin.category

import android.os.Looper
import java.time.Duration
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.Success
import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.model.StatusCode
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.repository.SkinRepository
import com.dormelin.ixdarix.core.domain.usecase.account.IsCatCoinsSufficientUseCase
import com.dormelin.ixdarix.core.model.dice.DiceSkin
import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.user.User
import com.dormelin.ixdarix.core.data.di.ApiModule
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.repository.remote.RemoteSkinRepository
import com.dormelin.ixdarix.core.network.Network
import com.dormelin.ixdarix.core.network.di.NetworkModule
import com.dormelin.ixdarix.feature.skin.ui.skin.purchase.SkinPurchaseViewModel
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 15, list and buy: skins listed per category; a cat-coin purchase beyond the balance is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SkinCategoryTest {

    private fun skin(id: String, category: SkinCategory, price: String = "10") = Skin(id, "skin $id", category,
        SkinType.ASTRO_DICE, "", price, PaymentMethod.CAT_COIN, defaultSkin = false, owned = false, scaleForDiceNormalSize = 1f)

    /** What the server would hold for sale, handed out the way the repository contract says. */
    private class ForSale(private val skins: List<Skin>) : SkinRepository {
        val lists = MutableStateFlow<List<Skin>?>(null)
        override fun skinListFlow(skinType: SkinType, owned: Boolean): Flow<List<Skin>?> = lists
        override fun syncSkinList(skinType: SkinType, owned: Boolean): Flow<Response<None>> {
            lists.value = skins
            return flowOf(Response(StatusCode.SUCCESS, None(), ""))
        }
        override fun selectSkin(skin: Skin) = Unit
        override fun purchaseSkin(skin: Skin): Flow<Response<PaymentResult>> = error("not asked")
        override fun getDiceSkinDetailList(diceSkinId: String): Flow<Response<List<DiceSkin>>> = error("not asked")
        override fun getDeckSkins(deckId: String): Flow<Response<TarotDeckSkins>> = error("not asked")
    }

    private class Account(catCoins: String) : AccountProvider() {
        init { updateUser(User(catCoins = catCoins)) }
        override fun doRefresh() = Unit
    }

    private suspend fun until(done: () -> Boolean) = withTimeout(5_000) {
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            delay(10)
        }
    }

    @Test
    fun listIsFilteredByCategoryAndPurchaseNeedsEnoughCatCoins() = runBlocking {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        val background = skin("b1", SkinCategory.ASTRO_DICE_BACKGROUND_OR_TAROT_TABLECLOTH)
        val dice = skin("d1", SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK)
        val account = Account("15")
        val viewModel = SkinCategoryViewModel(SkinCategoryUiState(), ForSale(listOf(background, dice)),
            IsCatCoinsSufficientUseCase(account))
        var state = SkinCategoryUiState()
        val watching = launch(Dispatchers.Default) { viewModel.stateFlow.collect { state = it } }
        val collecting = launch(Dispatchers.Default) { viewModel.collectSkins(SkinType.ASTRO_DICE, false) }

        viewModel.loadSkinList(SkinType.ASTRO_DICE, false)
        until { state.allSkinList is Success }
        assertEquals(listOf(background, dice), state.currentSkinList)

        viewModel.setCategory(SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK)
        until { state.currentSkinCategory == SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK }
        assertEquals(listOf(dice), state.currentSkinList)

        until { account.getUserFlow().value.catCoins == "15" }
        assertTrue(viewModel.isCatCoinsSufficient(15))
        assertFalse(viewModel.isCatCoinsSufficient(16))
        watching.cancel()
        collecting.cancel()
    }

    @Test
    fun purchasePaysFromTheServerBalanceAndIsRefusedWhenShort() = runBlocking {
        TarotStub().use { stub ->
            val token = stub.userToken("catcoins" to "15")
            val account = object : AccountProvider() {
                override fun doRefresh() {
                    val user = JsonParser.parseString(stub.stub("user?token=$token")).asJsonObject
                    updateUser(User(catCoins = user.get("catcoins").asString))
                }
            }
            val auth = object : AuthProvider() {
                override fun getAuthorization() = token
                override fun getChannel() = "test"
                override fun getVersion() = "1.0"
            }
            val network = Network(NetworkModule.providesNetworkCallFactory(), NetworkModule.providesJson())
            val repository = RemoteSkinRepository(auth, account, ApiModule.providesSkinApi(network), ApiModule.providesNewSkinApi(network))
            val viewModel = SkinCategoryViewModel(SkinCategoryUiState(), repository, IsCatCoinsSufficientUseCase(account))
            repository.syncSkinList(SkinType.ASTRO_DICE, false).first()
            val velvet = repository.skinListFlow(SkinType.ASTRO_DICE, false).first()!!.single { it.id == "104" }
            assertEquals(PaymentMethod.CAT_COIN to "10", velvet.paymentMethod to velvet.price.toDouble().toInt().toString())

            account.refresh()
            until { account.getUserFlow().value.catCoins == "15" }
            assertTrue(viewModel.isCatCoinsSufficient(10))
            val bought = SkinPurchaseViewModel(repository).apply { purchase(velvet) }
            until { bought.state.value is DataState.Success }
            until { account.getUserFlow().value.catCoins == "5" }
            assertFalse(viewModel.isCatCoinsSufficient(10))

            // Asked all the same, the server refuses a second 10-coin skin.
            repository.syncSkinList(SkinType.TAROT, false).first()
            val tarotVelvet = repository.skinListFlow(SkinType.TAROT, false).first()!!.single { it.id == "204" }
            val refused = SkinPurchaseViewModel(repository).apply { purchase(tarotVelvet) }
            until { refused.state.value is DataState.Failure }
            assertEquals(FailureState.BalanceInsufficient, (refused.state.value as DataState.Failure).state)
            assertEquals("5", JsonParser.parseString(stub.stub("user?token=$token")).asJsonObject.get("catcoins").asString)
        }
    }
}
