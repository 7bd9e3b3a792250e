/*
 * Declares the remote CMS calls: paged shop front loading per country, what's-new content for an
 * app version, a reload decision made against a cached timestamp, and the seasonal tile's
 * timestamp and content.
 */
package com.ralrivio.cms.configuration.data.contentful

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontSeasonalTile
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew

interface CMSNetworkDataSource {
    suspend fun loadSFCMSData(pageNumber: Int, countryCode: String): ResponseWrapper?
    suspend fun loadWhatsNew(appVersion: String): WhatsNew?
    suspend fun checkIfShouldLoadWholeSet(cachedLastUpdatedTimeStamp: Long): Boolean
    /**
     * Update time of the newest seasonal tile, 0 when unavailable.
     */
    suspend fun getSeasonalTileLastUpdatedTime(): Long
    suspend fun loadSeasonalTile(): ShopFrontSeasonalTile?
}
