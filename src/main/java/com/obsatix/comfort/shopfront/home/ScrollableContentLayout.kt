/*
 * Carries the tiles, collapsed flag and click handler into one composable call. Each composition
 * hands the current bottom padding to onScroll, then draws the seasonal tiles through the fragment
 * using the same paddings.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile

/**
 * Content of the shopfront scroll layout: reports the bottom padding and renders the tiles.
 */
internal class ScrollableContentLayout(
    private val onScroll: (Float) -> Unit,
    private val fragment: ShopfrontFragment,
    private val items: List<CdgZigUIServiceTile>,
    private val collapsed: Boolean,
    private val onItemClick: (CdgZigUIServiceTile) -> Unit,
) {
    @Composable
    fun renderContent(
        paddingStartDp: Float,
        paddingEndDp: Float,
        bottomPaddingDp: Float,
    ) {
        // SideEffect runs after each successful composition, so onScroll sees every new bottom
        // padding without being called during composition itself.
        SideEffect {
            onScroll(bottomPaddingDp)
        }
        with(fragment) {
            renderSeasonalTiles(
                items = items,
                collapsed = collapsed,
                paddingStartDp = paddingStartDp,
                paddingEndDp = paddingEndDp,
                bottomPaddingDp = bottomPaddingDp,
                onTileClick = onItemClick,
            )
        }
    }
}
