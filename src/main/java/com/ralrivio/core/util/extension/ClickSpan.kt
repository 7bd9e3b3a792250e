package com.ralrivio.core.util.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes the first occurrence of [clickableText] in [textView]'s text clickable, drawn in [color] and
 * underlined when [showUnderline]; a click runs [action]. Text that does not contain it is left as it is.
 */
class ClickSpan(
    textView: TextView,
    clickableText: String,
    color: Int,
    showUnderline: Boolean,
    action: () -> Unit,
) {
    init {
        val text = textView.text ?: ""
        val start = text.indexOf(clickableText)
        if (clickableText.isNotEmpty() && start >= 0) {
            val spannable = SpannableString(text)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = showUnderline
                }
            }, start, start + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannable
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
