/*
 * Declares the persisted CMS state: the tag string of the last shop front fetch, update timestamps
 * for shop front components and the seasonal tile, the cached seasonal tile JSON, and four theme
 * colour codes. Getters pair with setters, and reset and clear calls return timestamps to zero.
 */
package com.ralrivio.cms.configuration.data.cache

interface CMSPrefs {

    fun setLastFetchedCMSTags(tag: String?)

    fun setShopFrontComponentsLastUpdatedTime(last: Long)

    fun getLastFetchedCMSTags(): String?

    fun getShopFrontComponentsLastUpdatedTime(): Long

    fun getSeasonalTileJsonData(): String?

    fun setSeasonalTileJsonData(jsonData: String?)

    fun getSeasonalTileLastUpdatedTime(): Long

    fun setSeasonalTileLastUpdatedTime(last: Long)

    fun resetShopFrontLastUpdatedTime()

    fun clearAll()

    /** The CMS theme's colour codes ("#RRGGBB"); empty while the CMS has set none. */
    fun primaryColorCode(): String

    fun secondaryColorCode(): String

    fun blackColorCode(): String

    fun whiteColorCode(): String
}
