/*
 * Declares the CMS repository used by the rest of the app: loading shop front content per country,
 * reading stored groups, items and the settings menu, what's-new and seasonal content, ride detail
 * ads and feature flags, and clearing cached state. Suspend calls and Flow returns separate
 * one-shot loads from observed data.
 */
package com.ralrivio.cms.configuration.data.contentful

import com.ralrivio.cms.configuration.data.cache.CMSFeatureFlagCache
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.NavigationMenuGroup
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontSeasonalTile
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import kotlinx.coroutines.flow.Flow

/**
 * loadShopFrontComponents reports whether every page was loaded and stored.
 */
interface CmsRepository {
    suspend fun loadWhatsNew(appVersion: String): WhatsNew?
    suspend fun loadShopFrontComponents(countryCode: String): Boolean
    suspend fun loadMoreServices(groupKey: String): Flow<List<ShopFrontUIGroupItem>>
    suspend fun getServices(): Boolean
    suspend fun getShopFrontComponents(): Flow<List<ShopFrontUIGroupItem>>
    /**
     * Returns the seasonal tile, whereas loadWhatsNew returns WhatsNew content for a given app
     * version.
     */
    suspend fun getWhatsNew(): ShopFrontSeasonalTile?
    suspend fun getSettingsMenu(): List<NavigationMenuGroup>

    fun observeShopFrontComponents(): Flow<List<ShopFrontUIDataItem>>

    /**
     * Emits domain ads or null, while observeRideDetailAds emits feature flag snapshots instead.
     */
    suspend fun getRideDetailAds(): Flow<RideDetailAds?>
    fun observeRideDetailAds(): Flow<CMSFeatureFlagCache>
    fun clearAll()

    /**
     * Returns null when no group is available for the key.
     */
    suspend fun getStringByKey(key: String): ShopFrontUIGroupItem?

    /**
     * Items of the stored group [key], e.g. the deals ad banners under "adDealsContainer".
     */
    fun getUIData(key: String): Flow<List<ShopFrontUIDataItem>>
}
