package com.dormelin.ixdarix.feature.web

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.dormelin.ixdarix.event.WeChatPaySuccessEvent
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListActivity
import com.dormelin.ixdarix.feature.web.ui.web.WebActivity
import com.dormelin.ixdarix.v3.navigation.IntentNavigator
import com.dormelin.ixdarix.wxapi.WXPayEntryActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 38: the page's calls on window.ixdarix reach the app, and the app's answers reach the page. */
@RunWith(RobolectricTestRunner::class)
class WebJsBridgeTest {
    private val stub = TarotStub().apply { signIn() }

    @After
    fun stop() = stub.close()

    @Test
    fun pageCallsReachTheApp() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IntentNavigator.Web.openWeb(host, "Shop", "https://www.app.example/index/h5/shop")
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val bridge = web.webJsInterface

        bridge.dc()
        assertEquals(DeckListActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
        // A WeChat payment of the page's price gets an order from the server and goes to WeChat.
        bridge.wxpay("6.00")
        TarotStub.waitUntil { shadowOf(web).peekNextStartedActivity() != null }
        assertEquals(WXPayEntryActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
        // WeChat's word that it is paid reaches the page.
        EventBus.getDefault().post(WeChatPaySuccessEvent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:paysuccess()", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastEvaluatedJavascript)

        bridge.back()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(web.isFinishing)
    }
}
