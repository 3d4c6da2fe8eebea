/*
 * Declares one header-only suspend Retrofit POST for the WeChat Pay to Alipay transfer; it sends
 * no body.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface NewWalletApi {

    /**
     * 微信支付转支付宝
     */
    @POST("api/user/transferWxpayToAlipay")
    suspend fun transferWxpayToAlipay(
        @HeaderMap headers: Map<String, String>
    ): Response<None>
}
