/*
 * Declares the api/ routes for tarot data: spread categories, deck cards, deck details, coin
 * details, theme cards, and three unlock calls that return PaymentResult. Each call is a suspend
 * Retrofit POST that takes the caller's headers. Every call except the spread category call also
 * takes a FormBody, so its parameters go as form-urlencoded fields. A non-2xx reply is thrown as
 * HttpException.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.tarot.LenormandSpreadCategory
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails
import com.dormelin.ixdarix.core.model.tarot.TarotDecksAndDcFunctionState
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails
import com.dormelin.ixdarix.core.model.tarot.TarotThemeCardList
import okhttp3.FormBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface NewTarotApi {

    /**
     * This call takes no body, so the server can only tell who is calling from the headers passed
     * in.
     */
    @POST("api/spread/raynormanSpread")
    suspend fun getRaynormanSpreadCategories(
        @HeaderMap headers: Map<String, String>
    ): Response<List<LenormandSpreadCategory>>

    /**
     * Returns a List of TarotCard inside Response, while the other deck calls each return one
     * object.
     */
    @POST("api/tarot/getTarotSkinListWithId")
    suspend fun getTarotSkinCards(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<List<TarotCard>>

    /**
     * Points at the V3 route; changing the suffix changes the endpoint but keeps the TarotDeck
     * mapping.
     */
    @POST("api/tarot/getTarotSkinDetailsWithIdV3")
    suspend fun getTarotDeckDetails(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<TarotDeck>

    /**
     * Coin details come from a separate call, so a screen that needs both them and the deck
     * details makes two requests.
     */
    @POST("api/tarot/getTarotSkinDCoinsDetails")
    suspend fun getTarotDeckCoinsDetails(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<TarotDeckCoinsDetails>

    /**
     * 解锁皮肤组
     */
    @POST("api/skin/unlockGroup")
    suspend fun unlockSkinGroup(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<PaymentResult>

    /**
     * Despite the list-style route name, the reply decodes into a single
     * TarotDecksAndDcFunctionState object.
     */
    @POST("api/tarot/getTarotSkinList")
    suspend fun getTarotDecksAndDcFunctionState(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<TarotDecksAndDcFunctionState>

    @POST("api/spread/spreaddetails")
    suspend fun getSpreadDetails(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<TarotSpreadDetails>

    /**
     * 解锁皮肤
     */
    @POST("api/skin/unlockSkin")
    suspend fun unlockSkin(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<PaymentResult>

    @POST("api/spread/themeCardsV2")
    suspend fun getThemeCardList(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<TarotThemeCardList>

    /**
     * 解锁
     */
    @POST("api/skin/unlock")
    suspend fun unlock(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<PaymentResult>
}
