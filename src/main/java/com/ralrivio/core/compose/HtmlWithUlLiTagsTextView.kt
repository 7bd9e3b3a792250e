package com.ralrivio.core.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * HTML text with its lists (`ul`/`li`) laid out as the web view lays them out; a tapped link goes to [function]
 * (with the link as receiver) instead of loading in the view.
 */
@Composable
fun HtmlWithUlLiTagsTextView(
    modifier: Modifier = Modifier,
    html: String,
    function: (String.() -> Unit)? = null,
) {
    HtmlTextView(
        modifier = modifier,
        content = html,
        onLinkClick = function?.let { onLink -> { link: String -> link.onLink() } },
    )
}
