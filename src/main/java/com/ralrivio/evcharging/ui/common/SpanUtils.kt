/*
 * Converts text into Compose AnnotatedStrings for display. String.addStyle highlights chosen
 * substrings with given SpanStyles. Spanned.toAnnotatedString copies a platform Spanned's plain
 * text, then maps each Android span onto the same character range as a Compose style. URL spans
 * also become string annotations, so the link targets travel with the text.
 */
package com.ralrivio.evcharging.ui.common

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import timber.log.Timber
import com.ralrivio.core.util.ui.Tag

/**
 * Appends the whole string, then styles only the first match of each pair's key. Keys that are not
 * found are skipped, and an empty list returns unstyled text. For example, "Pay 5 now" with ("5",
 * bold) bolds range 3 to 4.
 */
fun String.addStyle(
    list: List<Pair<String, SpanStyle>> = listOf(),
    ignoreCase: Boolean = false
): AnnotatedString {
    return buildAnnotatedString {
        append(this@addStyle)
        list.forEach {
            // The search always starts at 0, so a key that repeats, or is listed twice, styles the
            // same first match.
            val index = indexOf(it.first, 0, ignoreCase)
            if (index > -1)
                addStyle(it.second, index, index + it.first.length)
        }
    }
}

fun Spanned.toAnnotatedString(
    defaultStyle: TextStyle,
    listStyle: TextStyle,
    hyperlinkStyle: TextStyle = TextStyle.Default
): AnnotatedString {
    return buildAnnotatedString {
        append(this@toAnnotatedString.toString())
        // Fetches spans of every type over the full length, so every span the text carries is
        // visited.
        val spans = this@toAnnotatedString.getSpans(0, this@toAnnotatedString.length, Any::class.java)

        spans.forEach { span ->
            Timber.d("span = $span")
            val start = this@toAnnotatedString.getSpanStart(span)
            val end = this@toAnnotatedString.getSpanEnd(span)
            // Each span adds its own style over its range, so overlapping spans stack in the order
            // they are returned.
            when (span) {
                is URLSpan -> {
                    addStyle(hyperlinkStyle.toSpanStyle(), start, end)
                    // Stores the URL under the Hyperlink tag name over the same range, so a click
                    // handler can read the target back from that offset.
                    addStringAnnotation(Tag.Hyperlink.name, span.url, start, end)
                }

                is UnderlineSpan -> {
                    addStyle(
                        style = defaultStyle.toSpanStyle().copy(textDecoration = TextDecoration.Underline),
                        start = start,
                        end = end
                    )
                }

                is BulletSpan -> {
                    addStyle(listStyle.toSpanStyle(), start, end)
                }

                is StyleSpan -> {
                    // A StyleSpan with any other style value adds nothing.
                    when (span.style) {
                        Typeface.BOLD -> {
                            // Bold text uses its own fixed style rather than the default style
                            val style = TextStyle(
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = FamilyAsper,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                            addStyle(style.toSpanStyle().copy(fontWeight = FontWeight.Bold), start, end)
                        }

                        Typeface.ITALIC -> {
                            addStyle(defaultStyle.toSpanStyle().copy(fontStyle = FontStyle.Italic), start, end)
                        }

                        Typeface.BOLD_ITALIC -> {
                            addStyle(
                                defaultStyle.toSpanStyle().copy(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                                start,
                                end
                            )
                        }
                    }
                }

                is ForegroundColorSpan -> {
                    addStyle(defaultStyle.toSpanStyle().copy(color = Color(span.foregroundColor)), start, end)
                }

                else -> {
                    // Any span type not matched above still gets the default style over its range.
                    addStyle(defaultStyle.toSpanStyle(), start, end)
                }
            }
        }
    }
}
