/*
 * Wraps two payment endpoints of NewPaymentApi, each inside a networkFlow block that reads the
 * auth headers from AuthProvider when the block runs and yields a typed Response. Order details
 * are requested with a form body, while paying sends a PayOrderInfo model built from the caller's
 * arguments.
 */
package com.dormelin.ixdarix.core.data.source.remote.payment

import com.dormelin.ixdarix.core.data.api.NewPaymentApi
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.model.payment.PayOrderInfo
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.model.pay.PaymentMethod2
import com.dormelin.ixdarix.core.model.pay.PaymentOrderInfo
import com.dormelin.ixdarix.core.model.pay.PaymentResult2
import com.dormelin.ixdarix.core.network.formBody
import com.dormelin.ixdarix.core.network.networkFlow
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class RemotePaymentDataSource(
    private val authProvider: AuthProvider,
    private val newPaymentApi: NewPaymentApi
) {
    /**
     * Looks up the payment details of one order; the form body carries only the order id, under
     * the key order_id.
     */
    fun getPaymentOrderInfo(orderId: String): Flow<Response<PaymentOrderInfo>> = networkFlow {
        newPaymentApi.getPaymentOrderInfo(
            headers = authProvider.getAuthParams(),
            body = formBody {
                add("order_id", orderId)
            }
        )
    }

    fun payOrder(
        orderId: String,
        needAiInterpretation: Boolean,
        selectedPayment: PaymentMethod2
    ): Flow<Response<PaymentResult2>> = networkFlow {
        // Unlike the lookup, this sends a PayOrderInfo object rather than a form, so the chosen
        // PaymentMethod2 and the AI interpretation flag travel together with the order id.
        newPaymentApi.payOrder(
            headers = authProvider.getAuthParams(),
            body = PayOrderInfo(
                orderId = orderId,
                needAiInterpretation = needAiInterpretation,
                selectedPayment = selectedPayment
            )
        )
    }
}
