package com.ralrivio.accompanist.designsystem.component.zigServiceTiles

/** Where placeTiles puts a tile: startX rows down (the fill of its column), in column startY. */
data class TileLocation(val startX: Int, val startY: Int)
