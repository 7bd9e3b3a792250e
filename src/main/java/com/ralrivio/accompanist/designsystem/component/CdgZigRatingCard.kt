/*
 * Draws a rounded rating card, optionally clickable, with a 64 dp circular icon slot above a
 * single-line title. CdgZigRatingCard lays out the column. It passes the caller's modifier,
 * selection flag and click handler to modifierCard, which clips the corners, paints the shared
 * background drawable, tints it, and adds click handling and padding. The selection flag changes
 * both the icon circle's fill and the card's tint, so the two stay in step. Spacing and corner
 * radius are read from the LocalSpacing and LocalCorner composition locals.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint

import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as addTestTag

import com.ralrivio.accompanist.designsystem.R

/**
 * The icon lambda runs inside the Box, so it can use BoxScope alignment and is centred by
 * contentAlignment; leaving onClick null gives a card that does not respond to clicks.
 */
@Composable
fun CdgZigRatingCard(
    modifier: Modifier = Modifier,
    selected:Boolean,
    title: String,
    icon: @Composable BoxScope.() -> Unit,
    iconTestTag: String? = null,
    titleTestTag: String? = null,
    onClick: (() -> Unit)? = null
){

    Column(
        modifier = modifierCard(modifier = modifier, selected = selected, onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The order matters here: size, then clip, then background gives a 64 dp filled circle,
        // and the padding after background insets the icon by 5 dp without shrinking the circle,
        // leaving 54 dp for content.
        Box(
            modifier = Modifier
                    .addTestTag(iconTestTag ?: "")
                    .size(64.dp)
                    .clip(CircleShape)
                .background(
                    color = if (selected) CdgZigColor.color03 else CdgZigColor.color12,
                ).padding(5.dp),
            contentAlignment = Alignment.Center,
            content = icon
        )
        Spacer(
            modifier = Modifier
                .height(LocalSpacing.current.small)
        )
        // A long title is cut to one line with an ellipsis instead of growing the card.
        Text(
            text = title,
            modifier = Modifier.addTestTag(titleTestTag ?: ""),
            color = CdgZigColor.color10,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CdgZigTextStyle.labelMedium
        )
    }

}

// A selected card draws its background over the painter, an unselected one under it.
@Composable
private fun modifierCard(
    modifier: Modifier,
    selected: Boolean,
    onClick: (() -> Unit)? = null
): Modifier {
    // Both branches always attach clickable, enabled only when a handler exists, so a null onClick
    // yields a disabled clickable rather than an active no-op.
    val isClickable = (onClick != null)
    // Clip comes first so the background, the painter and the click ripple stay inside the rounded
    // corners; padding comes last so it insets the content but not the drawn background.
    return if (selected) {
            modifier.clip(RoundedCornerShape(LocalCorner.current.cornerRadius))
                .paint(
                    painter = painterResource(R.drawable.rating_card_background),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillBounds
                )
                .background(
                    color = CdgZigColor.color03.copy(alpha = 0.4f),
                )
                .clickable(enabled = isClickable, onClick = { onClick?.invoke() })
                .padding(LocalSpacing.current.medium)

        } else {
            modifier.clip(RoundedCornerShape(LocalCorner.current.cornerRadius))
                .background(
                    color = CdgZigColor.color17,
                )
                .paint(
                    painter = painterResource(R.drawable.rating_card_background),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillBounds
                )
                .clickable(enabled = isClickable, onClick = { onClick?.invoke() })
                .padding(LocalSpacing.current.medium)

        }
}
