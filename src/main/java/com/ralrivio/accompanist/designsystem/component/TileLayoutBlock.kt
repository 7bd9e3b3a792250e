/*
 * Places each tile's placeable on a four-column grid, using the column and row factor from the
 * tile's slot.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import unnamed.ServiceTileData
import unnamed.TileSlot

internal class TileLayoutBlock(
    private val tiles: List<ServiceTileData>,
    private val slots: Map<ServiceTileData, TileSlot>,
    private val density: Density,
    private val gap: Dp,
    private val constraintsBits: Long,
    private val rowHeight: Float,
    private val placeables: List<Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * A tile with no slot entry is skipped and never placed. Placeables are matched to tiles by
     * index, so both lists must be in the same order.
     */
    override fun invoke(p1: Placeable.PlacementScope) {
                tiles.forEachIndexed { index, tile ->
                    val slot = slots[tile] ?: return@forEachIndexed
                    // Column times max width, then integer division by 4. For example, column 3
                    // and maxWidth 400 give x = 300.
                    val x = (slot.column * Constraints(constraintsBits).maxWidth / 4)
                    // For example, rowFactor 2, rowHeight 100 and an 8px gap give y = 216.
                    // rowHeight is truncated before it is multiplied.
                    val y = (slot.rowFactor * rowHeight.toInt() + slot.rowFactor * with(density) { gap.toPx() })

                    p1.place(placeables[index], x, y.toInt())
                }
    }
}
