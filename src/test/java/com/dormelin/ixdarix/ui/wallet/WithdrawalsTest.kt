package com.dormelin.ixdarix.ui.wallet

import com.dormelin.ixdarix.api.ResultHandler
import com.dormelin.ixdarix.api.WalletApi
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.data.di.ApiModule
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.repository.WalletRepository
import com.dormelin.ixdarix.core.data.source.remote.wallet.RemoteWalletDataSource
import com.dormelin.ixdarix.core.network.Network
import com.dormelin.ixdarix.core.network.di.NetworkModule
import com.dormelin.ixdarix.entity.AlreadyApplied
import com.dormelin.ixdarix.entity.BaseResult
import io.reactivex.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 34: withdrawals (refused above the balance) and the WeChat-to-Alipay wallet migration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WithdrawalsTest {
    private val stub = WalletStub()

    @After
    fun tearDown() = stub.close()

    /** Runs a withdrawal through ResultHandler as the screen does; returns the error shown, or null. */
    private fun withdraw(amount: String): String? {
        var error: String? = null
        val result = WalletApi.withdraw(amount, 1, "alice@pay", "Alice").blockingFirst() as BaseResult<Any>
        ResultHandler(result, object : ResultHandler.Callback<Any> {
            override fun onError(message: String) { error = message }
            override fun onSuccess(entity: Any?) {}
        }).handle()
        return error
    }

    @Test
    fun withdrawalAboveTheBalanceIsRefusedAndOneWithinItIsPending() {
        stub.signIn("wallet" to "10.00")
        assertEquals("余额不足", withdraw("10.01"))
        assertEquals("10.00", stub.me().get("wallet").asString)

        assertEquals(null, withdraw("7.50"))
        assertEquals("2.50", stub.me().get("wallet").asString)
        @Suppress("UNCHECKED_CAST")
        val pending = (WalletApi.getUnfinishedWithdrawal() as Observable<BaseResult<AlreadyApplied>>).blockingFirst()
        assertEquals(7.5, pending.data.price, 0.001)
    }

    @Test
    fun wechatWalletMovesToTheAlipayWallet() = runBlocking {
        stub.signIn("aliwallet" to "1.00", "wxwallet" to "4.00")
        val auth = object : AuthProvider() {
            override fun getAuthorization() = UserManager.getToken()
            override fun getChannel() = "test"
            override fun getVersion() = "1.0"
        }
        val network = Network(NetworkModule.providesNetworkCallFactory(), NetworkModule.providesJson())
        val repository = WalletRepository(RemoteWalletDataSource(auth, ApiModule.providesNewWalletApi(network)))

        val state = repository.walletFlow.first { it !is DataState.Loading && it !is DataState.None }
        assertTrue(state.toString(), state is DataState.Success)
        assertEquals("5.00", stub.me().get("aliwallet").asString)
        assertEquals("0.00", stub.me().get("wxwallet").asString)
    }
}
