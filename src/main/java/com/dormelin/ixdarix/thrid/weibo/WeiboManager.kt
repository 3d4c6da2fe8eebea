/*
 * Keeps the last IWBAPI in the singleton so the activity result can reach the same instance that
 * started the request; starAuth must therefore run before handleAuthResult, and each call replaces
 * the stored api.
 */
package com.dormelin.ixdarix.thrid.weibo

import android.app.Activity
import android.content.Intent
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory

/**
 * Weibo sign-in: starAuth registers the app and asks Weibo for a token, handleAuthResult hands
 * the activity result back to the SDK, which then calls one of the three callbacks.
 */
object WeiboManager {
    const val APP_KEY = "YOUR_WEIBO_APP_KEY"
    const val REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"
    const val SCOPE = "all"

    private var api: IWBAPI? = null

    fun starAuth(
        activity: Activity,
        onSuccess: (userId: String?, accessToken: String?, refreshToken: String?, expiresIn: Long?) -> Unit,
        onAuthError: (String?) -> Unit,
        onAuthCancel: () -> Unit
    ) {
        val wbApi = WBAPIFactory.createWBAPI(activity)
        wbApi.registerApp(activity, AuthInfo(activity, APP_KEY, REDIRECT_URL, SCOPE))
        // Stored before authorize, so a result that arrives during the flow finds it.
        api = wbApi
        wbApi.authorize(activity, object : WbAuthListener {
            override fun onComplete(token: Oauth2AccessToken) {
                // Token fields go out unchanged, with expiresTime passed as the expiresIn
                // argument.
                onSuccess(token.uid, token.accessToken, token.refreshToken, token.expiresTime)
            }

            override fun onError(error: UiError) {
                onAuthError(error.errorMessage)
            }

            override fun onCancel() {
                onAuthCancel()
            }
        })
    }

    fun handleAuthResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Before any starAuth the api is null, and the result is dropped without any callback.
        api?.authorizeCallback(activity, requestCode, resultCode, data)
    }
}
