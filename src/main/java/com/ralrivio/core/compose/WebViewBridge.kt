package com.ralrivio.core.compose

import android.annotation.SuppressLint
import android.webkit.WebView

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

/**
 * WebViewBridge is an abstract class that provides the base for implementing JavaScript bridges.
 * It manages the lifecycle of JavaScript bridges, including attachment and detachment to a WebView.
 */
abstract class WebViewBridge {

    /**
     * Set by onAttach and cleared by onDetach. While null, executeCallback does nothing.
     */
    abstract var webView: WebView?
    var coroutineScope: CoroutineScope? = null

    /**
     * Provides the name to be used in the JavaScript code.
     */
    abstract val bridgeName: String

    /**
     * Marks the page as loaded.
     */
    open fun onPageLoaded() {
        didPageLoad = true
        Timber.d("Page loaded on JavaScript bridge: $bridgeName")
    }

    open fun onPageResumed() {
        Timber.d("Page resumed on JavaScript bridge: $bridgeName")
    }

    /**
     * Whether the page load event has occurred.
     */
    var didPageLoad = false

    /**
     * Processes related to JavaScript bridge attachment.
     *
     * @param webView The WebView instance to which this bridge is attached.
     */
    open fun onAttach(webView: WebView) {
        this.webView = webView
        Timber.d("Attached JavaScript bridge: $bridgeName")
    }

    /**
     * Cleans up resources and detaches from the WebView.
     */
    open fun onDetach() {
        // Resetting the load flag and scope means a later attach starts as not loaded.
        webView = null
        didPageLoad = false
        coroutineScope = null
        Timber.d("Detached JavaScript bridge: $bridgeName")
    }

    /**
     * Initializes the JavaScript bridge with the given CoroutineScope.
     *
     * @param scope The CoroutineScope instance in which coroutines are scoped.
     */
    open fun onInit(scope: CoroutineScope) {
        coroutineScope = scope
        Timber.d("Init JavaScript bridge: $bridgeName")
    }

    /**
     * Evaluates JavaScript code in the attached WebView.
     */
    @SuppressLint("NewApi")
    fun executeCallback(script: String) {
        // The script runs on the WebView's thread. The view is read again inside, so a detach
        // before the posted block runs drops the script.
        webView?.post {
            webView?.evaluateJavascript(script, null)
            // The full script text is written to the log.
            Timber.Forest.tag("AVWebViewTag").d("evaluateJavascript: $script")
        }
    }
}
