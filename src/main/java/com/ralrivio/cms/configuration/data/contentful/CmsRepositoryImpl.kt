/*
 * Serves shop-front CMS content mostly from the local data source, and uses the network data
 * source only for the paged full load, the "what's new" fetch and the update check. A full load
 * goes through loadShopFrontComponents, which resets a page index and hands off to
 * loadSFCMSDataPageFromServer. That method fetches one page at a time and recurses while more
 * pages remain, saving each page's UI data, containers, timestamp and any ride-detail ads locally.
 * Stored UI data is cleared only before page zero is saved. The page index is mutable instance
 * state, so two loads running at once on one instance would share and corrupt it.
 */
package com.ralrivio.cms.configuration.data.contentful

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.RideDetailAds
import com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper.entityToDomain

import com.ralrivio.cms.configuration.data.cache.CMSFeatureFlagCache
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.NavigationMenuGroup
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontSeasonalTile
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

internal class CmsRepositoryImpl(
    private val networkDataSource: CMSNetworkDataSource,
    private val localDataSource: CMSLocalDataSource
) : CmsRepository {

    override fun observeShopFrontComponents(): Flow<List<ShopFrontUIDataItem>> {
        return localDataSource.getSafetyCenterItems()
    }

    override suspend fun getShopFrontComponents(): Flow<List<ShopFrontUIGroupItem>> {
        return localDataSource.loadHomeScreen()
    }

    override suspend fun getWhatsNew(): ShopFrontSeasonalTile? {
        return localDataSource.getWhatsNew()
    }

    override fun observeRideDetailAds(): Flow<CMSFeatureFlagCache> {
        return localDataSource.observeRideDetailAds()
    }

    override suspend fun getStringByKey(key: String): ShopFrontUIGroupItem? {
        return localDataSource.getPromptPanelByKey(key)
    }

    /**
     * Wraps the one-shot lookup in a cold flow, so each collection queries again; a missing key
     * emits an empty list rather than null.
     */
    override fun getUIData(key: String): Flow<List<ShopFrontUIDataItem>> = flow {
        emit(localDataSource.getPromptPanelByKey(key)?.items.orEmpty())
    }

    /**
     * Maps each stored entity emission to the domain type, and a null entity passes through as
     * null.
     */
    override suspend fun getRideDetailAds(): Flow<RideDetailAds?> {
        return localDataSource.getRideDetailAds().map { input ->
            input?.entityToDomain()
        }
    }

    /**
     * Index of the page being fetched; it is read and advanced by the recursive loader and reset
     * to zero before and after every full load.
     */
    private var _pageIndex = 0

    /**
     * Returns true only after the page with no next page is stored; with three pages it fetches
     * indices 0, 1 and 2 through two recursive calls.
     */
    private suspend fun loadSFCMSDataPageFromServer(countryCode: String): Boolean {
        try {
            Timber.d("SF_CMS Loading page $_pageIndex")
            val response = networkDataSource.loadSFCMSData(_pageIndex, countryCode)
            // The return in the elvis branch leaves the whole method because run is inline, so a
            // null response yields false; on page zero nothing is cleared in that case.
            response?.run {
                // Only done before the first page is stored
                if (_pageIndex == 0) {
                    localDataSource.clearAllUIData()
                }
            } ?: run {
                return false
            }
            Timber.d("SF_CMS ResponseMapper ORD (${response.lastUpdateTimeStamp},${response.containerList.size},${response.uiDataList.size},${response.hasNextPage})")
            localDataSource.saveShopFrontComponents(response.uiDataList)
            localDataSource.addContainerDataList(response.containerList)
            localDataSource.saveLastUpdatedTime(response.lastUpdateTimeStamp)

            // A page without ads leaves previously saved ads untouched.
            response.rideDetailAds?.let { localDataSource.saveRideDetailAds(it) }

            if (response.hasNextPage.not()) {
                Timber.tag("ContentfulDataTag").d("finish loading contentful API")
                return true
            } else {
                _pageIndex++
                return loadSFCMSDataPageFromServer(countryCode)
            }
        } catch (e: Exception) {
            // Any failure on any page ends the load with false, and pages already saved, along
            // with the clearing done on page zero, are not rolled back.
            Timber.tag("ContentfulDataTag").d("Error loadSFCMSDataPageFromServer: ${e.message}")
            return false
        }
    }

    /**
     * Zeroing first makes every load start at page zero, even after an earlier load stopped
     * midway.
     */
    override suspend fun loadShopFrontComponents(countryCode: String): Boolean {
        _pageIndex = 0
        try {
            return loadSFCMSDataPageFromServer(countryCode)
        } finally {
            // Reset the page index whatever the outcome
            _pageIndex = 0
        }
    }

    override suspend fun getServices(): Boolean {
        // Passes the locally stored last-update time to the network source and returns its answer
        // unchanged.
        return networkDataSource.checkIfShouldLoadWholeSet(localDataSource.getLastUpdatedTime())
    }

    override suspend fun loadWhatsNew(appVersion: String): WhatsNew? {
        return networkDataSource.loadWhatsNew(appVersion)
    }

    override fun clearAll() {
        localDataSource.clearAll()
    }

    override suspend fun getSettingsMenu(): List<NavigationMenuGroup> {
        return localDataSource.getSettingsMenu()
    }

    override suspend fun loadMoreServices(groupKey: String): Flow<List<ShopFrontUIGroupItem>> {
        return localDataSource.loadMoreServices(groupKey)
    }
}
