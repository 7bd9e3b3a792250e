/*
 * Lays out the home's service tiles on an absolute grid inside a width-measuring box. The tile
 * list is trimmed and placed once for each change of input, and each placement then becomes a dp
 * offset and size. The offset and size come from one shared cell width and one row height used by
 * every row. Each tile is a column with an async-loaded image and a centred title, and both carry
 * the same tap modifier.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUiServiceMode
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.cellWidth
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.fitTiles
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.isClickable
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.placeTiles
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.spanHeight
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.spanWidth
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.textBlockHeight
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.tileColors
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.tileShape
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.onTargetPositioned

/**
 * The home's service tiles: as many as fit [columns] x [rows] (in order), each placed on a [columns]-wide grid by
 * placeTiles and sized by its span (width columns by height rows): its icon one cell tall, its title (up to two lines)
 * under it. A tap hands the tile's action and whether the tile is enabled to [onServiceClick]; in
 * DISABLED_CLICK_GREY_OUT mode a disabled tile takes no tap. The tile whose key is [selectedServiceKey] reports where
 * it sits.
 */
@Composable
fun ShopfrontServiceTiles(
    modifier: Modifier = Modifier,
    services: List<CdgZigUIServiceTile>,
    onServiceClick: (String?, Boolean) -> Unit,
    columns: Int = 4,
    rows: Int = 2,
    mode: CdgZigUiServiceMode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL,
    selectedServiceKey: String? = null,
    onSelectedServiceFrameChanged: ((Rect) -> Unit)? = null,
) {
    val gap = 16.dp
    // Placement is remembered only per services, columns and rows, so a change of mode alone
    // recolours the tiles without placing them again.
    val places = remember(services, columns, rows) { placeTiles(fitTiles(services, columns, rows), columns) }
    // When nothing fits, nothing is laid out. This also keeps maxOf below from running on an empty
    // map, where it would throw.
    if (places.isEmpty()) return
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // The cell width comes from the box's measured maxWidth, so the tiles scale with the space
        // the parent gives.
        val cell = cellWidth(maxWidth, columns, gap, 0.dp)
        // The row count is the largest startX plus height over all placements. Each row is one
        // cell for the icon plus a two-line text block at the current density. For example, a
        // height-2 tile at startX 0 next to height-1 tiles gives two rows.
        val rowHeights = List(places.entries.maxOf { it.value.startX + it.key.height }) { cell + textBlockHeight(2, LocalDensity.current) }
        // The height is set explicitly to cover all rows and the gaps between them, because
        // children moved by offset do not grow the box.
        Box(modifier = Modifier.fillMaxWidth().height(spanHeight(rowHeights, 0, rowHeights.size, gap))) {
            places.forEach { (tile, at) ->
                val colors = tileColors(tile, mode)
                val shape = tileShape(tile, mode)
                // The image and the title share this modifier, so either one reacts to a tap. The
                // callback still gets tile.enable, so the caller can tell when a tap came from a
                // disabled tile.
                val onTap = Modifier.clickable(enabled = isClickable(tile.enable, mode)) { onServiceClick(tile.action, tile.enable) }
                // startY picks the column and startX picks the row, and rowHeights[0] is the row
                // step because all rows are the same height. With a 70dp cell and a 16dp gap,
                // startY 2 lands at x = 172dp.
                val place = Modifier
                    .offset(x = (cell + gap) * at.startY, y = (rowHeights[0] + gap) * at.startX)
                    .size(spanWidth(cell, gap, tile.width), spanHeight(rowHeights, at.startX, tile.height, gap))
                // Only the selected tile reports its frame, and only when a listener is given; a
                // null rect is dropped.
                Column(
                    modifier = if (tile.key == selectedServiceKey && onSelectedServiceFrameChanged != null) {
                        place.onTargetPositioned { rect -> rect?.let(onSelectedServiceFrameChanged) }
                    } else {
                        place
                    },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Clip and background are applied only when tileShape returns a shape for this
                    // tile and mode; otherwise the image is drawn bare, one cell tall.
                    AsyncImage(
                        model = tile.imageUrl,
                        contentDescription = tile.title,
                        modifier = Modifier.fillMaxWidth().height(cell)
                            .then(if (shape != null) Modifier.clip(shape).background(colors.backgroundColor, shape) else Modifier)
                            .then(onTap),
                        contentScale = ContentScale.Fit,
                    )
                    // A literal backslash-n pair in the title becomes a real line break before the
                    // two-line, ellipsized layout.
                    Text(
                        text = tile.title.replace("\\n", "\n"),
                        modifier = Modifier.fillMaxWidth().padding(top = 6.dp).then(onTap),
                        color = colors.textColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = CdgZigTextStyle.labelMedium,
                    )
                }
            }
        }
    }
}
