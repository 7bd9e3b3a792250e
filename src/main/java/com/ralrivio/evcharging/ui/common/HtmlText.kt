package com.ralrivio.evcharging.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** [html] drawn as styled text: its spans become the [style]d annotated string of SpanUtils. */
@Composable
fun HtmlText(html: String, modifier: Modifier = Modifier, style: TextStyle) {
    Text(text = getHtmlText(html).toAnnotatedString(style, style), modifier = modifier, style = style)
}
