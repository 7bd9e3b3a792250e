/*
 * Derives a tile's test ids, clickability, colors and shape from the tile and the grid mode.
 */
package com.ralrivio.accompanist.designsystem.component.zigServiceTiles

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.utils.StringUtils

/**
 * An explicit test id wins; otherwise the id is built from the title.
 */
fun CdgZigUIServiceTile.resolveServiceId(): String {
    return testIdForService ?: with(StringUtils) { title.camelCaseWithAffixes("img", "") }
}

fun CdgZigUIServiceTile.resolveTitleId(): String {
    return testIdForTitle ?: with(StringUtils) { title.camelCaseWithAffixes() }
}

/**
 * ENABLED_CLICK_NORMAL makes even a disabled tile clickable.
 */
fun isClickable(enable: Boolean, mode: CdgZigUiServiceMode): Boolean {
    return enable || (mode == CdgZigUiServiceMode.ENABLED_CLICK_NORMAL)
}

/**
 * Tiles that are not clickable get the color14 text and color12 background pair; all others get
 * color17 and color31.
 */
internal fun tileColors(service: CdgZigUIServiceTile, mode: CdgZigUiServiceMode): TileColorsNew {
    if (!isClickable(service.enable, mode)) return TileColorsNew(CdgZigColor.color14, CdgZigColor.color12)
    return TileColorsNew(CdgZigColor.color17, CdgZigColor.color31)
}

/**
 * Weight 0 gives a 16dp rounded shape, 1 a circle, any other weight null.
 */
internal fun tileShape(service: CdgZigUIServiceTile, mode: CdgZigUiServiceMode): Shape? {
    return when (service.weight) {
        0 -> RoundedCornerShape(16.dp)
        1 -> CircleShape
        else -> {
            null
        }
    }
}
