/*
 * Draws a line of text that ends with an inline drawable icon, so the icon wraps along with the
 * last word. An annotated string marks the icon's position with a tag. A map links that tag to
 * inline content that draws the icon inside a square placeholder sized in em and centred
 * vertically on the text line.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

/**
 * icon is a drawable resource id that is loaded with painterResource. iconTint defaults to white
 * and is applied over the icon's own colors.
 */
@Composable
fun TextWithTrailingIcon(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    color: Color,
    icon: Int,
    iconTint: Color = Color.White
) {
    // The same key must appear in appendInlineContent and in the inlineContent map; if the two
    // differ, the icon is not drawn.
    val iconTag = "icon_inline"
    // The string is rebuilt only when text changes. The text is trimmed so that exactly one space
    // comes before the icon: "Share trip  " becomes "Share trip " plus the placeholder, and
    // "[icon]" is only alternate text for it.
    val annotatedString = remember(text) {
        buildAnnotatedString {
            append(text.trim())
            append(" ")
            appendInlineContent(iconTag, "[icon]")
        }
    }

    // Because the placeholder is 1.5.em, it scales with the style's font size: at 14.sp the icon
    // box is 21.sp on each side.
    val inlineContent = mapOf(
        iconTag to InlineTextContent(
            Placeholder(
                width = 1.5.em,
                height = 1.5.em,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // A null contentDescription means only the text is described to accessibility
            // services. fillMaxSize stretches the icon to fill the placeholder box.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = iconTint
            )
        }
    )

    Text(
        text = annotatedString,
        modifier = modifier,
        color = color,
        inlineContent = inlineContent,
        style = style
    )
}

@Preview(showBackground = true)
@Composable
fun Preview_TextWithTrailingIcon() {
    Surface(
        modifier = Modifier.padding(16.dp)
    ) {

    }
}
