/*
 * Casts a Context to AppCompatActivity, returning null otherwise, and parses HTML into Spanned,
 * giving an empty span for null input.
 */
package com.ralrivio.evcharging.ui.common

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned

import androidx.appcompat.app.AppCompatActivity

fun Context.getActivityReference(): AppCompatActivity? {
    return this as? AppCompatActivity
}

fun getHtmlText(html: String?): Spanned {
    return html?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) } ?: SpannableString("")
}
