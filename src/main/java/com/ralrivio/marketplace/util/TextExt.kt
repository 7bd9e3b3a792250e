package com.ralrivio.marketplace.util

import android.text.Html
import android.widget.TextView

/** A merchant name as the feed sends it (HTML-escaped, "&amp;"), with its entities read back. */
fun String?.setAmpersandString(): String = Html.fromHtml(this.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()

/** Shows [text], all of it tappable in [color] (underlined when [underlined]), running [action]. */
fun TextView.setTextAndClickable(text: String, color: Int, underlined: Boolean, action: () -> Unit) {
    this.text = text
    setTextColor(color)
    ClickableText(this, text, 0, underlined, action)
}
