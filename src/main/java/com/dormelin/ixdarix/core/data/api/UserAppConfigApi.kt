/*
 * Declares one suspend Retrofit POST that fetches UserAppConfig, sending the given headers and a
 * form-urlencoded body.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.model.user.appconfig.UserAppConfig
import okhttp3.FormBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface UserAppConfigApi {

    @POST("api/appconfig/getAppConfig")
    suspend fun getAppConfig(
        @HeaderMap headers: Map<String, String>,
        @Body body: FormBody
    ): Response<UserAppConfig>
}
