/*
 * Computes the service-tile grid's geometry: cell and span sizes, text block heights, which tiles
 * fit and where each goes. fitTiles trims the list by area, then placeTiles gives each tile a row
 * and column.
 */
package com.ralrivio.accompanist.designsystem.component.zigServiceTiles

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private val textSize = 18.sp
private val baseOffset = 6.dp

/**
 * Example: 360dp, 4 columns, 8dp gaps and 16dp edges give (360 - 32 - 24) / 4 = 76dp.
 */
internal fun cellWidth(availableWidth: Dp, columns: Int, columnSpacing: Dp, rowEdgeSpacing: Dp) =
    (availableWidth - rowEdgeSpacing * 2 - columnSpacing * (columns - 1)) / columns

internal fun getBaseOffset() = baseOffset

internal fun spanWidth(cellWidth: Dp, columnSpacing: Dp, spanColumns: Int) =
    cellWidth * spanColumns + columnSpacing * (spanColumns - 1)

/**
 * Sums the heights of the spanned rows plus the gaps between them; rows past the end of rowHeights
 * throw.
 */
internal fun spanHeight(
    rowHeights: List<Dp>,
    startRow: Int,
    spanRows: Int,
    rowSpacing: Dp,
): Dp {
    val spans = startRow until startRow + spanRows
    var result = 0.dp
    spans.forEach { result += rowHeights[it] }
    return result + rowSpacing * (spanRows - 1)
}

fun textBlockHeight(lines: Int, density: Density) =
    with(density) { baseOffset + textSize.times(lines).toDp() }

fun placeTiles(
    services: List<CdgZigUIServiceTile>,
    columns: Int,
): Map<CdgZigUIServiceTile, TileLocation> {
    // Filled height, in rows, of each column.
    val col = IntArray(columns) { 0 }
    var index = 0
    val items = mutableMapOf<CdgZigUIServiceTile, TileLocation>()

    while (index < services.size) {
        val item = services[index]
        val weightPerItem = item.width

        // A tile wider than the grid cannot be placed at all
        if (weightPerItem > columns) return mapOf()

        val startIndex = col.indexOfFirst { it == col.min() }

        var weightHighLight = columns - 1
        val filterList = col.sliceArray(startIndex until columns)
        // Finds the run of columns at the lowest height; with col [1,1,0,0] a width-3 tile finds
        // 2..3, too short, so both rise to 1 and it lands at row 1, column 0.
        val lastIndex = filterList.indexOfFirst { it > col[startIndex] }
        if (lastIndex != -1) weightHighLight = startIndex + lastIndex - 1

        val highLight = weightHighLight - startIndex + 1

        // Not enough room beside the lowest column: raise those columns and try the same tile again
        if (highLight < weightPerItem) {
            for (i in startIndex..weightHighLight) {
                col[i]++
            }
            continue
        }

        val endIndex = startIndex + weightPerItem - 1
        // The row goes into startX and the column into startY.
        items[services[index]] = TileLocation(startX = col[startIndex], startY = startIndex)

        for (i in startIndex..endIndex) {
            col[i] += item.height
        }

        index++
    }

    return items
}

/**
 * Stops at the first tile whose area overflows columns * rows: with 4 cells and areas 2, 3, 1 only
 * the first tile is kept.
 */
fun fitTiles(
    services: List<CdgZigUIServiceTile>,
    columns: Int,
    rows: Int,
): List<CdgZigUIServiceTile> {
    val spaces = columns * rows
    val showServices = mutableListOf<CdgZigUIServiceTile>()
    var weightSum = 0
    for (service in services) {
        weightSum += service.width * service.height
        if (weightSum <= spaces) showServices.add(service) else break
    }
    return showServices
}
