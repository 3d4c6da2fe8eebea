/*
 * Exercises PaymentMethodViewModel against TarotStub. unpaidOrder signs in a user with an empty
 * wallet and unlocks a function, which leaves an order; it then builds a view model on that
 * order's id. paid asks the model to pay and waits in its state flow for the outcome. One test
 * raises the wallet so the order is paid from it; the other leaves the wallet at zero, so the
 * order goes to Alipay, and Payment.alipay must not deliver.
 */
package com.dormelin.ixdarix.feature.payment

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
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

/**
 * An order left unpaid by a purchase is paid from the wallet by the server when the
 * balance is used and covers it; otherwise it goes to Alipay, whose stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    /** A new user with an empty wallet, signed in, whose function unlock left an unpaid order; its payment view model. */
    private fun unpaidOrder(): PaymentMethodViewModel = runBlocking {
        stub.signIn("wallet=0")
        // The `!!` fails the test if the unlock response carries no data; the new payment method
        // must be flagged before a view model is made from the order id.
        val result = stub.graph.remoteTarotRepository().unlockFunction(TarotFunction.TAROT_DC).first().data!!
        assertTrue(result.isUseNewPaymentMethod)
        stub.models.paymentMethodViewModelProvider.get().create(PaymentMethodUiState(result.orderId, "tag"))
    }

    private fun paid(viewModel: PaymentMethodViewModel) = runBlocking {
        viewModel.payOrder(true)
        // Waits at most 20 seconds for payOrderUiState to settle on Success or Fail. Invoking the
        // Async gives its value, or null on Fail, so the `!!` turns a failed payment into a test
        // error.
        withTimeout(20_000) { viewModel.stateFlow.first { it.payOrderUiState is Success || it.payOrderUiState is Fail } }
            .payOrderUiState()!!
    }

    @Test
    fun walletPaysTheOrderWhenItCovers() = runBlocking {
        val viewModel = unpaidOrder()
        // Sets the signed-in user's wallet to 10, read by the token that UserManager holds, as if
        // it had been topped up elsewhere after the order was made.
        stub.stub("user?token=${UserManager.getToken()}&wallet=10")

        viewModel.getPaymentOrderInfo()
        val info = withTimeout(20_000) { viewModel.stateFlow.first { it.orderInfo is Success || it.orderInfo is Fail } }
        assertEquals("6.00", info.orderInfo()!!.orderPrice)
        assertTrue(paid(viewModel).isPaymentSuccess)
        // The order costs 6.00, so the wallet of 10 is left with 4.00 once the server pays from
        // it.
        assertEquals("4.00", stub.me().get("wallet").asString)
    }

    @Test
    fun alipayLeftUnpaidDeliversNothing() {
        val viewModel = unpaidOrder()
        val result = paid(viewModel)
        assertFalse(result.isPaymentSuccess)
        // The Alipay order string must carry this order's id, read from the view model's state.
        assertTrue(result.alipayOrderInfo.contains(withState(viewModel) { it.orderId }))

        var delivered = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val job = Payment.alipay(activity, result.alipayOrderInfo) { delivered = true }
        // The wait is on the job finishing, not on the callback, so a callback that never comes
        // shows up as delivered staying false.
        TarotStub.waitUntil { job.isCompleted }
        assertFalse(delivered)
    }
}
