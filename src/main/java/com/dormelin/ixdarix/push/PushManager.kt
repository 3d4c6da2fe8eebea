/*
 * Sets up the JPush SDK through one shared singleton. init must run before anything else: it saves
 * the context, turns off debug mode and the collection of device and network identifiers, sets
 * collection authorization, registers for a push token and turns off geofencing. The other methods
 * read the context that init saved.
 */
package com.dormelin.ixdarix.push

import android.content.Context

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.BasicPushNotificationBuilder
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.data.JPushCollectControl
import cn.jpush.android.ups.JPushUPSManager
import cn.jpush.android.ups.TokenResult

object PushManager {
    /**
     * init sets this; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    fun init(appContext: Context, appId: String) {
        this.appContext = appContext
        JPushInterface.setDebugMode(false)
        JPushInterface.setCollectControl(
            appContext,
            JPushCollectControl.Builder()
                .imei(false)
                .imsi(false)
                .mac(false)
                .ssid(false)
                .bssid(false)
                .cell(false)
                .wifi(false)
                .build()
        )
        JCollectionAuth.setAuth(appContext, true)
        JPushUPSManager.registerToken(appContext, appId, null, null) {
            onTokenResult(it)
        }
        JPushInterface.setGeofenceEnable(appContext, false)
    }

    fun getRegistrationId(): String = JPushInterface.getRegistrationID(appContext)

    /**
     * Replaces the SDK's default notification builder, so notifications shown after this use the
     * given drawable resource as their status bar icon.
     */
    fun setStatusBarDrawable(statusBarDrawable: Int) {
        val builder = BasicPushNotificationBuilder(appContext)
        builder.statusBarDrawable = statusBarDrawable
        JPushInterface.setDefaultPushNotificationBuilder(builder)
    }

    private fun onTokenResult(tokenResult: TokenResult) {}
}
