package com.dormelin.ixdarix.core.data.model.payment

import com.dormelin.ixdarix.core.model.pay.PaymentMethod2
import kotlinx.serialization.Serializable

/** JSON body of `api/order/orderPay`, under the property names. */
@Serializable
data class PayOrderInfo(
    val orderId: String,
    val needAiInterpretation: Boolean,
    val selectedPayment: PaymentMethod2,
)
