/*
 * Decides which shopfront tabs appear and turns them into tab tile data. buildTabViewTypes sets
 * the order, and toTabTiles gives each tab a title. The title comes from CMS-supplied UI items
 * looked up by a per-tab key, or from the bundled string resource when none is found.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsViewType.JOURNEY
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsViewType.RECENT
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsViewType.SAVED
import com.ralrivio.accompanist.designsystem.component.CdgZigTabV2TileData
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontUIKey
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.findDataItemByKey as findItemByKey

/**
 * Recent and Saved always come first. Journey is added last only when the flag is true, so false
 * gives two tabs and true gives three.
 */
fun buildTabViewTypes(
    isJourneyEnabled: Boolean,
): List<ShopfrontTabsViewType> {
    val list = mutableListOf<ShopfrontTabsViewType>()
    list.add(RECENT)
    list.add(SAVED)
    if (isJourneyEnabled) list.add(JOURNEY)
    return list
}

@StringRes
fun ShopfrontTabsViewType.getTabTitleRes(): Int {
    // The when covers every enum constant with no else branch, so adding a constant stops
    // compiling until it gets a resource here.
    return when (this) {
        RECENT -> R.string.shopfront_tab_view_recent
        SAVED -> R.string.shopfront_tab_view_saved
        JOURNEY -> R.string.shopfront_tab_view_journey
    }
}

@Composable
fun List<ShopfrontTabsViewType>.toTabTiles(
    uiItems: List<ShopFrontUIDataItem>?
): List<CdgZigTabV2TileData> {
    // A tab falls back to its string resource when uiItems is null, no item matches the key, or
    // the matched title is null. Calling stringResource is why this function must be @Composable.
    // Every tile is enabled and has an empty click handler.
    return map { type ->
        val tabTitle = when (type) {
            RECENT -> uiItems
                ?.findItemByKey(ShopFrontUIKey.TAB_RECENT.value)
                ?.title
                ?: stringResource(type.getTabTitleRes())

            SAVED -> uiItems
                ?.findItemByKey(ShopFrontUIKey.TAB_SAVED.value)
                ?.title
                ?: stringResource(type.getTabTitleRes())

            JOURNEY -> uiItems
                ?.findItemByKey(ShopFrontUIKey.TAB_JOURNEY.value)
                ?.title
                ?: stringResource(type.getTabTitleRes())
        }
        CdgZigTabV2TileData(
            text = tabTitle,
            enabled = true,
            onClick = {  },
        )
    }
}
