/*
 * Sends link navigations from a WebView to a callback, except a URL equal to rootUrl, which is
 * left to the default WebViewClient handling.
 */
package com.ralrivio.core.compose

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class InAppWebViewClient(
    private val rootUrl: String,
    private val onLinkClick: (String) -> Unit
) : WebViewClient() {

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Returning true cancels the WebView's own navigation, so only the callback reacts to the
        // link.
        if (url == rootUrl) return super.shouldOverrideUrlLoading(view, url)
        url?.let { onLinkClick(it) }
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request turns into the string "null" here, so it only matches when rootUrl is
        // "null"; it never reaches the callback because the next line stops at the null.
        if (request?.url.toString() == rootUrl) return super.shouldOverrideUrlLoading(view, request)
        request?.url?.toString()?.let(onLinkClick)
        return true
    }
}
