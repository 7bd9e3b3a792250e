package com.ralrivio.cms.configuration.data.cache

/**
 * Persisted CMS sync state: the fetched tag set and the shop front update timestamp.
 */
interface CMSPrefs {

    fun setLastFetchedCMSTags(tag: String?)

    fun setShopFrontComponentsLastUpdatedTime(last: Long)

    fun getLastFetchedCMSTags2(): String?

    fun getShopFrontComponentsLastUpdatedTime2(): Long

    fun getSeasonalTileJsonData2(): String?

    fun resetShopFrontLastUpdatedTime()

    fun clearAll()
}
