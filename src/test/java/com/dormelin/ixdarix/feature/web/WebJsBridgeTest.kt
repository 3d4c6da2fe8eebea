/*
 * Opens the privacy policy page from the main screen and calls the web activity's bridge object
 * directly, as the page's script would. It then checks the activity started, the script run in the
 * WebView, and the wallet the stub holds. Each step needs the state left by the one before: the
 * WeChat order comes before its success event, and the wallet is topped up before the dialog pays.
 */
package com.dormelin.ixdarix.feature.web

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.event.WeChatPaySuccessEvent
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListActivity
import com.dormelin.ixdarix.feature.web.ui.web.WebActivity
import com.dormelin.ixdarix.v5.ui.settings.privacy.PrivacySettingsActivity
import com.dormelin.ixdarix.wxapi.WXPayEntryActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.dormelin.ixdarix.feature.payment.R as PaymentR

/** A page opened from the program: its calls on window.ixdarix reach the app, and the app's answers reach the page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebJsBridgeTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    @Test
    fun pageCallsReachTheApp() {
        // The user starts with an empty wallet, so the unlock below can't be paid from it.
        val main = AppRun.main(stub, "wallet=0")
        val privacy = AppRun.open(main, com.dormelin.ixdarix.R.id.main_privacy, PrivacySettingsActivity::class.java)
        val web = AppRun.open(privacy, com.dormelin.ixdarix.R.id.privacy_policy, WebActivity::class.java)
        val bridge = web.webJsInterface

        bridge.dc()
        // nextStartedActivity also removes the started intent, so the later peek only sees newer
        // starts.
        assertEquals(DeckListActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
        // A WeChat payment of the page's price gets an order from the server and goes to WeChat.
        bridge.wxpay("6.00")
        AppRun.settleUntil { shadowOf(web).peekNextStartedActivity() != null }
        assertEquals(WXPayEntryActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
        // WeChat's word that it is paid reaches the page.
        EventBus.getDefault().post(WeChatPaySuccessEvent())
        shadowOf(Looper.getMainLooper()).idle()
        // The success event makes the app run paysuccess() in the page's WebView, and the shadow
        // records that call.
        assertEquals("javascript:paysuccess()", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastEvaluatedJavascript)

        // The page's unlock that the wallet can't cover leaves an order to the payment dialog; the
        // user, whose wallet has since been topped up, pays it from the balance.
        bridge.unlockDC("\"tarotDc\"")
        AppRun.settleUntil { web.supportFragmentManager.findFragmentByTag("PaymentMethodDialogFragment") != null }
        val dialog = web.supportFragmentManager.findFragmentByTag("PaymentMethodDialogFragment") as PaymentMethodDialogFragment
        val pay = dialog.requireView().findViewById<View>(PaymentR.id.action_button)
        // The button must be enabled and the content shown before the snapshot and the click.
        AppRun.settleUntil { pay.isEnabled && dialog.requireView().findViewById<View>(PaymentR.id.content_layout).isShown }
        AppRun.snap(web, "38-web-payment")
        // The wallet is raised to 10 on the server after the dialog has opened.
        stub.stub("user?token=${UserManager.getToken()}&wallet=10")
        dialog.requireView().findViewById<CheckBox>(PaymentR.id.agree_check_box).isChecked = true
        pay.performClick()
        AppRun.settleUntil { !dialog.isAdded }
        // Taking the unlock from 10 leaves 4.00, so the order costs 6.00.
        assertEquals("4.00", stub.me().get("wallet").asString)

        bridge.back()
        shadowOf(Looper.getMainLooper()).idle()
        // back() finishes the web activity once the looper runs.
        assertTrue(web.isFinishing)
    }
}
