/*
 * Defines two stateless list-item composables for airport addresses: a child row with an icon, a
 * label and an optional sub-line, and a parent header with a title, a subtitle and an optional
 * nested content slot. Each item wraps its tappable area in clickableWithBlueRippleEffect and
 * takes its padding from MaterialTheme.spacing, so its gaps follow the theme. The parent renders
 * its content slot below its own tappable header, so anything placed there is outside the parent's
 * click area and handles its own clicks.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect

/**
 * Renders one tappable row. The click modifier comes before the vertical padding, so the ripple
 * and the touch area also cover the padded band above and below the content.
 */
@Composable
fun AirportAddressChildItem(
    text: String,
    painter: Painter = painterResource(id = R.drawable.ic_airport_address),
    iconSize: Dp = 24.dp,
    subText: String? = null,
    subIcon: Painter? = null,
    subIconSize: Dp = 12.dp,
    textStyle: TextStyle = CdgZigTextStyle.labelLarge,
    color: Color = CdgZigColor.color27,
    showDivider: Boolean = false,
    onClick: () -> Unit
) {
    val spacing = MaterialTheme.spacing

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithBlueRippleEffect(onClick = onClick)
                .padding(vertical = spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This leading gap sits inside the clickable Row, so it indents the icon while still
            // responding to taps.
            Spacer(modifier = Modifier.width(spacing.medium))

            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.height(iconSize).width(iconSize)
            )

            Spacer(modifier = Modifier.width(spacing.small))

            // The weight of 1f gives the text column all the width left after the icon and
            // spacers, which keeps long labels from pushing the trailing spacer off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = text,
                    color = color,
                    style = textStyle
                )
                // The sub-line needs both values. If subText is given without subIcon, or the
                // other way round, the sub-line and its spacer are left out entirely.
                if (subText != null && subIcon != null) {
                    Spacer(modifier = Modifier.height(spacing.medium))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = subIcon,
                            contentDescription = null,
                            modifier = Modifier.size(subIconSize)
                        )
                        // This gap is a fixed 3 dp and does not follow the theme spacing.
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(
                            text = subText,
                            color = CdgZigColor.color15,
                            style = CdgZigTextStyle.labelMedium
                        )
                    }
                }
            }

            // These spacers set only a height, so no line is drawn. They set a minimum height for
            // the row's content: spacing.large when showDivider is true, otherwise spacing.small.
            if (showDivider) {
                Spacer(modifier = Modifier.height(spacing.large))
            } else {
                Spacer(modifier = Modifier.height(spacing.small))
            }
        }
    }
}

@Composable
fun AirportAddressParentItem(
    title: String,
    subtitle: String,
    titleStyle: TextStyle = CdgZigTextStyle.titleSmall,
    titleColor: Color = CdgZigColor.color31,
    subtitleStyle: TextStyle = CdgZigTextStyle.labelMedium,
    subtitleColor: Color = CdgZigColor.color15,
    showDivider: Boolean = false,
    spacerSize: Dp = 40.dp,
    content: (@Composable () -> Unit)? = null,
    onParentClick: () -> Unit
) {
    val spacing = MaterialTheme.spacing

    Column {
        // The title, the subtitle and both large spacers are inside this clickable Column, so the
        // whole padded header triggers onParentClick.
        Column(modifier = Modifier.fillMaxWidth().clickableWithBlueRippleEffect(onClick = onParentClick)) {
            Spacer(modifier = Modifier.height(spacing.large))
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = spacing.medium),
                color = titleColor,
                style = titleStyle
            )
            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = spacing.medium),
                color = subtitleColor,
                style = subtitleStyle
            )
            Spacer(modifier = Modifier.height(spacing.large))
        }

        // Nested content is placed after the clickable header, outside the header's click area.
        content?.invoke()
    }

    // These spacers sit after the outer Column, so the parent layout places them. The 0.5 dp line
    // is drawn only when showDivider is true; when it is false, a blank gap of spacerSize is used
    // instead.
    if (showDivider) {
        // The padding comes before the background, so the line is inset by spacing.medium on each
        // side instead of spanning the full width.
        Spacer(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .padding(horizontal = spacing.medium)
                .background(CdgZigColor.color13)
        )
    } else {
        // The gap defaults to 40 dp unless the caller passes a different spacerSize.
        Spacer(modifier = Modifier.height(spacerSize))
    }
}
