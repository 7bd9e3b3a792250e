/*
 * Shows an HTML fragment in a transparent WebView inside Compose, wrapping it in a generated page
 * whose CSS applies an asset font, weight, size, line height and text colour. The factory builds
 * the WebView once. The update block rebuilds the page string from the current arguments and
 * reloads it through FTAutoTrack.loadDataWithBaseURL. Link taps are only intercepted when
 * onLinkClick is supplied, and only in that case is JavaScript turned on.
 */
package com.ralrivio.core.compose

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun HtmlTextView(
    modifier: Modifier = Modifier,
    content: String,
    isRemoveBodySpacing: Boolean = true,
    assetFont: String = "poppins_medium.ttf",
    fontWeight: Int = 500,
    fontSize: Int = 12,
    lineHeight: Float = 1.5f,
    extraTagConfig: String? = null,
    textColor: String? = "#000000",
    onLinkClick: ((String) -> Unit)? = null
) {
    AndroidView(
        factory = { ctx ->
            WebView(ctx).apply {
                // A transparent background lets whatever Compose draws behind the view show
                // through the page.
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                // InAppWebViewClient gets an empty rootUrl here, so every link URL that is not
                // empty is passed to the callback instead of being loaded.
                onLinkClick?.let {
                    FS.setWebViewClient(this, InAppWebViewClient("", it))
                    this.settings.javaScriptEnabled = true
                }
            }
        },
        modifier = modifier,
        update = { webView ->
            val formatContext =
                getHtmlFormat(
                    content,
                    isRemoveBodySpacing,
                    assetFont,
                    fontWeight,
                    fontSize,
                    lineHeight,
                    textColor,
                    extraTagConfig
                )
            webView?.let {
                // The base URL is null and about:blank is the history URL, so the page is loaded
                // from the string alone.
                FTAutoTrack.loadDataWithBaseURL(it, null, formatContext, "text/html", "UTF-8", "about:blank")
            }
        }
    )
}

private fun getHtmlFormat(
    content: String,
    isRemoveBodySpacing: Boolean = true,
    assetFont: String = "poppins_medium.ttf",
    fontWeight: Int = 500,
    fontSize: Int = 12,
    lineHeight: Float = 1.5f,
    textColor: String? = "#000000",
    extraTagConfig: String? = null
): String {
    // content and extraTagConfig are inserted without escaping. extraTagConfig goes inside the
    // style block, so it must be CSS rules, for example "a { color: red; }".
    return """
        <html>
        <head>
            <style type="text/css">
                @font-face {
                    font-family: assetFont;
                    src: url("file:///android_asset/fonts/$assetFont");
                }
                body {
                    ${if (isRemoveBodySpacing) "margin: 0;padding: 0;" else ""}
                    font-family: assetFont;
                    font-weight: $fontWeight;
                    font-size: $fontSize;
                    line-height: $lineHeight;
                    color: $textColor;
                }
                ${extraTagConfig ?: ""}
            </style>
        </head>
        <body>$content</body>
        </html>
        """.trimIndent()
}

private fun Color.toHex(): String = Integer.toHexString(this.toArgb())
