/*
 * Draws a rounded, elevated address search bar with two tap areas: a wide section with a search
 * icon and text, and a narrow trailing "Later" section. A tap on the surface outside the Later
 * section calls navigateToPUDO and then plays a long-press haptic. The Later section has its own
 * click handler, so its taps go to onLaterClick instead. The text shows searchText, or a
 * placeholder string resource when searchText is blank.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.core.compose.theme.CdgAddressSearchBorder as cdgAddressSearchBorder

@Composable
fun ShopFrontAddressSearch(
    modifier: Modifier = Modifier,
    searchText: String = "",
    navigateToPUDO: () -> Unit,
    onLaterClick: () -> Unit = {}
) {
    // Composition locals can only be read in composable scope, so the haptic handle is captured
    // here for the plain click lambda below to use.
    val haptic = LocalHapticFeedback.current
    // One shape serves both the Surface clip and the inner border, so the 0.4dp outline follows
    // the same 10dp corners.
    val shape = RoundedCornerShape(10.dp)
    val spacing = MaterialTheme.getSpacing()
    // Navigation is requested first and the haptic fires right after, on every tap of the main
    // area.
    val onClickWithHaptic = {
        navigateToPUDO()
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
    Surface(
        onClick = onClickWithHaptic,
        modifier = modifier,
        shape = shape,
        tonalElevation = 4.dp,
        shadowElevation = spacing.elevation,
    ) {
        // IntrinsicSize.Min sets the row's height from its tallest child, so the Later section's
        // fillMaxHeight stretches only to that height, not to all available space.
        Row(
            modifier =
                Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth()
                    .border(0.4.dp, colorResource(R.color.address_search_border_color), shape)
                    .background(CdgZigColor.color17),
            horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this section all the width left after the Later section is
            // measured. It pads only its start, top and bottom because spacedBy already separates
            // it from the trailing section.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = spacing.horizontalPadding,
                        top = spacing.verticalPadding,
                        bottom = spacing.verticalPadding
                    ),
                horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(R.drawable.ic_address_search),
                    contentDescription = null,
                    alignment = Alignment.Center
                )

                // isBlank treats both "" and whitespace such as "   " as empty, so either shows
                // the placeholder resource instead.
                Text(
                    modifier = Modifier.weight(1f),
                    text = if (searchText.isBlank()) stringResource(R.string.shopfront_address_search_text) else searchText,
                    style = CdgZigTextStyle.titleMedium,
                    color = CdgZigColor.color15,
                )
            }

            // This clickable handles taps inside the Later section, so they call onLaterClick and
            // not the Surface's navigate-with-haptic handler.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    // Vertical divider along the leading edge
                    .drawBehind {
                        // The line runs at x = 0 from the top to size.height, so it spans the
                        // section's full stretched height, with 1dp converted to pixels for the
                        // current density.
                        drawLine(
                            color = cdgAddressSearchBorder,
                            start = Offset(0f, 0f),
                            end = Offset(0f, size.height),
                            strokeWidth = 1.dp.toPx()
                        )
                    }
                    .background(CdgZigColor.color12)
                    .clickable(onClick = onLaterClick)
                    .padding(
                        start = spacing.horizontalPadding,
                        end = spacing.horizontalPadding,
                    ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.cdg_ic_calendar_check),
                    contentDescription = null,
                )
                // This label is fixed and does not change with searchText.
                Text(
                    text = "Later",
                    style = CdgZigTextStyle.titleSmall,
                    color = CdgZigColor.color27
                )
            }
        }
    }
}
