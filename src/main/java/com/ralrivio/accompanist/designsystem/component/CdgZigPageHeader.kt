/*
 * Draws a 56 dp tall header bar filled with the container color and stacks up to three children
 * inside one Box. An optional back icon button sits at the start, the title sits in the center,
 * and an optional actions slot sits at the end. The icon and the title both take
 * colors.contentColor. When the caller passes no explicit test id, the back button and the title
 * each get a fallback tag.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.StringUtils
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * @param actions composable content display at the end of the header
 * @param contentDescription spoken description of the back button
 */
@Composable
fun CdgZigSubpagesHeader(
    modifier: Modifier = Modifier,
    title: String,
    colors: CdgZigPageHeaderColors = CdgZigPageHeaderColors.default,
    showBackButton: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    maxLines: Int? = null,
    backButtonTestId: String? = null,
    titleTestId: String? = null,
    contentDescription: String? = null,
) {
    Box(
        modifier = modifier
            .height(56.dp)
            .background(color = colors.containerColor)
    ) {
        // When showBackButton is false, no button is drawn even if onBackClick is supplied.
        if (showBackButton) {
            // Without a caller id, every header's back button shares the same tag from a string
            // resource.
            val backTag = backButtonTestId ?: stringResource(R.string.back_button_test_id)
            // If onBackClick is null, the button is still shown and clickable, but a tap does
            // nothing.
            IconButton(
                onClick = { onBackClick?.invoke() },
                modifier = Modifier
                    .padding(start = 4.dp)
                    .align(Alignment.CenterStart)
                    .testIdTag(backTag)
                ) {
                    Icon(
                        painter = painterResource(id = com.ralrivio.accompanist.designsystem.R.drawable.ic_back),
                        contentDescription = contentDescription,
                        modifier = Modifier.size(18.dp),
                        tint = colors.contentColor
                    )
            }
        }

        // Without a caller id, the tag is derived from the title text, so changing the title also
        // changes the tag.
        val titleTag = titleTestId ?: with(StringUtils) { title.camelCaseWithAffixes() }
        // The 64 dp side padding keeps the centered title clear of the overlaid start and end
        // children. A null maxLines becomes Int.MAX_VALUE, so the ellipsis only takes effect when
        // the caller sets a limit.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 64.dp)
                .testIdTag(titleTag),
            color = colors.contentColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines ?: Int.MAX_VALUE,
            style = CdgZigTextStyle.titleLarge
        )

        if (actions != null) {
            // This wraps its content width and is inset 4 dp from the end, matching the back
            // button's start inset.
            Box(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .wrapContentWidth()
                    .align(Alignment.CenterEnd)
            ) {
                actions()
            }
        }
    }
}
