// Stand-in for FullStory's session-recording SDK (com.fullstory:instrumentation-full), which no
// registry serves. Only the calls the app makes; nothing is recorded or sent; web view clients are
// set on the view directly.
package com.fullstory

import android.app.Application
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import okhttp3.OkHttpClient

object FS {
    private val listeners = mutableSetOf<FSStatusListener>()

    /** A page view; [start] marks it as shown. */
    class PageView internal constructor(val name: String, val properties: Map<String, *>?) {
        fun start() {}
    }

    /** Called from Application.attachBaseContext before anything else. */
    @JvmStatic
    fun init(application: Application, base: Context) = Unit

    @JvmStatic
    fun identify(uid: String, userVars: Map<String, *>?) {}

    @JvmStatic
    fun event(name: String, properties: Map<String, *>?) {}

    @JvmStatic
    fun page(pageName: String, properties: Map<String, *>?): PageView = PageView(pageName, properties)

    @JvmStatic
    fun registerStatusListener(listener: FSStatusListener) {
        listeners += listener
    }

    @JvmStatic
    fun unregisterStatusListener(listener: FSStatusListener) {
        listeners -= listener
    }

    @JvmStatic
    fun okhttp_addInterceptors(builder: OkHttpClient.Builder) = Unit

    @JvmStatic
    fun setWebViewClient(webView: WebView, client: WebViewClient) {
        webView.webViewClient = client
    }

    /** Adds a FullStory class (e.g. "fs-unmask") to a view; nothing is recorded here. */
    @JvmStatic
    fun addClass(view: android.view.View?, className: String) = Unit

    /** Lets the session replay record [view]'s content (the SDK masks text by default). */
    @JvmStatic
    fun unmask(view: android.view.View?) = Unit

    /** Marks a web view for session recording; nothing is recorded here. */
    @JvmStatic
    fun trackWebView(webView: WebView) = Unit
}

interface FSStatusListener {
    fun onSession(sessionData: FSSessionData) = Unit
    fun onSessionDisabled(reason: FSReason) = Unit
    fun onFSError(error: FSReason) = Unit
    fun onFSDisabled(reason: FSReason) = Unit
}

class FSReason(val code: Int, val message: String)

class FSSessionData(val currentSessionURL: String)
