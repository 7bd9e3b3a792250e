/*
 * Contract for the shop front screen's observable state and its loaders. Five StateFlows expose
 * the home groups, generic items, the seasonal tile, the feature-flag cache and the more-services
 * groups. loadHomeScreen is a plain call, while prompt panels, the settings menu and more services
 * are fetched in suspending calls. Two synchronous calls check whether a location prompt is needed
 * and record the time of its last dismissal.
 */
package com.ralrivio.cms.configuration

import com.ralrivio.cms.configuration.data.cache.CMSFeatureFlagCache
import com.ralrivio.cms.configuration.domain.contentful.ServiceGroup
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.NavigationMenuGroup
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontSeasonalTile
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import kotlinx.coroutines.flow.StateFlow

interface ShopFrontUIDelegate {
    /**
     * genericData, seasonalTile and cmsFeatureFlagData hold null until their first load.
     */
    val homeUIData: StateFlow<List<ShopFrontUIGroupItem>>
    val genericData: StateFlow<List<ShopFrontUIDataItem>?>
    val seasonalTile: StateFlow<ShopFrontSeasonalTile?>
    val cmsFeatureFlagData: StateFlow<CMSFeatureFlagCache?>
    val moreServicesList: StateFlow<List<ServiceGroup>>

    fun loadHomeScreen()

    /**
     * Returns a nullable result, so callers must handle a panel type that yields nothing.
     */
    suspend fun getPromptPanel(promptPanelType: String): ShopFrontUIGroupItem?

    suspend fun getSettingsMenu(): List<NavigationMenuGroup>

    suspend fun loadMoreServices(input: String)

    fun checkIfNeedShowLocationPrompt(): Boolean

    fun updateLastDismissedLocationPromptTime(time: Long)
}
