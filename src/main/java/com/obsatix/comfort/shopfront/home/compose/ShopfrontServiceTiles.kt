package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.shopfront.allservices.compose.ServiceItem
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUiServiceMode
import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.fitTiles
import com.ralrivio.accompanist.designsystem.utils.onTargetPositioned

/**
 * The home's service tiles: as many as fit [columns] x [rows] (in order), laid out [columns] to a
 * row, each drawn as the all-services screen draws a service. A tap hands the tile's action and
 * whether the tile is enabled to [onServiceClick]; in DISABLED_CLICK_GREY_OUT mode a disabled tile
 * takes no tap. The tile whose key is [selectedServiceKey] reports where it sits.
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
    val shown = remember(services, columns, rows) { fitTiles(services, columns, rows) }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        shown.chunked(columns.coerceAtLeast(1)).forEach { rowTiles ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                rowTiles.forEach { tile ->
                    val cell = Modifier.weight(tile.width.coerceAtLeast(1).toFloat())
                    Box(
                        modifier = if (tile.key == selectedServiceKey && onSelectedServiceFrameChanged != null) {
                            cell.onTargetPositioned { rect -> rect?.let(onSelectedServiceFrameChanged) }
                        } else {
                            cell
                        }
                    ) {
                        ServiceItem(tile) {
                            if (tile.enable || mode == CdgZigUiServiceMode.ENABLED_CLICK_NORMAL) {
                                onServiceClick(tile.action, tile.enable)
                            }
                        }
                    }
                }
            }
        }
    }
}
