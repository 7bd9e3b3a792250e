/*
 * Draws a placeholder version of a shopfront home screen out of fixed-size CdgZigShimmerItem
 * blocks, drawables and coloured bars, with no state and no data input. ShopfrontShimmer stacks
 * four private sections in a full-width column: a banner with a search surface over its lower
 * edge, a two-by-four tile grid, a three-tab strip, and five recent-location rows.
 * JourneyItemsShimmer, SavedPlacesShimmer and RecentLocationsShimmer are public, so they can also
 * be placed on their own. Every function reads spacing tokens from MaterialTheme.getSpacing()
 * during composition, so the sizes follow the active theme.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.theme.narrowSpacing
import com.ralrivio.accompanist.designsystem.theme.tightSpacing
import com.ralrivio.accompanist.designsystem.theme.tileRadius

@Composable
fun ShopfrontShimmer(modifier: Modifier = Modifier) {
    // The order of the children below sets the on-screen order of the sections; each section sets
    // its own width and background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = CdgZigColor.color17
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BannerWithSearchShimmer()
        ServiceTilesShimmer()
        QuickAccessTabsShimmer()
        RecentlyListShimmer()
    }
}

@Composable
private fun BannerWithSearchShimmer() {
    val spacing = MaterialTheme.getSpacing()
    // The banner's bottom padding reserves this many dp inside the Box below the image, so the Box
    // is the banner height plus 28dp and the bottom-aligned surface sits across the banner's lower
    // edge.
    val searchInset = 28.dp
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Padding is applied before aspectRatio, so the ratio uses the full width. Height is width
        // / 1.6163793; for example, 360dp wide gives about 222.7dp, plus 28dp of padding, for a
        // Box about 250.7dp tall.
        CdgZigShimmerItem(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = searchInset)
                    .aspectRatio(1.6163793f)
        )
        // Search overlap
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = spacing.contentPadding(), vertical = spacing.narrowSpacing()),
            shape = RoundedCornerShape(10.dp),
            color = CdgZigColor.color17,
            tonalElevation = 4.dp,
            shadowElevation = spacing.narrowSpacing()
        ) {

        }
    }
}


@Composable
fun JourneyItemsShimmer() {
    val spacing = MaterialTheme.getSpacing()
    // The corner radius uses the same token as tight spacing, so the icon and both bars are
    // rounded by that amount.
    val shape = RoundedCornerShape(spacing.tightSpacing())
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(CdgZigColor.color12)
            .padding(horizontal = spacing.contentPadding(), vertical = spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Icon
        CdgZigShimmerItem(
            modifier = Modifier
                .size(24.dp)
                .clip(shape),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives this column all the width left after the 24dp icon and the 12dp spacer,
        // so the fillMaxWidth bar below stretches to the row's end padding.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            CdgZigShimmerItem(
                modifier = Modifier
                    .width(120.dp)
                    .height(20.dp)
                    .clip(shape)
            )
            Spacer(modifier = Modifier.height(2.dp))
            // This 48dp second bar is the only difference from SavedPlacesShimmer, which uses
            // 18dp.
            CdgZigShimmerItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(shape)
            )
        }
    }
}

@Composable
private fun QuickAccessTabsShimmer() {
    val spacing = MaterialTheme.getSpacing()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = CdgZigColor.color17
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = spacing.contentPadding(),
                    vertical = spacing.contentPadding()
                ),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Three 80x12dp bars. SpaceBetween pins the first to the left padding edge and the
            // last to the right, and centres the middle one in the gap.
            repeat(3) {
                CdgZigShimmerItem(
                    modifier = Modifier
                        .width(80.dp)
                        .height(12.dp),
                )
            }
        }
        // This bar has no horizontal padding, unlike the tab row above. It starts at the column's
        // left edge and covers a third of the width under the first tab.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.33f)
                .height(2.dp)
                .background(
                    color = CdgZigColor.color33
                )
        )
        // A Spacer with only a size and a background draws a 0.5dp full-width line under the tab
        // strip.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(
                    color = CdgZigColor.color35
                )
        )
    }
}

/**
 * Emits two siblings, a Row and a Divider, with no wrapper. The caller's layout places them; in
 * RecentlyListShimmer the Column stacks them vertically.
 */
@Composable
fun RecentLocationsShimmer() {
    val spacing = MaterialTheme.getSpacing()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.contentPadding(), vertical = spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing)
    ) {
        // The leading and trailing icons are drawables rather than shimmer items, so only the text
        // lines are shimmer blocks.
        Image(
            painter = painterResource(id = R.drawable.ic_recently_shimmer),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // The bar fractions refer to this weighted column, not to the row. For example, a 280dp
        // column gives bars of 98dp and 196dp, 6dp apart.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            CdgZigShimmerItem(
                modifier = Modifier
                    .fillMaxWidth(0.35f)
                    .height(12.dp)
            )
            CdgZigShimmerItem(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(12.dp)
            )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_grey),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
    // The divider is inset by contentPadding on both sides, while the tab-strip line spans the
    // full width.
    Divider(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = spacing.contentPadding()), thickness = 0.5.dp, color = CdgZigColor.color35)
}

@Composable
private fun RecentlyListShimmer() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = CdgZigColor.color17
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Five identical entries, each a row followed by its divider.
        repeat(5) {
            RecentLocationsShimmer()
        }
    }
}

/**
 * Same layout as JourneyItemsShimmer, except that the second bar is 18dp tall.
 */
@Composable
fun SavedPlacesShimmer() {
    val spacing = MaterialTheme.getSpacing()
    val shape = RoundedCornerShape(spacing.tightSpacing())
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(CdgZigColor.color12)
            .padding(horizontal = spacing.contentPadding(), vertical = spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Icon
        CdgZigShimmerItem(
            modifier = Modifier
                .size(24.dp)
                .clip(shape),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            CdgZigShimmerItem(
                modifier = Modifier
                    .width(120.dp)
                    .height(20.dp)
                    .clip(shape)
            )
            Spacer(modifier = Modifier.height(2.dp))
            CdgZigShimmerItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp)
                    .clip(shape)
            )
        }
    }
}

/**
 * The caller's modifier sets the tile width, typically through a weight. fillMaxWidth plus
 * aspectRatio(1f) then makes the icon box square, so a 76dp-wide tile gives a 76dp square.
 */
@Composable
private fun ServiceTileShimmer(shape: Shape, icon: Int, modifier: Modifier = Modifier) {
    val spacing = MaterialTheme.getSpacing()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // Icon Tile
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(shape),
            contentAlignment = Alignment.Center
        ) {
            // The box draws its children in order, so the 28dp icon is drawn centred on top of the
            // full-size shimmer item. The clip on the box shapes both of them.
            CdgZigShimmerItem(
                modifier = Modifier
                    .fillMaxSize(),
            )
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
            )
        }
        // A tight-spacing gap, then an 11dp full-width bar in the label position.
        Spacer(Modifier.height(spacing.tightSpacing()))
        CdgZigShimmerItem(
            modifier = Modifier
                .height(11.dp)
                .fillMaxWidth(),
        )
    }
}

@Composable
private fun ServiceTilesShimmer() {
    val spacing = MaterialTheme.getSpacing()
    // The rounded tile shape comes from the theme's corner token rather than from spacing.
    val shape = RoundedCornerShape(MaterialTheme.getCorner().tileRadius())

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(CdgZigColor.color17)
            .padding(spacing.contentPadding()),
        verticalArrangement = Arrangement.spacedBy(spacing.contentPadding()),
        horizontalAlignment = Alignment.Start
    ) {
        // Two rows of four tiles each, eight in total. Equal weights make each tile (row width - 3
        // * itemSpacing) / 4 wide; with a 328dp row and itemSpacing of 8dp, each tile is (328 -
        // 24) / 4 = 76dp.
        repeat(2) { rowIndex ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing)
            ) {
                repeat(4) { colIndex ->
                    val isLast = rowIndex == 1 && colIndex == 3
                    val currentShape = if (isLast) CircleShape else shape
                    val iconRes = if (isLast) R.drawable.ic_more_shimmer else R.drawable.ic_service_tile_shimmer

                    ServiceTileShimmer(
                        shape = currentShape,
                        icon = iconRes,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}
