/*
 * Draws a small horizontal scroll indicator: a pill-shaped track with a shorter pill-shaped thumb
 * whose position follows a progress fraction. Sizes are converted from dp to pixels so the thumb's
 * offset can be computed as a share of the track's free travel. Three previews show the thumb at
 * the start, middle and end.
 */
package com.ralrivio.ngp.car_ride_ui.custom.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import kotlin.math.roundToInt

@Composable
fun ScrollIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    indicatorWidth: Dp = 16.dp,
    trackWidth: Dp = 40.dp,
    height: Dp = 8.dp,
    thumbColor: Color = CdgZigColor.color08,
    trackColor: Color = CdgZigColor.color13,
) {
    val density = LocalDensity.current
    // The density scope supplies toPx, turning dp sizes into pixels for the offset arithmetic.
    with(density) {
        val indicatorWidthPx = indicatorWidth.toPx()
        val trackWidthPx = trackWidth.toPx()
        // Free travel of the thumb along the track, in pixels
        val offsetMaxPx = trackWidthPx - indicatorWidthPx
        // Clamping keeps the thumb inside the track, so progress 1.4 is drawn as 1 and -0.2 as 0.
        val progressClamped = progress.coerceIn(0f, 1f)
        Box(
            modifier = modifier
                .size(trackWidth, height)
                .background(trackColor, CircleShape),
            contentAlignment = Alignment.CenterStart,
        ) {
            // With the defaults, free travel is 24dp, so progress 0.5 moves the thumb 12dp, which
            // is 24 pixels at density 2.
            Box(
                modifier = Modifier
                    .offset { IntOffset((offsetMaxPx * progressClamped).roundToInt(), 0) }
                    .size(indicatorWidth, height)
                    .background(thumbColor, CircleShape),
            )
        }
    }
}

@Preview
@Composable
private fun ScrollIndicatorPreview_Start() = ScrollIndicator(0f)

@Preview
@Composable
private fun ScrollIndicatorPreview_Middle() = ScrollIndicator(0.5f)

@Preview
@Composable
private fun ScrollIndicatorPreview_End() = ScrollIndicator(1f)
