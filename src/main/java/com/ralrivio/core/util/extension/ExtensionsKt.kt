/*
 * A grab bag of top-level helpers and extensions for Android views, text, HTML, JSON and parcels,
 * with no shared mutable state apart from the single Moshi instance that both adapter helpers
 * read. Text shortening is layered: restaurantTitleFormat picks limits for truncate, and truncate
 * uses breakIntoLines to wrap words for multi-line results. newStaticLayout and textWidth pair up
 * to build a layout and measure its widest line. buildClickableDialogText produces dialog text
 * whose click handler reacts only to offsets inside the annotated link range.
 */
package com.ralrivio.core.util.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.text.Editable
import android.text.Html
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.Base64
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.ParcelCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner

import coil.Coil
import coil.request.CachePolicy

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.BuildConfig
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.di.provideMoshi
import com.google.android.material.textfield.TextInputEditText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kotlin.time.Duration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Uses the system display density, and the product is truncated to an Int, so 3.px at density 2.75
 * gives 8 rather than 8.25.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.px: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Each call installs a new watcher with its own scope, and this scope is never cancelled here.
 */
fun TextInputEditText.afterTextChangedDebounce(delayMillis: Long, input: (String) -> Unit) {
    var lastInput = ""
    var debounceJob: Job? = null
    // The callback therefore runs on an IO dispatcher thread, not on the main thread.
    val uiScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            editable?.let { s ->
                val newInput = s.toString()
                // Edits that leave the text unchanged do not restart the timer, and each real
                // change cancels the pending job.
                if (lastInput != newInput) {
                    debounceJob?.cancel()
                    lastInput = newInput
                    debounceJob = uiScope.launch {
                        delay(delayMillis)
                        // This re-check skips the callback if lastInput changed during the delay,
                        // for example when the cancel landed too late.
                        if (lastInput == newInput) {
                            input(newInput)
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
 * Wraps words into lines of at most lineLength characters, so "hello world foo" with length 5
 * gives hello, world, foo. A word longer than lineLength stays whole on its own line.
 */
fun String.breakIntoLines(lineLength: Int, limit: Int = 0): List<String> {
    // All whitespace runs, including newlines, collapse to single spaces so that only the
    // regex-inserted newlines later act as line breaks.
    val cleanString: String = replace("\\s+".toRegex(), " ")
    val pattern: String = " *(.{1,%d})(?=$| ) *".format(lineLength)
    val formattedString: String = cleanString.replace(pattern.toRegex(), "$1\n")
    // A positive limit keeps the remaining text in the last element, so limit 2 on the example
    // gives hello and "world\nfoo\n". The map then turns that element into "world foo".
    return formattedString.split("\n".toRegex(), limit = limit)
        .dropLastWhile { it.isEmpty() }.map {
            it.replace("\n", " ").trim()
        }
}

/**
 * Returns the receiver unchanged, and reading it after a when forces the when to be an expression,
 * so the compiler demands every branch.
 */
inline val <T> T.checkAllMatched: T
    get() = this

inline val <T> T.exhaustive: T
    get() = this

/**
 * Created once when this file's class loads and shared by both adapter helpers.
 */
val moshi: Moshi = provideMoshi()

fun getHtmlTextWithoutLineBreaks(textData: String? = null): Spanned? {
    return if (textData != null) {
        // Only repeated lowercase "<br>" tags collapse into one, so "<br/>" or "<BR>" runs are
        // left as they are.
        val htmlString = textData.replace(Regex("(<br>)+"), "<br>")
        Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
    } else
        null
}

fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = activity.currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(activity)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Runs f and reports true, which suits listener callbacks that must return whether they handled
 * the event.
 */
inline fun consume(f: () -> Unit): Boolean {
    f()
    return true
}

fun Fragment.provideBackPressedHandler(action: () -> Unit) {
    // The root view must be focused and focusable in touch mode to receive key events, and
    // requireView throws if the fragment has no view yet.
    requireView().isFocusableInTouchMode = true
    requireView().requestFocus()
    requireView().setOnKeyListener { _, keyCode, event ->
        return@setOnKeyListener if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            action()
            true
        } else {
            false
        }
    }
}

/**
 * Debug builds crash on t so that it is noticed. Release builds only log it.
 */
fun exceptionInDebug(t: Throwable) {
    if (BuildConfig.DEBUG)
        throw t
    else
        Timber.e(t)
}

fun TextView?.isTextViewEllipsized(): Boolean {
    if (this == null)
        return false
    // Marquee counts as not ellipsized, because scrolling text is never cut with an ellipsis.
    if (ellipsize == null || TextUtils.TruncateAt.MARQUEE == this.ellipsize)
        return false
    // Layout is null until the view has been laid out, so calls made before that return false.
    val textLayout = layout ?: return false
    val linesCount = textLayout.lineCount
    for (i in 0 until linesCount) {
        val ellipsisCount = textLayout.getEllipsisCount(i)
        if (ellipsisCount > 0)
            return true
    }
    return false
}

val View.isRtl: Boolean
    get() {
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

fun getActionBarHeight(activity: FragmentActivity): Int {
    val tv = TypedValue()
    // Uses the theme's actionBarSize when it resolves. Otherwise it falls back to 68 + 16 = 84
    // passed through dp.
    return if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        TypedValue.complexToDimensionPixelSize(tv.data, activity.resources.displayMetrics)
    } else {
        val navSize = 68 + 16
        navSize.dp
    }
}

/**
 * Returns the widest line, so lines of 40.5 and 62.9 pixels give 62.
 */
fun StaticLayout.textWidth(): Int {
    var width = 0.0f
    for (i in 0 until lineCount) {
        width = width.coerceAtLeast(getLineWidth(i))
    }
    return width.toInt()
}

fun View.convertToBitmap(): Bitmap {
    // Measuring with UNSPECIFIED lets the view take its own wanted size, and the layout call
    // places it at the origin before drawing.
    val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(measureSpec, measureSpec)
    layout(0, 0, measuredWidth, measuredHeight)

    // A view that measures zero wide or high makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.TRANSPARENT)

    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

// Runs the block after the given delay within the lifecycle scope of the view's owner, if any.
fun View.delayOnLifecycle(
    duration: Duration,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
): Job? = findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
    lifecycleOwner.lifecycle.coroutineScope.launch(dispatcher) {
        // The lifecycle coroutineScope is cancelled when the owner is destroyed, so the block is
        // then skipped. The function returns null if no owner is found.
        delay(duration)
        block()
    }
}

inline fun <reified T> getMoshiAdapterForList(): JsonAdapter<List<T>> {
    // T is reified so its class is known at run time, which lets the helper build the
    // parameterized List<T> type that erasure would otherwise lose.
    val type = Types.newParameterizedType(List::class.java, T::class.java)
    return moshi.adapter(type)
}

inline fun <reified T> getMoshiAdapterForObject(): JsonAdapter<T> {
    val type = T::class.java
    return moshi.adapter(type)
}

fun Resources.getFloatUsingCompat(@DimenRes resId: Int): Float {
    return ResourcesCompat.getFloat(this, resId)
}

fun String.encodeToBase64(): String {
    val byteArray = toByteArray()
    // NO_WRAP keeps the output on one line. The bytes come from toByteArray, which uses UTF-8.
    return Base64.encodeToString(byteArray, Base64.NO_WRAP)
}

/**
 * Reads the disk cache policy from the defaults of the app-wide image loader.
 */
fun gifSupportLoaderV3(context: Context): CachePolicy =
    Coil.imageLoader(context).defaults.diskCachePolicy

fun newStaticLayout(
    source: CharSequence,
    paint: TextPaint,
    width: Int,
    alignment: Layout.Alignment,
    spacingmult: Float,
    spacingadd: Float,
    includepad: Boolean
): StaticLayout {
    val builder = StaticLayout.Builder.obtain(source, 0, source.length, paint, width)
    builder.setAlignment(alignment)
    // The builder takes the additive spacing first and the multiplier second.
    builder.setLineSpacing(spacingadd, spacingmult)
    builder.setIncludePad(includepad)
    return builder.build()
}

// Prefixes a relative image path with the image service URL, resized to fit the given bounds.
fun String.prefixCloudinaryURL(width: Int = 240, height: Int = 240): String {
    // Strings that already start with "http" are returned unchanged.
    if (!startsWith("http") && !startsWith("https")) {
        // A zero or negative bound falls back to 240 by 240.
        return if (width > 0 && height > 0) {
            "https://res.cloudinary.com/example-cloud/image/upload/c_fit,h_$height,w_$width/$this"
        } else {
            "https://res.cloudinary.com/example-cloud/image/upload/c_fit,h_240,w_240/$this"
        }
    }
    return this
}

fun Intent.toStringDetails(): String {
    val details = StringBuilder("Intent: ${this}\n")
    // Lists every extra, then the action, data and categories, each on its own line. Absent parts
    // are skipped.
    extras?.keySet()?.forEach { key ->
        details.append("Extra: $key = ${this.extras?.get(key)}\n")
    }
    action?.let {
        details.append("Action: $it\n")
    }
    dataString?.let {
        details.append("Data: $it\n")
    }
    categories?.let {
        it.forEach { category ->
            details.append("Category: $category\n")
        }
    }
    return details.toString()
}

fun TextView.clickify(
    clickableText: String,
    color: Int,
    showUnderline: Boolean = true,
    action: () -> Unit
) {
    // The constructed object is discarded, so any effect comes from the ClickSpan constructor.
    ClickSpan(this, clickableText, color, showUnderline, action)
}

// Set bold string.
fun CharSequence.makeBold(boldText: String): CharSequence {
    // Only the first occurrence is styled. If boldText is absent, start is -1 and setSpan rejects
    // the range with an exception.
    val start = indexOf(boldText)
    val end = start + boldText.length
    val boldSpan = StyleSpan(Typeface.BOLD)
    when (this) {
        is Spannable -> {
            // A Spannable receiver is changed in place. Other inputs are copied into a new
            // SpannableString.
            setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }
        else -> {
            val sb = SpannableString(this)
            sb.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return sb
        }
    }
}

fun Int.isEven(): Boolean = this % 2 == 0

fun lerp(a: Float, b: Float, t: Float): Float {
    // With t from 0 to 1 the result runs from a to b, so a=10, b=20, t=0.25 gives 12.5. Values of
    // t outside that range extrapolate.
    return a + (b - a) * t
}

fun String?.toHtml(): Spanned? {
    // Empty and null input both give null. Compact mode is used here, while setHtmlText uses
    // legacy mode.
    return if (this.isNullOrEmpty()) null else this.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
}

fun String?.truncate(charCountPerLine: Int, maxLine: Int): String {
    if (this == null)
        return ""
    // For the single-line case, truncate("A very long restaurant name here", 22, 1) keeps 19
    // characters and adds "..." to make 22.
    val maxChars = charCountPerLine * maxLine
    var truncated = if (length > maxChars) {
        substring(0, maxChars)
    } else {
        this
    }
    return if (maxLine == 1 || truncated.length <= charCountPerLine) {
        if (length > charCountPerLine) "${truncated.substring(0, charCountPerLine - 3)}..." else truncated
    } else {
        // The lines are wrapped from the full string, not from the cut copy. Only the last kept
        // line is shortened with "..." when it is too long, which happens when limit folds extra
        // words into it.
        breakIntoLines(charCountPerLine, maxLine).take(maxLine)
            .foldIndexed(StringBuilder()) { index, sb, line ->
                val lineSeparator = if (index == 0) "" else "\n"
                val finalLine = if (line.length > charCountPerLine && index == maxLine.dec()) {
                    "${line.substring(0, charCountPerLine - 3)}..."
                } else line
                sb.append(lineSeparator)
                sb.append(finalLine)
            }.toString()
    }
}

fun String?.restaurantTitleFormat(isMerchantTitle: Boolean = false): String {
    // Merchant titles allow two lines of 28 characters, while other titles get one line of 22.
    return this?.truncate(if (isMerchantTitle) 28 else 22, if (isMerchantTitle) 2 else 1) ?: ""
}

fun Parcel.readBooleanUsingCompat(): Boolean {
    return ParcelCompat.readBoolean(this)
}

fun Parcel.writeBooleanUsingCompat(value: Boolean) {
    ParcelCompat.writeBoolean(this, value)
}

fun TextView.setHtmlText(textData: String? = null) {
    text = if (textData != null) {
        Html.fromHtml(textData, Html.FROM_HTML_MODE_LEGACY)
    } else
        null
}

inline fun String.ifNotEmpty(execute: (String) -> Unit) {
    if (this.isNotEmpty()) {
        execute(this)
    }
}

fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layout, this, attachToRoot)
}

fun CdgZigDialogText.Companion.buildClickableDialogText(
    message: String,
    linkText: String,
    linkTag: String,
    delimiter: String = " ",
    textAlign: TextAlign = TextAlign.Center,
    linkStyle: SpanStyle = CdgZigTextStyle.bodyLarge.toSpanStyle().copy(
        color = CdgZigColor.color18,
        textDecoration = TextDecoration.Underline
    ),
    onClickLink: () -> Unit
): CdgZigDialogText = buildAnnotatedString {
    append(message)
    append(delimiter)
    // The link starts after the message and delimiter, so "Read our" plus " " plus "terms" spans 9
    // to 14.
    val start = message.length + delimiter.length
    val end = start + linkText.length
    append(linkText)
    addStyle(
        style = linkStyle,
        start = start,
        end = end
    )

    // The annotation tagged linkTag marks the same range, so the click handler can find out
    // whether the tapped offset falls inside the link.
    addStringAnnotation(
        tag = linkTag,
        annotation = linkText,
        start = start,
        end = end
    )
}.run {
    CdgZigDialogText(annotatedText = this, textAlign = textAlign) { offset ->
        if (getStringAnnotations(linkTag, offset, offset).firstOrNull() != null) {
            onClickLink()
        }
    }
}
