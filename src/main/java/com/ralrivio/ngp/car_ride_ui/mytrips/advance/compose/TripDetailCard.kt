/*
 * Builds a titled trip-detail card from Compose layouts. TripDetailCard stacks a header row, a
 * rounded white bordered box that holds caller content, and spacers, all sized from the theme
 * spacing scale. TitleRightButton is a clickable label with an optional icon, which the previews
 * place in the card header through the footer slot. Both read MaterialTheme.spacing, so they
 * expect to be composed inside CdgZigTheme or another theme that supplies it.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing

/**
 * Lays out the title row, a gap, the content box and a trailing gap from top to bottom. The footer
 * is drawn in the header row right after the title, not below the content, and a null footer draws
 * nothing.
 */
@Composable
fun TripDetailCard(
    title: String,
    modifier: Modifier = Modifier,
    footer: (@Composable () -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit),
) {
    val spacing = MaterialTheme.spacing
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = spacing.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = CdgZigColor.color27,
                style = CdgZigTextStyle.titleSmall
            )
            // The title Text has no weight, so the footer gets whatever width the title leaves. A
            // footer that fills that width with Arrangement.End, as in the previews, pins its
            // content to the right edge.
            footer?.invoke()
        }
        // In the box below, modifier order matters. Horizontal padding comes before clip so the
        // inset stays outside the white area. Clip comes before background so the white fill
        // follows the rounded corners. The border reuses the same shape so its outline matches the
        // clip.
        Spacer(modifier = Modifier.height(spacing.smallMedium))
        // Content
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = spacing.medium)
                .clip(shape = RoundedCornerShape(spacing.smallMedium))
                .background(Color.White)
                .border(
                    width = 0.5.dp,
                    color = CdgZigColor.color13,
                    shape = RoundedCornerShape(spacing.smallMedium)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Passing content straight through gives the caller's lambda ColumnScope, so children
            // can use Column-only modifiers. The smallMedium padding matches the corner radius and
            // keeps children clear of the curves.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(spacing.smallMedium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content
            )
        }
        // This trailing gap adds to the next card's top padding of small to separate stacked
        // cards.
        Spacer(modifier = Modifier.height(spacing.smallMedium))
    }
}

@Composable
fun TitleRightButton(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = CdgZigTextStyle.captionMedium,
    color: Color = CdgZigColor.color18,
    @DrawableRes iconRes: Int? = null,
    onClick: () -> Unit
) {
    val spacing = MaterialTheme.spacing
    // clickable comes before padding, so the extraSmall padding is part of the touch target.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(spacing.extraSmall),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = color,
            style = style
        )
        // When iconRes is null, no Icon is composed. Otherwise the icon is a medium-spacing
        // square, shares the text tint, uses the label as its content description, and sits 4dp
        // after the text.
        iconRes?.let {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = text,
                modifier = Modifier.size(spacing.medium),
                tint = color
            )
        }
    }
}

/**
 * Plain card with a null footer and empty content, showing only the header and the empty bordered
 * box.
 */
@Preview(showBackground = true, locale = "en")
@Composable
private fun TripDetailCardPreview() {
    CdgZigTheme {
        TripDetailCard(
            modifier = Modifier.padding(MaterialTheme.spacing.medium),
            title = "Location to track",
            footer = null,
            content = {
                // Add your content here
            }
        )
    }
}

/**
 * A text-only TitleRightButton inside a full-width, End-arranged Row, so it sits at the header's
 * right edge.
 */
@Preview(showBackground = true, locale = "en")
@Composable
private fun TripDetailCardWithButtonPreview() {
    CdgZigTheme {
        TripDetailCard(
            modifier = Modifier.padding(16.dp),
            title = "Location to track",
            footer = {
                Row(
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    TitleRightButton(text = "Example") {

                    }
                }
            },
            content = {
                Text("Sample Content", style = CdgZigTextStyle.bodyMedium, color = CdgZigColor.color18)
            }
        )
    }
}

/**
 * Same layout with iconRes set to a platform drawable, which exercises the icon branch.
 */
@Preview(showBackground = true, locale = "en")
@Composable
private fun TripDetailCardWithIconButtonPreview() {
    CdgZigTheme {
        TripDetailCard(
            modifier = Modifier.padding(16.dp),
            title = "Location to track",
            footer = {
                Row(
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    TitleRightButton(
                        text = "Example",
                        iconRes = android.R.drawable.ic_menu_edit
                    ) {

                    }
                }
            },
            content = {
                Text("Sample Content", style = CdgZigTextStyle.bodyMedium, color = CdgZigColor.color18)
            }
        )
    }
}

/**
 * TitleRightButton alone, with its default style and color and no icon.
 */
@Preview(showBackground = true, locale = "en")
@Composable
private fun TitleRightButtonPreview() {
    CdgZigTheme {
        TitleRightButton(
            text = "Example",
            onClick = {}
        )
    }
}
