/*
 * Declares suspend Retrofit POSTs on the index.php routes for tarot prices, unlock states, the
 * four-seasons spread state, spread lists, card introductions and diviner authorization. Most
 * calls send only headers. applyAugurAuth, submitAugurAuth and getTarotCardIntroduction also send
 * a FormBody of fields. A non-2xx reply is thrown as HttpException, and a network failure as
 * IOException.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.model.tarot.TarotCardIntroduction
import com.dormelin.ixdarix.core.model.tarot.TarotFunctionPrices
import com.dormelin.ixdarix.core.model.tarot.TarotFunctionUnlockedStates
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadFourSeasonsAvailableState
import com.dormelin.ixdarix.core.model.user.DivinerPermission
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyDetail
import okhttp3.FormBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface TarotApi {

    /**
     * 功能价格
     */
    @POST("index.php?s=index/tarot/allTypePrice")
    suspend fun getAllTypePrices(@HeaderMap headers: Map<String, String>): Response<TarotFunctionPrices>

    /**
     * 获取授权列表
     */
    @POST("index.php?s=index/augurauth/authList")
    suspend fun getAuthList(@HeaderMap headers: Map<String, String>): Response<List<DivinerPermission>>

    /**
     * 申请授权
     */
    @POST("index.php?s=index/augurauth/applyAuth")
    suspend fun applyAugurAuth(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<None>

    /**
     * 可用四季牌阵
     */
    @POST("index.php?s=index/user/wheseasons")
    suspend fun getFourSeasonsAvailableState(@HeaderMap headers: Map<String, String>): Response<TarotSpreadFourSeasonsAvailableState>

    /**
     * 查看功能解锁状态
     */
    @POST("index.php?s=index/tarot/wheunlockdetails")
    suspend fun getUnlockedStates(@HeaderMap headers: Map<String, String>): Response<TarotFunctionUnlockedStates>

    /**
     * Same signature and TarotSpread list type as getSpreadList; only the route differs, so
     * callers pick the list by method.
     */
    @POST("index.php?s=index/spreads/rayspreadslist")
    suspend fun getRaySpreadList(@HeaderMap headers: Map<String, String>): Response<List<TarotSpread>>

    /**
     * 获取塔罗牌信息介绍
     */
    @POST("index.php?s=index/information/tarotinfo")
    suspend fun getTarotCardIntroduction(
        @HeaderMap headers: Map<String, String>,
        @Body formBody: FormBody
    ): Response<TarotCardIntroduction>

    /**
     * Returns the same List of TarotSpread shape as getRaySpreadList.
     */
    @POST("index.php?s=index/spreads/spreadslist")
    suspend fun getSpreadList(@HeaderMap headers: Map<String, String>): Response<List<TarotSpread>>

    /**
     * Returns a List of DivinerPermissionApplyDetail, while getAuthList returns a List of
     * DivinerPermission from the same augurauth group.
     */
    @POST("index.php?s=index/augurauth/authCoinsList")
    suspend fun getAuthCoinsList(@HeaderMap headers: Map<String, String>): Response<List<DivinerPermissionApplyDetail>>

    /**
     * 提交授权
     */
    @POST("index.php?s=index/augurauth/authSubmit")
    suspend fun submitAugurAuth(
        @HeaderMap headers: Map<String, String>,
        @Body formBody: FormBody
    ): Response<None>
}
