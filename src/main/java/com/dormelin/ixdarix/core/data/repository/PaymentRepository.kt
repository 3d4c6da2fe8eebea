package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.model.pay.PaymentMethod2
import kotlinx.coroutines.flow.Flow

/**
 * Pays an order with Alipay or another method. The observed order flow may emit null.
 */
interface PaymentRepository {
    fun pay(orderId: String, byAlipay: Boolean, paymentMethod: PaymentMethod2): Flow<DataState<Unit>>

    fun observeOrder(orderId: String): Flow<DataState<String>?>
}
