/*
 * Fires the shopfront AV tile view event once per call if any tile's key matches SERVICE_TILE_AV.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontUIKey

internal fun ShopfrontFragment.trackAvTileIfPresent(items: List<CdgZigUIServiceTile>) {
    if (items.isEmpty()) return
    val avIndex =
        items.indexOfFirst { it.key == ShopFrontUIKey.SERVICE_TILE_AV.value }
    // indexOfFirst returns -1 when no key matches, so no event is sent.
    if (avIndex >= 0) {
        avAnalytics.trackShopfrontAVTileViewEvent()
    }
}
