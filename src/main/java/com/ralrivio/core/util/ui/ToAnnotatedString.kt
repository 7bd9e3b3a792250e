/*
 * Converts plain strings and Android Spanned text into Compose AnnotatedString. addStyle styles
 * the first match of each given substring. toAnnotatedString copies the plain text, then maps each
 * span found over the whole range onto a SpanStyle built from the caller's default, list or
 * hyperlink TextStyle. URL spans also get a string annotation tagged Tag.Hyperlink, so a click
 * handler can read the link at a tapped offset.
 */
package com.ralrivio.core.util.ui

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import timber.log.Timber

fun String.addStyle(list: List<Pair<String, SpanStyle>> = emptyList(), ignoreCase: Boolean = false): AnnotatedString {
    return buildAnnotatedString {
        append(this@addStyle)
        list.forEach {
            // Only the first occurrence is styled: styling "ab" in "ab ab" covers 0 to 2 only. A
            // substring that is not found is skipped.
            val startIndex = this@addStyle.indexOf(it.first, 0, ignoreCase = ignoreCase)
            if (startIndex > -1) {
                // The end is exclusive, so it is the start plus the match length.
                addStyle(it.second, startIndex, startIndex + it.first.length)
            }
        }
    }
}

fun Spanned.toAnnotatedString(
    defaultStyle: TextStyle,
    listStyle: TextStyle,
    hyperlinkStyle: TextStyle = TextStyle.Default,
): AnnotatedString {
    val start = 0
    val end = this.length
    return buildAnnotatedString {
        append(this@toAnnotatedString.toString())
        // Asking for Any over 0 to length returns every span kind, including kinds not handled
        // below.
        this@toAnnotatedString.getSpans(start, end, Any::class.java).forEach { span ->
            Timber.d("span = $span")
            val startIndex = this@toAnnotatedString.getSpanStart(span)
            val endIndex = this@toAnnotatedString.getSpanEnd(span)
            // Each branch starts from defaultStyle and overrides one attribute, so the span keeps
            // the base font and size.
            when (span) {
                is StyleSpan -> {
                    // Other style values, such as Typeface.NORMAL, add no style.
                    when (span.style) {
                        Typeface.BOLD -> {
                            addStyle(
                                defaultStyle.toSpanStyle().copy(fontWeight = FontWeight.Bold),
                                start = startIndex,
                                end = endIndex
                            )
                        }

                        Typeface.ITALIC -> {
                            addStyle(
                                defaultStyle.toSpanStyle()
                                    .copy(fontStyle = FontStyle.Italic),
                                start = startIndex,
                                end = endIndex
                            )
                        }

                        Typeface.BOLD_ITALIC -> {
                            addStyle(
                                defaultStyle.toSpanStyle()
                                    .copy(fontStyle = FontStyle.Italic, fontWeight = FontWeight.Bold),
                                start = startIndex,
                                end = endIndex
                            )
                        }
                    }
                }

                is UnderlineSpan -> {
                    addStyle(
                        defaultStyle.toSpanStyle().copy(textDecoration = TextDecoration.Underline),
                        start = startIndex,
                        end = endIndex
                    )
                }

                is ForegroundColorSpan -> {
                    // The span's packed ARGB int becomes a Compose Color.
                    addStyle(
                        defaultStyle.toSpanStyle().copy(color = Color(span.foregroundColor)),
                        start = startIndex,
                        end = endIndex
                    )
                }

                is URLSpan -> {
                    addStyle(
                        hyperlinkStyle.toSpanStyle(),
                        start = startIndex,
                        end = endIndex
                    )
                    val url = span.url

                    // The annotation covers the same range as the link style; readers look it up
                    // by Tag.Hyperlink.name.
                    addStringAnnotation(
                        tag = Tag.Hyperlink.name,
                        annotation = url,
                        start = startIndex,
                        end = endIndex
                    )
                }
                is BulletSpan -> {
                    // Only the styling carries over; the BulletSpan itself is not kept in the
                    // result.
                    addStyle(
                        listStyle.toSpanStyle(),
                        start = startIndex,
                        end = endIndex
                    )
                }
                else -> {
                    // Any unhandled span kind still gets defaultStyle over its range.
                    addStyle(
                        defaultStyle.toSpanStyle(),
                        start = startIndex,
                        end = endIndex
                    )
                }
            }
        }
    }
}
