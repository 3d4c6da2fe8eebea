package com.dormelin.ixdarix.feature.payment

import android.os.Looper
import androidx.activity.ComponentActivity
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.dormelin.ixdarix.core.data.di.ApiModule
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.repository.remote.RemotePaymentRepository
import com.dormelin.ixdarix.core.data.source.remote.payment.RemotePaymentDataSource
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.network.Network
import com.dormelin.ixdarix.core.network.di.NetworkModule
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodUiState
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodViewModel
import com.dormelin.ixdarix.feature.tarot.TarotStub
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 37: an order left unpaid by a purchase is paid from the wallet by the server when the
 * balance is used and covers it; otherwise it goes to Alipay, whose stand-in answers unpaid, and
 * the order stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    /** A new user with an empty wallet whose function unlock left an unpaid order; its id. */
    private fun unpaidOrder(token: String): String = runBlocking {
        val result = stub.tarotRepository(token).unlockFunction(TarotFunction.TAROT_DC).first().data!!
        assertTrue(result.isUseNewPaymentMethod)
        result.orderId
    }

    private fun viewModel(token: String, orderId: String): PaymentMethodViewModel {
        val auth = object : AuthProvider() {
            override fun getAuthorization() = token
            override fun getChannel() = "test"
            override fun getVersion() = "1.0"
        }
        val api = ApiModule.providesNewPaymentApi(Network(NetworkModule.providesNetworkCallFactory(), NetworkModule.providesJson()))
        return PaymentMethodViewModel(PaymentMethodUiState(orderId, "tag"), RemotePaymentRepository(RemotePaymentDataSource(auth, api)))
    }

    private fun orderStatus(orderId: String) = Regex("\\{[^}]*\"order_id\":\"$orderId\"[^}]*\"status\":(\\d)")
        .find(stub.stub("orders"))!!.groupValues[1]

    @Test
    fun walletPaysTheOrderWhenItCovers() = runBlocking {
        val token = stub.userToken("wallet" to "0")
        val orderId = unpaidOrder(token)
        stub.stub("user?token=$token&wallet=10")
        val viewModel = viewModel(token, orderId)

        viewModel.getPaymentOrderInfo()
        val info = withTimeout(20_000) { viewModel.stateFlow.first { it.orderInfo is Success || it.orderInfo is Fail } }
        assertEquals("6.00", info.orderInfo()!!.orderPrice)

        viewModel.payOrder(true)
        val paid = withTimeout(20_000) { viewModel.stateFlow.first { it.payOrderUiState is Success || it.payOrderUiState is Fail } }
        assertTrue(paid.payOrderUiState()!!.isPaymentSuccess)
        assertEquals("1", orderStatus(orderId))
        assertTrue(stub.stub("user?token=$token"), stub.stub("user?token=$token").contains("\"wallet\":\"4.00\""))
    }

    @Test
    fun alipayLeftUnpaidDeliversNothing() {
        val token = stub.userToken("wallet" to "0")
        val orderId = unpaidOrder(token)
        val viewModel = viewModel(token, orderId)
        val state = runBlocking {
            viewModel.payOrder(true)
            withTimeout(20_000) { viewModel.stateFlow.first { it.payOrderUiState is Success || it.payOrderUiState is Fail } }
        }
        val result = state.payOrderUiState()!!
        assertFalse(result.isPaymentSuccess)
        assertTrue(result.alipayOrderInfo.contains(orderId))

        var delivered = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val job = Payment.alipay(activity, result.alipayOrderInfo) { delivered = true }
        val end = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(job.isCompleted)
        assertFalse(delivered)
        assertEquals("0", orderStatus(orderId))
    }
}
