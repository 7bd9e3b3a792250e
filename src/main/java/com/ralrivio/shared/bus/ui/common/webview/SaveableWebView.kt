/*
 * Wraps the Accompanist WebView in a composable that tracks whether the current page is loading,
 * sends navigations to caller callbacks, and treats a load stuck for thirty seconds as finished. A
 * remembered client sets a shared loading flag on page start, page finish and main-frame errors. A
 * LaunchedEffect keyed on that flag runs the timeout loop. Callbacks are read through
 * rememberUpdatedState, so the client, created once, always calls the latest lambdas. Settings are
 * applied once, when the underlying view is created.
 */
package com.ralrivio.shared.bus.ui.common.webview

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.delay
import timber.log.Timber
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewNavigator

/**
 * A composable SaveableWebView
 * This tracks if the page is loading or not and calls back on errors
 * Also supports the loading being stuck for some reason and allows reactions to page loaded
 */

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SaveableWebView(
    modifier: Modifier = Modifier,
    state: WebViewState,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onError: ((WebResourceError?) -> Unit)? = null,
    onPageLoaded: (() -> Unit)? = null,
    onIntentUrl: ((String) -> Unit)? = null,
    shouldOverrideUrl: ((Uri?) -> Boolean)? = null,
    onHttpUrl: ((String) -> Unit)? = null,
) {
    // The client is built only once by remember, so these wrappers let it call lambdas passed on
    // later recompositions rather than the first ones.
    val currentOnError by rememberUpdatedState(onError)
    val currentOnPageLoaded by rememberUpdatedState(onPageLoaded)
    val currentOnIntentUrl by rememberUpdatedState(onIntentUrl)
    val currentShouldOverrideUrl by rememberUpdatedState(shouldOverrideUrl)
    val currentOnHttpUrl by rememberUpdatedState(onHttpUrl)

    // Starts true, so the timeout loop is already running before any page-start event arrives.
    var isLoading = remember { mutableStateOf( true ) }

    // Remote devtools debugging follows the app's debuggable flag and is set again on every
    // recomposition.
    val isDebuggable = (LocalContext.current.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    WebView.setWebContentsDebuggingEnabled(isDebuggable)

    val saveableWebViewClient = remember {
        object : AccompanistWebViewClient()
        {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isLoading.value = false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                isLoading.value = true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                Timber.tag("WebView").d("shouldOverrideUrlLoading got called ${request?.url} ")
                // Only the intent: scheme matches, not an http URL that contains the word.
                val isIntentUrl = request?.url?.toString()?.startsWith("intent:", ignoreCase = true) ?: false
                val containsHttpUrls = ( request?.url?.toString()?.contains("http://") ?: false ) ||
                        ( request?.url?.toString()?.contains("https://") ?: false )

                // Intent URLs are reported without returning early, so an intent URL with an
                // embedded link can also reach the http branch below.
                if ( isIntentUrl )
                    currentOnIntentUrl?.invoke( request?.url?.toString() ?: "" )
                // When onHttpUrl is supplied, every URL that contains a web scheme goes to it and
                // the WebView does not load it; shouldOverrideUrl is never consulted.
                if ( containsHttpUrls && currentOnHttpUrl != null ) {
                    currentOnHttpUrl?.invoke(request?.url?.toString()!!)
                    return true
                }
                // Otherwise the caller decides, and true blocks loading. For example, a plain
                // https page with neither callback set gives false, so it loads, while intent URLs
                // are always blocked.
                val isOverridingUrl = currentShouldOverrideUrl?.invoke(request?.url) ?: false

                return isOverridingUrl || isIntentUrl
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // A failed subresource, such as an image, leaves the page loading and unreported.
                if (request?.isForMainFrame == false) return
                // Clearing the flag ends the timeout loop.
                isLoading.value = false
                Timber.d("error in loading ${request?.url} == ${error?.description}")
                currentOnError?.invoke(error)
            }
        }
    }

    // The custom client replaces the default one, and onCreated configures each new view once.
    WebView(
        state = state,
        modifier = modifier,
        navigator = navigator,
        onCreated = {
            it.configureWebSettings()
        },
        client = saveableWebViewClient,
    )

    // Keying on the flag restarts the effect whenever loading toggles, which cancels a pending
    // delay once the flag turns false.
    LaunchedEffect(key1 = isLoading.value) {
        // Say a page starts at t=0 and never finishes. At 30 seconds onPageLoaded runs and loading
        // is stopped; if nothing clears the flag, the same happens again at 60 seconds.
        while (isLoading.value) {
            // wait for 30secs time out as page loaded callback
            delay(30_000L)
            if (isLoading.value) {
                currentOnPageLoaded?.invoke()
                navigator.stopLoading()
            }
        }
    }
}

/**
 * Basic WebView settings for ease
 */
private fun WebView.configureWebSettings() {
    // Enables JavaScript, DOM and database storage, and file and content access. Pinch zoom is
    // allowed, but the on-screen zoom buttons are hidden.
    this.settings.builtInZoomControls = true
    this.settings.javaScriptEnabled = true
    // Lays pages out at their declared viewport width, then zooms out so the whole width fits the
    // screen.
    this.settings.useWideViewPort = true
    this.settings.loadWithOverviewMode = true
    // Lets an https page load some http subresources instead of blocking all of them.
    this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    this.settings.domStorageEnabled = true
    this.settings.allowContentAccess = true
    this.settings.displayZoomControls = false
    this.settings.allowFileAccess = true
    this.settings.databaseEnabled = true
}
