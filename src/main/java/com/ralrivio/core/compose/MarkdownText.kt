/*
 * Turns text containing [label](url) links and bare http(s) URLs into a clickable styled string.
 * Both kinds of match are merged by position. Gaps between matches get textColor, and each link
 * gets linkColor plus a "URL" annotation. A tap reads that annotation and passes the label and url
 * to onLinkClick.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

@Composable
fun MarkdownText(
    modifier: Modifier = Modifier,
    rawText: String,
    textColor: Color = CdgZigColor.color15,
    linkColor: Color = Color(0xFF018BF8),
    style: TextStyle = CdgZigTextStyle.labelMedium,
    onLinkClick: (label: String, url: String) -> Unit
) {
    val linkRegex = Regex("\\[(.*?)]\\((.*?)\\)")
    // The lookbehind skips a URL that directly follows "(", so the url inside a [label](url) link
    // is not matched a second time.
    val bareUrlRegex = Regex("(?<!\\()https?://[\\w\\-._~:/?#\\[\\]@!\$&'()*+,;=%]+")

    val annotated = buildAnnotatedString {
        var lastIndex = 0
        // Matches are sorted by start so the loop writes the text left to right, with lastIndex
        // marking the end of what has been consumed.
        val allMatches = (linkRegex.findAll(rawText) + bareUrlRegex.findAll(rawText))
            .sortedBy { it.range.first }

        for (match in allMatches) {
            val start = match.range.first
            val end = match.range.last + 1
            // Drops any match that overlaps text already written, such as a bare URL inside a link
            // label, which starts after the link does.
            if (start < lastIndex) continue
            if (lastIndex < start) {
                val plainText = rawText.substring(lastIndex, start)
                append(plainText)
                // length is the builder's current length, so this style covers only the gap just
                // appended.
                addStyle(style.toSpanStyle().copy(color = textColor), length - plainText.length, length)
            }

            val (linkText, url) = if (match.value.startsWith("[")) {
                match.groupValues[1] to match.groupValues[2]
            } else {
                match.value to match.value
            }

            val linkStart = length
            append(linkText)
            val linkEnd = length
            addStyle(style.toSpanStyle().copy(color = linkColor), linkStart, linkEnd)
            // Annotation item holds "label||url"
            addStringAnnotation("URL", "$linkText||$url", linkStart, linkEnd)

            lastIndex = end
        }

        if (lastIndex < rawText.length) {
            val remaining = rawText.substring(lastIndex)
            append(remaining)
            addStyle(style.toSpanStyle().copy(color = textColor), length - remaining.length, length)
        }
    }

    val onClick = remember<(Int) -> Unit>(annotated, onLinkClick) {
        { offset: Int ->
            annotated.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                // The text before the first "||" becomes the label, and the rest becomes the url.
                val (label, url) = it.item.split("||", limit = 2)
                onLinkClick(label, url)
            }
        }
    }

    ClickableText(text = annotated, modifier = modifier, style = style, onClick = onClick)
}
