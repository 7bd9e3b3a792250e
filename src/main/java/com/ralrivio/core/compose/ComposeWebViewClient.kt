/*
 * Turns WebView load callbacks into Compose state by feeding each commit, finish and failure to
 * navState and then copying its isOffOrigin, plus the view's canGoBack, into the shared
 * MutableStates. A main-frame error stores its URL in pendingErrorUrl, and the later
 * onPageFinished for that URL reads and clears it.
 */
package com.ralrivio.core.compose

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import timber.log.Timber

internal class ComposeWebViewClient(
    private val history: BrowserHistory<String>,
    private val shouldOverrideUrlLoading: (Uri) -> Boolean,
    private val navState: BrowserNavState,
    private val onPageFinished: ((view: WebView?, url: String?) -> Unit)?,
    private var pendingErrorUrl: MutableState<String?>,
    private var isOffOrigin: MutableState<Boolean>,
    private var canGoBack: MutableState<Boolean>,
    private var showLoading: MutableState<Boolean>,
) : WebViewClient() {
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        // The spinner hides as soon as content first becomes visible, which can be before
        // onPageFinished.
        showLoading.value = false
        navState.didCommit(url)
        // Read only after didCommit, so the flag reflects the committed URL.
        isOffOrigin.value = navState.isOffOrigin
        canGoBack.value = view?.canGoBack() ?: false
    }
    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        super.onPageFinished(view, url)
        // A main-frame error recorded for this URL means the load failed
        if (url != null && url == pendingErrorUrl.value) {
            navState.didFailLoad()
            pendingErrorUrl.value = null
        } else {
            navState.didFinishLoad(url)
        }
        isOffOrigin.value = navState.isOffOrigin
        canGoBack.value = view?.canGoBack() ?: false
        onPageFinished?.invoke(view, url)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            // Only main-frame errors are kept; failed subresources leave the page's load state
            // unchanged.
            pendingErrorUrl.value = request.url?.toString()
            navState.didFailLoad()
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        Timber.Forest.tag("WebView").d("shouldOverrideUrlLoading legacy got called ${request?.url} ")
        // Main-frame navigation without a user gesture is treated as a redirect
        if (request != null &&
            request.isForMainFrame &&
            !request.hasGesture()
        ) {
            // The current page URL is recorded as the source of a gesture-less main-frame
            // navigation.
            history.noteRedirectSource(view?.url)
        }
        // The callback's result is returned as is, so true stops the WebView from loading the URL
        // itself.
        return shouldOverrideUrlLoading.invoke(Uri.parse(request?.url?.toString() ?: ""))
    }
}
