/*
 * Shows an HTML string inside a padded, full-width surface by hosting an Android WebView through
 * Compose interop. HtmlWebView creates the WebView in its factory with JavaScript turned on and
 * FullStory's client and tracking attached, then loads the HTML there and again in update.
 * TierBenefitDetail centres that view in a column.
 */
package com.obsatix.comfort.tierbenefits.compose

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.fullstory.FS
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
/**
 * The lint suppression covers the javaScriptEnabled assignment below.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun HtmlWebView(text: String) {
    // The factory builds and first loads the WebView; update loads the current text again, so a
    // changed string replaces the shown page.
    AndroidView(
        factory = {
            WebView(it).apply {
                // Full width, with height wrapping content so the view sizes to its HTML.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // FullStory wraps the client and tracks the web view before content is loaded
                FS.setWebViewClient(this, WebViewClient())
                settings.javaScriptEnabled = true
                FS.trackWebView(this)
                loadDataWithBaseURL(null, text, "text/html", "utf-8", null)
            }
        },
        update = {
            FS.trackWebView(it)
            it.loadDataWithBaseURL(null, text, "text/html", "utf-8", null)
        }
    )
}

@Composable
fun TierBenefitDetail(content: String) {
    Surface(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(AppTheme.spacing.medium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HtmlWebView(content)
        }
    }
}
