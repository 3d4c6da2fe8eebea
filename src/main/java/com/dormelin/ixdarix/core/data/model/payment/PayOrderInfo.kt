package com.dormelin.ixdarix.core.data.model.payment

import com.dormelin.ixdarix.core.model.pay.PaymentMethod2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** JSON body of `api/order/orderPay`. */
@Serializable
data class PayOrderInfo(
    @SerialName("order_id")
    val orderId: String,
    @SerialName("need_ai")
    val needAiInterpretation: Boolean,
    @SerialName("pay_type")
    val selectedPayment: PaymentMethod2,
)
