package com.ralrivio.marketplace.util

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Makes [clickableText], found at [start] of the view's text, run [action] when tapped. */
fun ClickableText(
    textView: TextView,
    clickableText: String,
    start: Int,
    underlined: Boolean,
    action: () -> Unit,
) {
    val text = SpannableString(textView.text)
    val end = (start + clickableText.length).coerceAtMost(text.length)
    if (start < 0 || start >= end) return
    text.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = action()
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underlined
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.text = text
    textView.movementMethod = LinkMovementMethod.getInstance()
}
