package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.model.pay.PaymentMethod2
import com.dormelin.ixdarix.core.model.pay.PaymentOrderInfo
import com.dormelin.ixdarix.core.model.pay.PaymentResult2
import kotlinx.coroutines.flow.Flow

/**
 * Pays an order with the chosen method; observeOrder loads what the order is and costs.
 */
interface PaymentRepository {
    fun pay(orderId: String, needAiInterpretation: Boolean, paymentMethod: PaymentMethod2): Flow<Response<PaymentResult2>>
    fun observeOrder(orderId: String): Flow<Response<PaymentOrderInfo>>
}
