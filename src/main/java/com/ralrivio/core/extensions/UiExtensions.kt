/*
 * View helpers for click throttling, hint color, delayed focus and HTML text. Both click helpers
 * end in throttleFirstClick, which tracks every tap with FTAutoTrack before passing it to the
 * throttled handler.
 */
package com.ralrivio.core.extensions

import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.ft.sdk.FTAutoTrack


fun View.setOnDebounceClickListener(intervalMs: Long = 500, clickListener: (View) -> Unit) {
    // The default interval here is 500 ms instead of throttleFirstClick's 300 ms.
    throttleFirstClick(intervalMs, clickListener)
}


fun EditText.changeEditTextHintColor(@ColorRes color: Int) {
    val colorStateList = ContextCompat.getColor(this.context, color)
    setHintTextColor(colorStateList)
}

fun EditText.requestFocusWithDelay() {
    // Posting defers focus until after the current message, and the attachment check skips views
    // removed in between.
    post {
        if (isAttachedToWindow) {
            requestFocus()
            // The cursor is placed at the end of the existing text.
            setSelection(length())
        }
    }
}

fun TextView.setHtmlText(textData: String? = null) {
    text = textData?.let {
        Html.fromHtml(
            textData,
            Html.FROM_HTML_MODE_LEGACY
        )
    }
}

fun <T : View> T.throttleFirstClick(
    intervalMs: Long = 300L,
    onClicked: (view: T) -> Unit
) {
    val throttledClick = throttleFirst<T>(
        skipMs = intervalMs,
    ) { view ->
        onClicked(view)
    }
    setOnClickListener { view ->
        FTAutoTrack.trackViewOnClick(view)
        // The cast is unchecked, because the platform listener gives a plain View.
        throttledClick(view as T)
    }
}
