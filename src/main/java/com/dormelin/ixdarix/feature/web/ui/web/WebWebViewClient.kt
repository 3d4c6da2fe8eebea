/*
 * The default lambdas are no-ops, and @JvmOverloads lets Java build the client with none, one or
 * both of them.
 */
package com.dormelin.ixdarix.feature.web.ui.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Loads http(s) pages in the WebView and hands other schemes (app links such as weixin:// or
 * alipays://) to the apps that own them. Reports page starts and ends to the screen.
 */
class WebWebViewClient @JvmOverloads constructor(
    private val onStarted: () -> Unit = {},
    private val onFinished: (canGoBack: Boolean, title: String?) -> Unit = { _, _ -> },
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        shouldOverride(view, request.url)

    private fun shouldOverride(view: WebView, uri: Uri): Boolean {
        // Lowercased first, so an upper-case HTTPS scheme still loads in the WebView; a URI
        // without a scheme is not http(s) and goes to the intent path.
        val scheme = uri.scheme?.lowercase()
        if (scheme == "http" || scheme == "https") {
            return false
        }
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No app handles the link: the page stays where it is.
        }
        // Returns true even when no app took the link, so the WebView never tries to load a
        // non-web scheme itself.
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onStarted()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // canGoBack and title are read as the page finishes and passed on as they are.
        onFinished(view.canGoBack(), view.title)
    }
}
