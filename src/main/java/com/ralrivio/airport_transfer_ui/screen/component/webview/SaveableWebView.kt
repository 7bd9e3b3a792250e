package com.ralrivio.airport_transfer_ui.screen.component.webview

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.delay
import unnamed.AppLogger
import unnamed.ComposeWebViewClient
import unnamed.WebViewState

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SaveableWebView(
    modifier: Modifier = Modifier,
    state: WebViewState,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onError: ((WebResourceError?) -> Unit)? = null,
    onReload: (() -> Unit)? = null,
    onIntent: ((String) -> Unit)? = null,
    onUrlOverride: ((Uri?) -> Boolean)? = null,
    onHttpUrl: ((String) -> Unit)? = null
) {

    /**
     * SaveableWebView loads an url in WebView and reloads it while loading is still in progress
     * @param errorHandler: Error Event
     * @param reloadHandler: Reload Event
     * @param loading: state of loading progress which updated failed or finish
     * @param client: WebViewClient client for WebView
     */
    val errorHandler = rememberUpdatedState(onError)
    val reloadHandler = rememberUpdatedState(onReload)
    val intentHandler = rememberUpdatedState(onIntent)
    val urlOverrideHandler = rememberUpdatedState(onUrlOverride)
    val httpUrlHandler = rememberUpdatedState(onHttpUrl)
    // Starts true so the reload timer runs even before the first onPageStarted.
    val loading = remember { mutableStateOf(true) }

    val context = LocalContext.current
    // Debugging is allowed only in debuggable builds, and the setting applies to every WebView in
    // the process.
    WebView.setWebContentsDebuggingEnabled(
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    )

    // Remembered once; the callbacks are read through updated state, so the latest ones are used.
    val client = remember {
        object : ComposeWebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loading.value = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loading.value = false
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                AppLogger.tag("WebView").debug("shouldOverrideUrlLoading got called ${request?.url} ")
                val url = request?.url?.toString() ?: ""
                // Matches only the intent: scheme, so an http URL containing that word is not
                // treated as an intent.
                val isIntent = url.startsWith("intent:", ignoreCase = true)
                val isHttp = url.contains("http://") || url.contains("https://")


                if (isIntent) intentHandler.value?.invoke(url)
                // An http URL is consumed here only when onHttpUrl is given; otherwise it falls
                // through to the return below.
                if (isHttp) {
                    httpUrlHandler.value?.let {
                        it.invoke(url)
                        return true
                    }
                }
                // Intent URLs are always kept out of the WebView, whatever onUrlOverride returns.
                return urlOverrideHandler.value?.invoke(request?.url) == true || isIntent
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // A failed subresource, such as an image, leaves the page loading and unreported.
                if (request?.isForMainFrame == false) return
                // A failed load also ends the reload loop.
                loading.value = false
                AppLogger.error("error in loading ${request?.url} == ${error?.description}")
                errorHandler.value?.invoke(error)
            }
        }
    }
    WebView(
        state,
        modifier,
        navigator = navigator,
        onCreated = { webView ->
            webView.settings.builtInZoomControls = true
            webView.settings.javaScriptEnabled = true
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webView.settings.domStorageEnabled = true
            webView.settings.allowContentAccess = true
            webView.settings.displayZoomControls = false
            webView.settings.allowFileAccess = true
            webView.settings.databaseEnabled = true
        },
        client = client,
    )
    // Reload every 30 seconds as long as the page is still loading
    LaunchedEffect(loading.value) {
        // Keyed on loading, so each page start or finish cancels this loop and starts it again. A
        // reload fires only after 30 seconds of unbroken loading, and then every 30 seconds until
        // a finish or an error sets loading to false.
        if (loading.value) {
            delay(30000)
            while (loading.value) {
                reloadHandler.value?.invoke()
                navigator.reload()
                if (!loading.value) break
                delay(30000)
            }
        }
    }
}
