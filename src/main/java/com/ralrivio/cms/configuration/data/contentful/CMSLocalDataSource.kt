/*
 * Declares the on-device store for CMS content. Shop front item and group entities are saved
 * through separate calls, and the stored data is read back as home screen groups, safety-center
 * items, "more services" for a group key, prompt panels and the settings menu. The interface also
 * keeps a last-updated timestamp, ride detail ads and feature flags.
 */
package com.ralrivio.cms.configuration.data.contentful

import com.ralrivio.cms.configuration.data.cache.CMSFeatureFlagCache
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupDataEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.NavigationMenuGroup
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontSeasonalTile
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import kotlinx.coroutines.flow.Flow

interface CMSLocalDataSource {

    suspend fun saveShopFrontComponents(data: List<UIDataEntity>)

    suspend fun loadHomeScreen(): Flow<List<ShopFrontUIGroupItem>>

    /**
     * Saves group entities, while saveShopFrontComponents saves the individual item entities.
     */
    suspend fun addContainerDataList(data: List<UIGroupDataEntity>)

    suspend fun clearAllUIData()

    fun getSafetyCenterItems(): Flow<List<ShopFrontUIDataItem>>

    /**
     * Returns a nullable group, so callers must handle a key that has no stored panel.
     */
    suspend fun getPromptPanelByKey(key: String): ShopFrontUIGroupItem?
    fun getLastUpdatedTime(): Long
    suspend fun saveLastUpdatedTime(timeStamp: Long)

    suspend fun loadMoreServices(groupKey: String): Flow<List<ShopFrontUIGroupItem>>

    suspend fun getSettingsMenu(): List<NavigationMenuGroup>

    fun clearAll()

    suspend fun saveRideDetailAds(data: RideDetailAdsEntity)

    suspend fun getRideDetailAds(): Flow<RideDetailAdsEntity?>

    /**
     * Emits feature flag snapshots, while getRideDetailAds emits the stored ads entity or null.
     */
    fun observeRideDetailAds(): Flow<CMSFeatureFlagCache>

    suspend fun getWhatsNew(): ShopFrontSeasonalTile?
}
