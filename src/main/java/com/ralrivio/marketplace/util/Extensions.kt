/*
 * Extensions shared by the marketplace UI: density scaling, image URL building, title shortening,
 * debounced text input, keyboard hiding, HTML text and location conversion. The title helpers
 * chain: truncateTitle picks a width and line count, ellipsizeLines cuts the text, and for several
 * lines calls wrapLines before ending the last line with "...". The debounce helper keeps its last
 * text and pending job in the listener's closure, so each edit replaces the previous wait.
 */
package com.ralrivio.marketplace.util

import android.app.Activity
import android.content.res.Resources
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.ralrivio.core.di.provideMoshi as createMoshi
import com.ralrivio.marketplace_data.model.Location
import com.google.android.material.textfield.TextInputEditText
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlinx.coroutines.Dispatchers

private val moshi: Moshi = createMoshi()

/**
 * Returns the receiver unchanged; appending it to a when makes the when an expression, so Kotlin
 * then requires a branch for every case.
 */
inline fun <T> T.exhaustive(): T = this

fun logError(t: Throwable) = Timber.e(t)

/**
 * Multiplies by the system display density and drops the fraction; at density 2.5, 10 becomes 25.
 */
fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.isRtl(): Boolean {
    return layoutDirection == View.LAYOUT_DIRECTION_RTL
}

fun String.cloudinaryUrl(width: Int = 240, height: Int = 240): String {
    var url = this
    // Only bare ids or paths get the Cloudinary prefix; anything starting with "http" is returned
    // as given, and a non-positive width or height falls back to a 240 by 240 fit.
    if (!url.startsWith("http") && !url.startsWith("https")) {
        url = if (width > 0 && height > 0) {
            "https://res.cloudinary.com/example-cloud/image/upload/c_fit,h_$height,w_$width/$url"
        } else {
            "https://res.cloudinary.com/example-cloud/image/upload/c_fit,h_240,w_240/$url"
        }
    }
    return url
}

/** The image's name: the last part of its URL or id, without the query. */
fun String.imageTitle(): String = substringBefore('?').substringAfterLast('/')

/** The title with its words one space apart when [hasDefaultSpacing], else as it is. */
fun String.formatTitle(hasDefaultSpacing: Boolean = false): String =
    if (hasDefaultSpacing) trim().split(Regex("\\s+")).joinToString(" ") else this

fun String?.truncateTitle(isMerchantTitle: Boolean = false): String {
    if (this == null) return ""
    // Merchant titles get two lines of 28 characters, others one line of 22.
    val charCountPerLine = if (isMerchantTitle) 28 else 22
    val maxLine = if (isMerchantTitle) 2 else 1
    return ellipsizeLines(charCountPerLine, maxLine)
}

/**
 * Limits the text to [maxLine] lines of [charCountPerLine] characters,
 * ending a cut line with "...".
 */
fun String?.ellipsizeLines(charCountPerLine: Int, maxLine: Int): String {
    if (this == null) return ""

    val maxTextLength = charCountPerLine * maxLine
    var truncated = if (this.length > maxTextLength) substring(0, maxTextLength) else this
    // Single-line case: a 30-character text at 22 per line is cut to 22, then to 19 plus "...",
    // still 22 characters; text no longer than one line is returned unchanged.
    if (maxLine == 1 || truncated.length <= charCountPerLine) {
        if (this.length > charCountPerLine) {
            truncated = truncated.substring(0, charCountPerLine - 3) + "..."
        }
    } else {
        truncated = ""
        // Wraps the whole original text, not the cut copy; wrapLines leaves everything past the
        // last allowed break on the final line, so only that line can run too long.
        this.wrapLines(charCountPerLine, maxLine).take(maxLine).forEachIndexed { index, line ->
            val separator = if (index != 0) {
                "\n"
            } else {
                ""
            }
            var lineText = line
            // Only the final line is cut to width minus three and ended with "..."; earlier lines
            // already fit.
            if ((lineText.length > charCountPerLine) && (index == maxLine - 1)) {
                lineText = lineText.substring(0, charCountPerLine - 3) + "..."
            }
            truncated += separator + lineText
        }
    }
    return truncated
}

fun TextView.makeTextClickable(
    clickableText: String,
    start: Int,
    underlined: Boolean,
    action: () -> Unit,
) {
    ClickableText(this, clickableText, start, underlined, action)
}

/**
 * Calls [input] with the text once it has stayed unchanged for [delayMillis].
 */
fun TextInputEditText.afterTextChangedDebounce(
    delayMillis: Long, input: (String) -> Unit
) {
    var lastText = ""
    var job: Job? = null
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                val currCharSeq = it.toString()
                if (lastText != currCharSeq) {
                    // Each new text cancels the pending job and starts a fresh wait, so typing
                    // "ab" quickly delivers only "ab", never "a".
                    job?.cancel()
                    lastText = currCharSeq
                    job = scope.launch {
                        delay(delayMillis)
                        if (lastText == currCharSeq) {
                            input(currCharSeq)
                        }
                    }
                }
            }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Wraps a text sequence into a list of lines, trimmed to the [maxLines] limit
 */
fun String.wrapLines(lineLength: Int, maxLines: Int): List<String> {
    // Whitespace runs become single spaces, the regex takes up to lineLength characters ending
    // before a space or the end and adds a newline, and split with limit maxLines leaves the rest
    // on the last piece; "aaa bbb ccc" with 7 and 2 gives "aaa bbb" and "ccc".
    return this
        .replace("\\s+".toRegex(), " ")
        .replace(" *(.{1,$lineLength})(?=$| ) *".format(lineLength).toRegex(), "$1\n")
        .split("\n".toRegex(), maxLines)
        .dropLastWhile { it.isEmpty() }
        .map { line -> line.replace("\n", " ").trim() }
}

fun hideKeyboard(activity: Activity) {
    val inputMethodManager =
        activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(
        (activity.currentFocus ?: View(activity)).windowToken,
        0
    )
}

fun Window.getSoftInputMode(): Int {
    return attributes.softInputMode
}

fun TextView.setHtmlText(text: String?) {
    // A null text clears the view; HTML tags are rendered as styled text in legacy mode.
    this.text = text?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
}

fun String.ifNotEmpty(execute: (String) -> Unit) {
    if (this.isEmpty().not()) {
        execute.invoke(this)
    }
}

fun android.location.Location?.toLocation(): Location? {
    return if (this == null) {
        null
    } else {
        // Bearing and accuracy are platform floats widened to Double; a null platform location
        // yields null.
        Location(latitude, longitude, bearing.toDouble(), accuracy.toDouble())
    }
}
