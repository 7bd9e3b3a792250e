// Stand-in for the Guance (FT) mobile SDK's auto-track entry points (ft-sdk, not served): only the members the
// app calls; tracks nothing, and builds or loads what the app hands it.
package com.ft.sdk

import android.app.Application
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The track calls here record nothing, and the OkHttp and WebView calls only build or load, where
 * the FT SDK's auto-track records these clicks, views and requests.
 */
object FTAutoTrack {
    @JvmStatic
    fun startApp(application: Application?) = Unit

    @JvmStatic
    fun trackOkHttpBuilder(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

    @JvmStatic
    fun trackRequestBuilder(builder: Request.Builder): Request = builder.build()

    @JvmStatic
    fun trackViewOnClick(view: View?) = Unit

    @JvmStatic
    fun trackViewOnTouch(view: View?, event: MotionEvent?) = Unit

    @JvmStatic
    fun trackTabLayoutSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) = Unit

    @JvmStatic
    fun trackListView(parent: android.widget.AdapterView<*>?, view: View?, position: Int) = Unit

    @JvmStatic
    fun trackMenuItem(clazz: Class<*>?, item: android.view.MenuItem?) = Unit

    @JvmStatic
    fun trackDialog(dialog: DialogInterface?, which: Int) = Unit

    @JvmStatic
    fun loadUrl(webView: WebView, url: String) = webView.loadUrl(url)

    @JvmStatic
    fun postUrl(webView: WebView, url: String, postData: ByteArray) = webView.postUrl(url, postData)

    @JvmStatic
    fun loadDataWithBaseURL(
        webView: WebView, baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?,
    ) = webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
}
