/*
 * Draws the loading skeleton for the shopfront home screen as three stacked sections: service
 * tiles, call-to-action badges and an ad storefront block. ShopfrontShimmer only sets their order.
 * Each private section reads a corner size from the theme, builds one brush from it with
 * BrushFactory.roundedShape, and applies that brush to every placeholder through withShape. Each
 * CdgZigShimmerItem gets its size only from its modifier, so the layout comes from fixed dp
 * heights, width fractions and Row/Column weights. The sections take no parameters and share no
 * state.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.BrushFactory
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import unnamed.withShape

/** Full-width loading skeleton for the shopfront home screen. */
@Composable
fun ShopfrontShimmer(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Call order sets the vertical order. No spacer is added between sections, so each
        // section's own background and padding separate them.
        ServiceTilesShimmer()
        CtaBadgesShimmer()
        AdStorefrontContainerShimmer()
    }
}
@Composable
private fun ServiceTilesShimmer() {
    val corner = CdgTheme.getCorner().medium
    // One brush is built from the medium corner and reused for all five tiles, so every tile in
    // this section has the same rounding.
    val shimmerBrush = BrushFactory.roundedShape(corner)
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppColors.surfaceColor())
            .padding(CdgTheme.getSpacing().medium),
    ) {
        // The first row has a 180dp tile on the left and, on the right, two 84dp tiles stacked
        // with a 13dp gap. Both halves weigh 1f, so each gets (width − 13dp) / 2.
        Row(modifier = Modifier.fillMaxWidth()) {
            CdgZigShimmerItem(
                Modifier
                    .weight(1f)
                    .height(180.dp)
                    .withShape(shimmerBrush),
            )
            Spacer(Modifier.width(13.dp))
            Column(modifier = Modifier.weight(1f)) {
                CdgZigShimmerItem(
                    Modifier
                        .fillMaxWidth()
                        .height(84.dp)
                        .withShape(shimmerBrush),
                )
                Spacer(Modifier.height(13.dp))
                CdgZigShimmerItem(
                    Modifier
                        .fillMaxWidth()
                        .height(84.dp)
                        .withShape(shimmerBrush),
                )
            }
        }
        Spacer(Modifier.height(13.dp))
        // This row splits in half, then splits the right half again. With 343dp of content, each
        // half is (343 − 13) / 2 = 165dp and each small tile is (165 − 13) / 2 = 76dp.
        Row(modifier = Modifier.fillMaxWidth()) {
            CdgZigShimmerItem(
                Modifier
                    .weight(1f)
                    .height(84.dp)
                    .withShape(shimmerBrush),
            )
            Spacer(Modifier.width(13.dp))
            // The weights of this inner Row's children share only the right half, not the full row
            // width.
            Row(modifier = Modifier.weight(1f)) {
                CdgZigShimmerItem(
                    Modifier
                        .weight(1f)
                        .height(84.dp)
                        .withShape(shimmerBrush),
                )
                Spacer(Modifier.width(13.dp))
                CdgZigShimmerItem(
                    Modifier
                        .weight(1f)
                        .height(84.dp)
                        .withShape(shimmerBrush),
                )
            }
        }
    }
}
@Composable
private fun CtaBadgesShimmer() {
    // Badges use the small corner, unlike the medium corner of the other two sections, and sit on
    // badgeColor rather than surfaceColor.
    val corner = CdgTheme.getCorner().small
    val shimmerBrush = BrushFactory.roundedShape(corner)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.badgeColor())
            .padding(CdgTheme.getSpacing().medium),
    ) {
        // Two 58dp badges with weight 1f each split the width equally around the 13dp gap.
        CdgZigShimmerItem(
            Modifier
                .weight(1f)
                .height(58.dp)
                .withShape(shimmerBrush),
        )
        Spacer(Modifier.width(13.dp))
        CdgZigShimmerItem(
            Modifier
                .weight(1f)
                .height(58.dp)
                .withShape(shimmerBrush),
        )
    }
}
@Composable
private fun AdStorefrontContainerShimmer() {
    val corner = CdgTheme.getCorner().medium
    val shimmerBrush = BrushFactory.roundedShape(corner)
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppColors.surfaceColor())
            .padding(CdgTheme.getSpacing().medium),
    ) {
        // The title line spans 70% of the padded content width.
        CdgZigShimmerItem(
            Modifier
                .fillMaxWidth(0.7f)
                .height(24.dp)
                .withShape(shimmerBrush),
        )
        // This gap uses the theme's medium spacing instead of a fixed dp value.
        Spacer(Modifier.height(CdgTheme.getSpacing().medium))
        CdgZigShimmerItem(
            Modifier
                .fillMaxWidth()
                .height(253.dp)
                .withShape(shimmerBrush),
        )
        Spacer(Modifier.height(14.dp))
        // Column weight 2f against tile weight 1f splits the row 2:1. At 300dp, the text column is
        // 200dp and the tile is 100dp.
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.weight(2f),
            ) {
                // The fractions apply to the column's width, so in the 300dp example these lines
                // are 160dp and 100dp wide.
                CdgZigShimmerItem(
                    Modifier
                        .fillMaxWidth(0.8f)
                        .height(24.dp)
                        .withShape(shimmerBrush),
                )
                Spacer(Modifier.height(2.dp))
                CdgZigShimmerItem(
                    Modifier
                        .fillMaxWidth(0.5f)
                        .height(24.dp)
                        .withShape(shimmerBrush),
                )
            }
            // This 42dp tile sits beside the two 24dp lines and their 2dp gap, which total 50dp.
            // The Row's height follows its tallest child.
            CdgZigShimmerItem(
                Modifier
                    .weight(1f)
                    .height(42.dp)
                    .withShape(shimmerBrush),
            )
        }
    }
}
