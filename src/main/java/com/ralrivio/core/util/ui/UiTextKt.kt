package com.ralrivio.core.util.ui

import android.text.Html
import android.text.SpannableString
import android.text.Spanned

/**
 * Method to render HTML text content
 *
 * @param [html] Text in HTML form
 * @return [Spanned] to display [android.widget.TextView]
 */
fun getHtmlText(html: String?): Spanned {
    // Null gives an empty Spanned rather than failing, so callers can pass the result straight to
    // a view.
    return if (html == null) {
        SpannableString("")
    } else Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
