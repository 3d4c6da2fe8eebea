/*
 * Passes payment calls through to the remote payment data source unchanged: paying an order with a
 * method and the AI-interpretation flag, and reading an order's payment info. Each call returns
 * the data source's Flow of Response as it is, so the data source decides when requests run and
 * how errors appear.
 */
package com.dormelin.ixdarix.core.data.repository.remote

import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.repository.PaymentRepository
import com.dormelin.ixdarix.core.data.source.remote.payment.RemotePaymentDataSource
import com.dormelin.ixdarix.core.model.pay.PaymentMethod2
import com.dormelin.ixdarix.core.model.pay.PaymentOrderInfo
import com.dormelin.ixdarix.core.model.pay.PaymentResult2
import kotlinx.coroutines.flow.Flow

class RemotePaymentRepository(
    private val remotePaymentDataSource: RemotePaymentDataSource,
) : PaymentRepository {
    override fun pay(
        orderId: String,
        needAiInterpretation: Boolean,
        paymentMethod: PaymentMethod2,
    ): Flow<Response<PaymentResult2>> = remotePaymentDataSource.payOrder(orderId, needAiInterpretation, paymentMethod)

    override fun observeOrder(orderId: String): Flow<Response<PaymentOrderInfo>> =
        remotePaymentDataSource.getPaymentOrderInfo(orderId)
}
