package com.dormelin.ixdarix.ui.wallet

import com.dormelin.ixdarix.api.ResultHandler
import com.dormelin.ixdarix.api.WalletApi
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.entity.AlreadyApplied
import com.dormelin.ixdarix.entity.BaseResult
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.first
import io.reactivex.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 34: withdrawals (refused above the balance) and the WeChat-to-Alipay wallet migration. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalsTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    /** Runs a withdrawal through ResultHandler as the screen does; returns the error shown, or null. */
    @Suppress("UNCHECKED_CAST")
    private fun withdraw(amount: String): String? {
        var error: String? = null
        val result = first(WalletApi.withdraw(amount, 1, "alice@pay", "Alice") as Observable<BaseResult<Any>>)
        ResultHandler(result, object : ResultHandler.Callback<Any> {
            override fun onError(message: String) { error = message }
            override fun onSuccess(entity: Any?) {}
        }).handle()
        return error
    }

    @Test
    fun withdrawalAboveTheBalanceIsRefusedAndOneWithinItIsPending() {
        stub.signIn("wallet=10.00")
        assertEquals("余额不足", withdraw("10.01"))
        assertEquals("10.00", stub.me().get("wallet").asString)

        assertEquals(null, withdraw("7.50"))
        assertEquals("2.50", stub.me().get("wallet").asString)
        @Suppress("UNCHECKED_CAST")
        val pending = first(WalletApi.getUnfinishedWithdrawal() as Observable<BaseResult<AlreadyApplied>>)
        assertEquals(7.5, pending.data.price, 0.001)
    }

    @Test
    fun wechatWalletMovesToTheAlipayWallet() = runBlocking {
        stub.signIn("aliwallet=1.00", "wxwallet=4.00")
        val state = stub.graph.walletRepositoryProvider.get().walletFlow.first { it !is DataState.Loading && it !is DataState.None }
        assertTrue(state.toString(), state is DataState.Success)
        assertEquals("5.00", stub.me().get("aliwallet").asString)
        assertEquals("0.00", stub.me().get("wxwallet").asString)
    }
}
