/*
 * Wraps one titled tile group for a lazy list. renderItem ignores its LazyItemScope and draws the
 * group through the fragment's showGroupItemsView, passing clicks to onItemClick.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile

/**
 * Lazy list item showing a titled group of service tiles.
 */
internal class SeasonalTilesLazyItem(
    private val fragment: ShopfrontFragment,
    private val items: List<CdgZigUIServiceTile>,
    private val title: String,
    private val onItemClick: (CdgZigUIServiceTile) -> Unit,
) {
    @Composable
    fun renderItem(
        scope: LazyItemScope,
    ) {
        // with(fragment) brings the fragment's showGroupItemsView into scope.
        with(fragment) {
            showGroupItemsView(
                items = items,
                title = title,
                onTileClick = onItemClick,
            )
        }
    }
}
