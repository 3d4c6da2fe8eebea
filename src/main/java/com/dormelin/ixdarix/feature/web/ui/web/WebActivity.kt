/*
 * Shows a web page from WebViewModel's initial state, with the JS bridge exposed to it. The user's
 * authorization header goes only with an https page on the app's own host. A WebWebViewClient
 * reports each load's start and finish, which drives the progress bar and passes back-history and
 * the page title to the view model. The view model's state flow then redraws the toolbar. Back
 * walks the page history before finishing, a recreated screen restores its saved page instead of
 * reloading, and onDestroy releases the chrome client, bridge and web view.
 */
package com.dormelin.ixdarix.feature.web.ui.web

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.OnPaymentMethodListener
import com.dormelin.ixdarix.feature.web.databinding.FeatureWebUiWebActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A web page with the app's JS bridge (window.ixdarix): toolbar with the page title, Back goes
 * back in the page history first.
 */
@AndroidEntryPoint
class WebActivity : Hilt_WebActivity(), OnPaymentMethodListener {

    @Inject
    lateinit var authProvider: AuthProvider

    @Inject
    lateinit var webJsInterface: WebJsInterface

    private val viewModel: WebViewModel by viewModel()

    private lateinit var binding: FeatureWebUiWebActivityBinding
    private lateinit var chromeClient: WebWebChromeClient

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeatureWebUiWebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Goes through the dispatcher, so the toolbar arrow takes the same path as system Back and
        // steps through page history first.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Read once here: a title given with the arguments stays, and only when it is null or
        // empty does each finished page's title replace it.
        val initialState = withState(viewModel) { it }
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Kept in a field so that onDestroy can release it.
        chromeClient = WebWebChromeClient(this)
        webView.webChromeClient = chromeClient
        webView.webViewClient = WebWebViewClient(
            onStarted = { binding.progressIndicator.visibility = View.VISIBLE },
            onFinished = { canGoBack, title ->
                binding.progressIndicator.visibility = View.GONE
                viewModel.setCanGoBack(canGoBack)
                if (initialState.title.isNullOrEmpty()) {
                    viewModel.setTitle(title)
                }
            },
        )
        // The bridge gets this activity and the web view before it is exposed to pages and before
        // any page loads.
        webJsInterface.attach(this, webView)
        webView.addJavascriptInterface(webJsInterface, webJsInterface.interfaceName)

        // Always enabled, so it takes every Back: a page with history goes back one step,
        // otherwise the screen finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        })

        lifecycleScope.launch {
            // Collection stops while the screen is stopped and starts again on start, drawing the
            // current state at once.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect { render(it) }
            }
        }

        // A fresh start loads the address; after recreation the history saved by
        // onSaveInstanceState is restored instead.
        if (savedInstanceState == null) {
            // The user's authorization goes only to the app's own pages, over https.
            val page = Uri.parse(initialState.url)
            // Both must match: an http page on that host, or an https page on any other host,
            // loads with no headers.
            val headers = if (page.scheme == "https" && page.host == APP_HOST) {
                mapOf("authorization" to authProvider.getAuthorization())
            } else {
                emptyMap()
            }
            webView.loadUrl(initialState.url, headers)
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    private fun render(state: WebUiState) {
        val visibility = if (state.isShowToolbar) View.VISIBLE else View.GONE
        binding.toolbar.visibility = visibility
        binding.divider.visibility = visibility
        binding.toolbar.title = state.title
    }

    /** The payment dialog of a page's unlock hands its order back to the page's bridge. */
    override fun onPaymentMethodSelected(orderId: String, tag: String) {
        webJsInterface.checkOrder(orderId, tag)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written into the same bundle that onCreate later passes to restoreState.
        binding.webView.saveState(outState)
    }

    override fun onDestroy() {
        chromeClient.release()
        webJsInterface.release()
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        /** The host of the app's own pages (its agreements, policies and lists). */
        private const val APP_HOST = "www.app.example"
    }
}
