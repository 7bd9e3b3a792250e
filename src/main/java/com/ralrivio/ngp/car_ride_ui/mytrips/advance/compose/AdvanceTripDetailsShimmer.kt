/*
 * Draws a loading placeholder for the advance trip details: a shimmering header strip with a stack
 * of shimmering cards laid over it. The outer Box layers its two children, so the card Column is
 * drawn on top of the 235 dp header. The top padding of the first card sets how far the cards
 * overlap the header. Each card and text line is clipped before shimmer() is applied, so the
 * effect stays inside rounded corners. It keeps no state and takes only an optional modifier.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.shimmer

@Composable
fun AdvanceTripDetailsShimmer(
    modifier: Modifier = Modifier
) {
    val spacing = MaterialTheme.spacing
    // The cards and the bordered block share this shape, so their corners match.
    val contentShape = RoundedCornerShape(spacing.medium)
    // fillMaxSize plus a clip that rounds only the top corners gives the sheet outline. color12
    // fills any area the shimmer boxes leave uncovered.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = spacing.medium, topEnd = spacing.medium))
            .background(CdgZigColor.color12)
    ) {
        // The header has no clip, so its shimmer runs edge to edge. It is the bottom layer of the
        // Box.
        Box(
            modifier = Modifier
                .height(235.dp)
                .fillMaxWidth()
                .shimmer(),
        )
        // Drawn after the header, so it sits above it. spacedBy(spacing.large) puts an equal gap
        // between each of its five blocks.
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing.large),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.medium)
        ) {
            // padding(top = 125.dp) comes before height, so the card is 154 dp tall below a 125 dp
            // empty band. It spans 125 to 279 dp from the top and overlaps the 235 dp header by
            // 110 dp. Clip and shimmer follow the padding, so the empty band stays see-through.
            Box(
                modifier = Modifier
                    .padding(top = 125.dp)
                    .height(154.dp)
                    .fillMaxWidth()
                    .clip(contentShape)
                    .shimmer(),
            )
            Box(
                modifier = Modifier
                    .height(115.dp)
                    .fillMaxWidth()
                    .clip(contentShape)
                    .shimmer()
            )
            // The border is applied before clip and background, so it outlines the whole block.
            // Padding comes last, so the text-line placeholders sit inset by smallMedium from the
            // border.
            Column(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        shape = contentShape,
                        color = CdgZigColor.color13
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(contentShape)
                    .background(CdgZigColor.color17)
                    .padding(spacing.smallMedium),
                verticalArrangement = Arrangement.spacedBy(spacing.smallMedium),
            ) {
                // Shared height and full width for the two long lines. Each Box adds its own clip
                // and shimmer to this base.
                val shimmerModifier = Modifier
                    .height(spacing.smallMedium)
                    .fillMaxWidth()
                Box(
                    modifier = shimmerModifier
                        .clip(RoundedCornerShape(3.dp))
                        .shimmer(),
                )
                Box(
                    modifier = shimmerModifier
                        .clip(RoundedCornerShape(3.dp))
                        .shimmer(),
                )
                // The third line has a fixed width of 112 dp, so it shows shorter than the two
                // lines above it.
                Box(
                    modifier = Modifier
                        .height(spacing.smallMedium)
                        .width(112.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .shimmer()
                )
            }
            Box(
                modifier = Modifier
                    .height(115.dp)
                    .fillMaxWidth()
                    .clip(contentShape)
                    .shimmer(),
            )
            Box(
                modifier = Modifier
                    .height(115.dp)
                    .fillMaxWidth()
                    .clip(contentShape)
                    .shimmer(),
            )
        }
    }
}

@Preview
@Composable
fun AdvanceTripDetailsShimmerPreview() {
    // The preview uses the default modifier and no CdgZigTheme wrapper.
    AdvanceTripDetailsShimmer()
}
