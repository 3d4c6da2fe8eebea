/*
 * Declares Retrofit calls for deck skins: buying a skin with a raw body, and fetching a deck's
 * skin data with a form body.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface NewSkinApi {

    /**
     * 购买皮肤
     */
    @POST("api/store/buyderma")
    suspend fun buySkin(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<PaymentResult>

    /**
     * The body is typed as FormBody, so only form-urlencoded bodies compile here, unlike buySkin,
     * which accepts any RequestBody.
     */
    @POST("api/tarot/getTarotSkinDermaWithId")
    suspend fun getTarotSkinDerma(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<TarotDeckSkins>
}
