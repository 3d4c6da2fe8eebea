/*
 * Declares suspend Retrofit POSTs on the index.php store and dice routes that fetch dice skins,
 * owned skins and not-owned skins, each with headers and a body.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.model.dice.DiceSkin
import com.dormelin.ixdarix.core.model.skin.Skin
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SkinApi {

    /**
     * The trailing comma after body is legal Kotlin and does not change the request.
     */
    @POST("index.php?s=index/dice/getSkinSub")
    suspend fun getDiceSkins(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody,
    ): Response<List<DiceSkin>>

    /**
     * getHavedSkins and getUnhavedSkins share the FormBody signature but hit separate routes, so a
     * full skin list needs both calls.
     */
    @POST("index.php?s=index/store/havederma")
    suspend fun getHavedSkins(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<List<Skin>>

    @POST("index.php?s=index/store/unhavederma")
    suspend fun getUnhavedSkins(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<List<Skin>>
}
