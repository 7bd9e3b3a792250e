/*
 * Builds a configured Android WebView and wraps it in a Compose helper that keeps one instance
 * across recompositions. createWebView sets up the settings and the two clients, then restores a
 * saved state or loads the URL. rememberWebView shares a timeout flag with those clients: page
 * start sets it, and page finish or a main-frame error clears it. A coroutine keyed on that flag
 * reports a timeout while the flag stays set. Caller callbacks are read through updated state, so
 * the WebView built once always calls the latest lambdas.
 */
package com.ralrivio.core.compose

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.ralrivio.core.BuildConfig
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import timber.log.Timber

fun createWebView(
    context: Context,
    url: String,
    webViewSavedBundle: Bundle? = null,
    timeout: MutableState<Boolean> = mutableStateOf(false),
    onPageFinished: (webView: WebView?, url: String?) -> Unit = { _, _ -> },
    onReceivedError: (webView: WebView?, errorResponse: WebResourceError?) -> Unit = { _, _ -> },
    onIntentUrlNavigated: (url: String) -> Unit = {},
    onPermissionRequest: ((PermissionRequest) -> Unit)? = null,
    onWebViewCreated: ((webView: WebView) -> Unit)? = null,
    shouldOverrideUrlLoading: (uri: Uri?) -> Boolean = { false }
) = WebView(context).apply {
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    settings.apply {
        builtInZoomControls = true
        javaScriptEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true
        databaseEnabled = true
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        domStorageEnabled = true
        allowContentAccess = true
        displayZoomControls = false
        allowFileAccess = true
    }
    setWebChromeClient(object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            val message =
                "${consoleMessage.message()} (line ${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()})"
            when (consoleMessage.messageLevel()) {
                ConsoleMessage.MessageLevel.ERROR -> Timber.tag("WebViewConsole").d(message)
                ConsoleMessage.MessageLevel.WARNING -> Timber.tag("WebViewConsole").d(message)
                else -> Timber.tag("WebViewConsole").d(message)
            }
            return true
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            // With no callback the request is neither granted nor denied here.
            onPermissionRequest?.invoke(request)
        }
    })
    FS.setWebViewClient(this, object : WebViewClient() {
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Raises the shared flag so the timeout loop in rememberWebView starts counting for
            // this load.
            timeout.value = true
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val urlString = url.orEmpty()
            // The prefix test ignores case, so both "INTENT:" and "intent:" match; a null url
            // counts as not an intent.
            val isIntentUri = urlString.startsWith("intent:", ignoreCase = true)
            if (isIntentUri) {
                onIntentUrlNavigated(urlString)
            }
            // Any URL with the intent: scheme is reported and kept out of the WebView,
            // whatever the caller's predicate returns.
            return shouldOverrideUrlLoading(Uri.parse(urlString)) || isIntentUri
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            val urlString = request?.url?.toString().orEmpty()
            val isIntentUri = urlString.startsWith("intent:", ignoreCase = true)
            if (isIntentUri) {
                onIntentUrlNavigated(urlString)
            }
            // A null request passes a null Uri to the caller's predicate.
            return shouldOverrideUrlLoading(request?.url) || isIntentUri
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Clearing the flag here restarts the LaunchedEffect keyed on it, and the loop then
            // ends without reporting a timeout.
            timeout.value = false
            onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?, error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Sub-resource failures are ignored, so a broken image neither stops the timeout nor
            // reaches the caller; a null request is treated as a main-frame error.
            if (request?.isForMainFrame == false) return
            timeout.value = false
            onReceivedError(view, error)
        }

        override fun shouldInterceptRequest(
            webView: WebView?, request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(webView, request)
        }
    })

    // Runs after both clients are attached but before any load, so the caller can still adjust the
    // view first.
    onWebViewCreated?.invoke(this)
    // A non-empty saved state wins, and the url argument is then not loaded at all.
    if (webViewSavedBundle != null && !webViewSavedBundle.isEmpty) {
        restoreState(webViewSavedBundle)
    } else {
        FTAutoTrack.loadUrl(this, url)
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun rememberWebView(
    currentUrl: String,
    useSavableWebView: Boolean = false,
    onPageFinished: (webView: WebView?, url: String?) -> Unit = { _, _ -> },
    onReceivedError: (webView: WebView?, errorResponse: WebResourceError?) -> Unit = { _, _ -> },
    onReceivedTimeout: (webView: WebView) -> Unit = {},
    onIntentUrlNavigated: (url: String) -> Unit = {},
    onPermissionRequest: ((PermissionRequest) -> Unit)? = null,
    onWebViewCreated: ((webView: WebView) -> Unit)? = null,
    shouldOverrideUrlLoading: (uri: Uri?) -> Boolean = { false }
): WebView {
    // The WebView is built once inside remember, so these wrappers let its clients call whatever
    // callback the latest composition passed.
    val currentOnPageFinished by rememberUpdatedState(onPageFinished)
    val currentOnReceivedError by rememberUpdatedState(onReceivedError)
    val currentOnReceivedTimeout by rememberUpdatedState(onReceivedTimeout)
    val currentOnIntentUrlNavigated by rememberUpdatedState(onIntentUrlNavigated)
    val currentShouldOverrideUrlLoading by rememberUpdatedState(shouldOverrideUrlLoading)
    val webViewSavedBundle = rememberSaveable { mutableStateOf<Bundle?>(null) }
    // Starts true, so the timeout loop runs from the first composition, even before onPageStarted
    // fires.
    val timeout = remember { mutableStateOf(true) }
    WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
    val context = LocalContext.current
    // onPermissionRequest and onWebViewCreated are passed directly, so only the values from the
    // first composition are used.
    val webView = remember {
        createWebView(
            context,
            currentUrl,
            webViewSavedBundle.value,
            timeout,
            { view, url -> currentOnPageFinished(view, url) },
            { view, error -> currentOnReceivedError(view, error) },
            { url -> currentOnIntentUrlNavigated(url) },
            onPermissionRequest,
            onWebViewCreated,
            { uri -> currentShouldOverrideUrlLoading(uri) }
        )
    }
    // Saves the WebView state on dispose when a savable WebView is requested.
    DisposableEffect(useSavableWebView, webViewSavedBundle, webView) {
        // The bundle is written into saveable state, so a later WebView built by remember restores
        // from it instead of reloading currentUrl.
        onDispose {
            if (useSavableWebView) {
                val bundle = Bundle()
                webView.saveState(bundle)
                webViewSavedBundle.value = bundle
            }
        }
    }

    LaunchedEffect(timeout.value) {
        // Reports again every 20 seconds while the flag stays set. For example, a load started at
        // 0s and unfinished at 20s and 40s triggers two callbacks.
        while (timeout.value) {
            delay(20.seconds)
            // Checked again after the delay so that a page that finishes during the wait does not
            // trigger a report.
            if (timeout.value) {
                currentOnReceivedTimeout(webView)
            }
        }
    }
    return webView
}
