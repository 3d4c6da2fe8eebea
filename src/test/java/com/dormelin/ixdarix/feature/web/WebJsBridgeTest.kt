package com.dormelin.ixdarix.feature.web

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.designsystem.app.DesignSystemActivity
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.web.ui.web.WebJsInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 38: the page's calls on window.ixdarix reach the app, and the app's answers reach the page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebJsBridgeTest {
    private val stub = TarotStub()
    private val calls = mutableListOf<String>()

    @After
    fun stop() = stub.close()

    @Test
    fun pageCallsReachTheApp() {
        val token = stub.userToken()
        val auth = object : AuthProvider() {
            override fun getAuthorization() = token
            override fun getChannel() = "test"
            override fun getVersion() = "1.0"
        }
        val bridge = object : WebJsInterface(auth, stub.tarotRepository(token)) {
            override fun payDc(activity: Activity) { calls += "dc" }
            override fun payWechat(activity: Activity, payOrderId: String) { calls += "wxpay $payOrderId" }
        }
        val activity = Robolectric.buildActivity(DesignSystemActivity::class.java).setup().get()
        val webView = WebView(activity)
        bridge.attach(activity, webView)
        webView.addJavascriptInterface(bridge, bridge.interfaceName)

        assertEquals(token, bridge.getToken())
        bridge.dc()
        bridge.wxpay(null)
        bridge.wxpay("6.00")
        assertEquals(listOf("dc", "wxpay 6.00"), calls)

        bridge.evaluateScript("paysuccess()", null)
        assertEquals("javascript:paysuccess()", shadowOf(webView).lastEvaluatedJavascript)

        bridge.back()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
