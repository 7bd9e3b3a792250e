/*
 * A no-argument click callback that passes the captured tile's name and selection flag to
 * onTileClick.
 */
package com.ralrivio.accompanist.designsystem.component

import unnamed.ServiceTileData

internal class SquareDoubleTileClick(
    private val onTileClick: (String, Boolean) -> Unit,
    private val tile: ServiceTileData,
) : Function0<Unit> {
    override fun invoke() {
        onTileClick(tile.name, tile.isSelected)
    }
}
