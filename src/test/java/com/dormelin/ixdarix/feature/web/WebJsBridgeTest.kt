package com.dormelin.ixdarix.feature.web

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.event.WeChatPaySuccessEvent
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment
import com.dormelin.ixdarix.feature.tarot.TarotRun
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
import org.robolectric.shadows.ShadowDialog
import com.dormelin.ixdarix.feature.payment.R as PaymentR

/** A page opened from the program: only the app's own pages get the user's authorization, its calls on window.ixdarix reach the app, the app's answers reach the page, and its prompts and file inputs reach the user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebJsBridgeTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    @Test
    fun pageCallsReachTheApp() {
        val main = AppRun.main(stub, "wallet=0")
        val privacy = AppRun.open(main, com.dormelin.ixdarix.R.id.main_privacy, PrivacySettingsActivity::class.java)
        val web = AppRun.open(privacy, com.dormelin.ixdarix.R.id.privacy_policy, WebActivity::class.java)
        val bridge = web.webJsInterface
        // The app's own page is asked for with the user's authorization, a page elsewhere without it.
        assertEquals(UserManager.getToken(), shadowOf(web.findViewById<WebView>(R.id.web_view)).lastAdditionalHttpHeaders["authorization"])
        Web.startWeb(main, WebArgs("https://www.outside.example/page"))
        val outside = AppRun.next(main, WebActivity::class.java)
        assertEquals(emptyMap<String, String>(), shadowOf(outside.findViewById<WebView>(R.id.web_view)).lastAdditionalHttpHeaders)

        bridge.dc()
        assertEquals(DeckListActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
        // A WeChat payment of the page's price gets an order from the server and goes to WeChat.
        bridge.wxpay("6.00")
        AppRun.settleUntil { shadowOf(web).peekNextStartedActivity() != null }
        assertEquals(WXPayEntryActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
        // WeChat's word that it is paid reaches the page.
        EventBus.getDefault().post(WeChatPaySuccessEvent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:paysuccess()", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastEvaluatedJavascript)

        // The page's unlock that the wallet can't cover leaves an order to the payment dialog; the
        // user, whose wallet has since been topped up, pays it from the balance.
        bridge.unlockDC("\"tarotDc\"")
        AppRun.settleUntil { web.supportFragmentManager.findFragmentByTag("PaymentMethodDialogFragment") != null }
        val dialog = web.supportFragmentManager.findFragmentByTag("PaymentMethodDialogFragment") as PaymentMethodDialogFragment
        val pay = dialog.requireView().findViewById<View>(PaymentR.id.action_button)
        AppRun.settleUntil { pay.isEnabled && dialog.requireView().findViewById<View>(PaymentR.id.content_layout).isShown }
        AppRun.snap(web, "38-web-payment")
        stub.stub("user?token=${UserManager.getToken()}&wallet=10")
        dialog.requireView().findViewById<CheckBox>(PaymentR.id.agree_check_box).isChecked = true
        pay.performClick()
        AppRun.settleUntil { !dialog.isAdded }
        assertEquals("4.00", stub.me().get("wallet").asString)

        bridge.back()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(web.isFinishing)
    }

    @Test
    fun aPagesPromptAndFileInputReachTheUser() {
        val main = AppRun.main(stub, "wallet=0")
        val privacy = AppRun.open(main, com.dormelin.ixdarix.R.id.main_privacy, PrivacySettingsActivity::class.java)
        val web = AppRun.open(privacy, com.dormelin.ixdarix.R.id.privacy_policy, WebActivity::class.java)
        val page = web.findViewById<WebView>(R.id.web_view)
        val chrome = shadowOf(page).webChromeClient!!

        // A prompt shows the page's default answer, and OK hands it back unchanged.
        var answer: String? = null
        val result = JsPromptResult(object : JsResult.ResultReceiver {
            override fun onJsResultComplete(result: JsResult) { answer = (result as JsPromptResult).stringResult }
        })
        chrome.onJsPrompt(page, "page", "Your name?", "Ann", result)
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Ann", (TarotRun.find(prompt.window!!.decorView) { it is EditText } as EditText).text.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann", answer)

        // A file input that names extensions offers their types to the document picker.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain")
        chrome.onShowFileChooser(page, ValueCallback<Array<Uri>> { }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf(".pdf,.txt")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        })
        val picker = shadowOf(web).nextStartedActivity
        assertEquals(listOf("application/pdf", "text/plain"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
    }
}
