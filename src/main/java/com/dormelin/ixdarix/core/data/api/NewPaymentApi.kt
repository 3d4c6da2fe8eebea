/*
 * Declares two suspend Retrofit calls for orders: one fetches order info from a raw body, the
 * other places the payment from a typed PayOrderInfo. Retrofit turns PayOrderInfo into bytes with
 * its configured converter.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.model.payment.PayOrderInfo
import com.dormelin.ixdarix.core.model.pay.PaymentOrderInfo
import com.dormelin.ixdarix.core.model.pay.PaymentResult2
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface NewPaymentApi {

    /**
     * The RequestBody is sent unchanged, so the caller must set its content type and encode it.
     */
    @POST("api/order/orderInfo")
    suspend fun getPaymentOrderInfo(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<PaymentOrderInfo>

    /**
     * 支付下单
     */
    @POST("api/order/orderPay")
    suspend fun payOrder(
        @HeaderMap headers: Map<String, String>,
        @Body body: PayOrderInfo
    ): Response<PaymentResult2>
}
