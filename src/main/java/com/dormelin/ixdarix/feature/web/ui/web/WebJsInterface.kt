/*
 * Bridges a page loaded in a WebView to the app: the methods marked with JavascriptInterface give
 * the page an auth token, navigate back, and start purchases of decks, deck sets or functions
 * through TarotRepository. attach must run first, because activity and webView are lateinit and
 * every bridge method and evaluateScript reads them. Each unlock call waits on the activity
 * through runOnStarted and collects the repository flow. It then toasts any error message, or
 * opens PaymentMethodDialogFragment when the result asks for the new payment method. Subclasses
 * supply the platform payment calls and can hook release.
 */
package com.dormelin.ixdarix.feature.web.ui.web

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.data.model.resultOrThrowError
import com.dormelin.ixdarix.core.designsystem.app.DesignSystemActivity
import com.dormelin.ixdarix.core.designsystem.app.runOnStarted
import com.dormelin.ixdarix.core.designsystem.widget.showActivityToast
import com.dormelin.ixdarix.core.model.decodeFromString
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodArgs
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class WebJsInterface(
    private val authProvider: AuthProvider,
    private val tarotRepository: TarotRepository,
) {
    lateinit var activity: DesignSystemActivity

    val interfaceName: String = "ixdarix"

    lateinit var webView: WebView

    @JavascriptInterface
    fun getToken(): String {
        // Returned synchronously to the page's script as a plain string.
        return authProvider.getAuthorization()
    }

    @JavascriptInterface
    fun dc() {
        payDc(activity)
    }

    @JavascriptInterface
    fun back() {
        // Captured locally so the posted lambda uses the activity attached at call time. Bridge
        // calls do not arrive on the main thread, which is why the back press is posted with
        // runOnUiThread.
        val activity = activity
        activity.runOnUiThread {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    @JavascriptInterface
    fun wxpay(payOrderId: String?) {
        // A null id from the page ends the call with no effect.
        payOrderId ?: return
        payWechat(activity, payOrderId)
    }

    @JavascriptInterface
    fun unlockSkin(skinId: String?) {
        skinId ?: return
        activity.runOnStarted {
            launch {
                // A null result from resultOrThrowError becomes a default PaymentResult. A caught
                // exception whose message is null shows no toast.
                tarotRepository.unlockDeck(skinId)
                    .map { it.resultOrThrowError() ?: PaymentResult() }
                    .catch {
                        val errorMessage = it.message ?: return@catch
                        activity.showActivityToast(errorMessage)
                    }
                    .collect {
                        // Only results flagged isUseNewPaymentMethod open the dialog; any other
                        // collected value is dropped.
                        if (it.isUseNewPaymentMethod) {
                            showPaymentMethodDialog(it.orderId)
                        }
                    }
            }
        }
    }

    @JavascriptInterface
    fun unlockSkinGroup(skinGroupId: String?) {
        skinGroupId ?: return
        activity.runOnStarted {
            launch {
                // Same flow as unlockSkin, keyed by a deck set id instead of a deck id.
                tarotRepository.unlockDeckSet(skinGroupId)
                    .map { it.resultOrThrowError() ?: PaymentResult() }
                    .catch {
                        val errorMessage = it.message ?: return@catch
                        activity.showActivityToast(errorMessage)
                    }
                    .collect {
                        if (it.isUseNewPaymentMethod) {
                            showPaymentMethodDialog(it.orderId)
                        }
                    }
            }
        }
    }

    @JavascriptInterface
    fun unlockDC(functionJson: String?) {
        functionJson ?: return
        // Decoding runs on the calling thread before runOnStarted, so the function value is fixed
        // when the call arrives.
        val function = TarotFunction.serializer().decodeFromString(functionJson)
        activity.runOnStarted {
            launch {
                tarotRepository.unlockFunction(function)
                    .map { it.resultOrThrowError() ?: PaymentResult() }
                    .catch {
                        val errorMessage = it.message ?: return@catch
                        activity.showActivityToast(errorMessage)
                    }
                    .collect {
                        if (it.isUseNewPaymentMethod) {
                            showPaymentMethodDialog(it.orderId)
                        }
                    }
            }
        }
    }

    /**
     * Empty hook that release invokes; subclasses override it to free what they hold.
     */
    open fun onRelease() {

    }

    fun attach(activity: DesignSystemActivity, webView: WebView) {
        this.activity = activity
        this.webView = webView
    }

    fun release() {
        onRelease()
    }

    fun evaluateScript(function: String, handler: ValueCallback<String>?) {
        // For example, function "refresh()" is sent as "javascript:refresh()". The handler may be
        // null when the script's result is not needed.
        webView.evaluateJavascript("javascript:${function}", handler)
    }

    /**
     * dc calls this without posting to the UI thread, so an implementation that touches views must
     * switch threads itself.
     */
    abstract fun payDc(activity: Activity)

    abstract fun payWechat(activity: Activity, payOrderId: String)

    fun checkOrder(orderId: String, tag: String) {
    }

    private fun showPaymentMethodDialog(
        orderId: String
    ) {
        // The tag passed here is always empty, and the fragment is shown under a fixed tag name.
        val args = PaymentMethodArgs(
            orderId = orderId,
            tag = ""
        )
        PaymentMethodDialogFragment.newInstance(args)
            .show(activity.supportFragmentManager, "PaymentMethodDialogFragment")
    }

    companion object
}
