/*
 * Persists the CMS state in one SharedPreferences instance, using a LongPreference or
 * StringPreference delegate for each value so that every getter and setter reads or writes a
 * single key. Timestamps default to 0 and strings to null, except the colour codes, which default
 * to the empty string. The reset and clear calls go through the public setters, so they write the
 * same keys as callers do.
 */
package com.ralrivio.cms.configuration.data.cache

import android.content.SharedPreferences
import com.ralrivio.core.data.prefs.LongPreference
import com.ralrivio.core.data.prefs.StringPreference

class CMSPrefsImpl(
    prefs: SharedPreferences,
) : CMSPrefs {

    /**
     * Shop front update time. It reads 0 before the first write and after
     * resetShopFrontLastUpdatedTime or clearAll.
     */
    private var shopFrontComponentsLastUpdatedTimePref by LongPreference(
        preferences = prefs,
        name = PREF_KEY_SF_LAST_UPDATED_TIME,
        defaultValue = 0,
    )

    private var shopFrontZigVersionComponentsLastUpdatedTime by LongPreference(
        preferences = prefs,
        name = PREF_KEY_SF_LAST_UPDATED_TIME_ZIG_VERSION,
        defaultValue = 0,
    )

    /**
     * Seasonal tile update time. Like the shop front time, it defaults to 0 and clearAll sets it
     * back to 0.
     */
    private var seasonalTileLastUpdatedTimePref by LongPreference(
        preferences = prefs,
        name = PREF_KEY_SEASONAL_TILE_LAST_UPDATED_TIME,
        defaultValue = 0,
    )

    /**
     * Raw seasonal tile JSON as handed in by the caller. It is stored unparsed and stays null
     * until something is set.
     */
    private var seasonalTileJsonDataPref by StringPreference(
        preferences = prefs,
        name = PREF_KEY_SEASONAL_TILE_JSON_DATA,
        defaultValue = null,
    )

    /**
     * Comma-joined tag string from the last shop front fetch, for example "a,b" or "a,b,my". It
     * stays null until the first fetch, and CMSNetworkDataSourceImpl treats that null as a reason
     * to reload everything.
     */
    private var lastFetchedCMSTagsPref by StringPreference(
        preferences = prefs,
        name = PREF_KEY_LAST_FETCHED_CMS_TAGS,
        defaultValue = null,
    )

    /**
     * The colour delegates are vals, so nothing in this class writes them. They only read whatever
     * has been stored under these keys.
     */
    private val primaryColorCodePref by StringPreference(prefs, PREF_KEY_PRIMARY_COLOR_CODE, "")
    private val secondaryColorCodePref by StringPreference(prefs, PREF_KEY_SECONDARY_COLOR_CODE, "")
    private val blackColorCodePref by StringPreference(prefs, PREF_KEY_BLACK_COLOR_CODE, "")
    private val whiteColorCodePref by StringPreference(prefs, PREF_KEY_WHITE_COLOR_CODE, "")

    /**
     * orEmpty turns a stored null into "", so each colour getter returns a non-null string that is
     * empty when no code has been set.
     */
    override fun primaryColorCode(): String = primaryColorCodePref.orEmpty()

    override fun secondaryColorCode(): String = secondaryColorCodePref.orEmpty()

    override fun blackColorCode(): String = blackColorCodePref.orEmpty()

    override fun whiteColorCode(): String = whiteColorCodePref.orEmpty()

    override fun setLastFetchedCMSTags(tag: String?) {
        lastFetchedCMSTagsPref = tag
    }

    override fun getLastFetchedCMSTags(): String? {
        return lastFetchedCMSTagsPref
    }

    override fun setShopFrontComponentsLastUpdatedTime(last: Long) {
        shopFrontComponentsLastUpdatedTimePref = last
    }

    override fun getShopFrontComponentsLastUpdatedTime(): Long {
        return shopFrontComponentsLastUpdatedTimePref
    }

    override fun getSeasonalTileJsonData(): String? {
        return seasonalTileJsonDataPref
    }

    override fun setSeasonalTileJsonData(jsonData: String?) {
        this.seasonalTileJsonDataPref = jsonData
    }

    override fun getSeasonalTileLastUpdatedTime(): Long {
        return seasonalTileLastUpdatedTimePref
    }

    override fun setSeasonalTileLastUpdatedTime(last: Long) {
        seasonalTileLastUpdatedTimePref = last
    }

    /**
     * Clears only the shop front timestamp. Tags, seasonal data and colours stay as they are.
     */
    override fun resetShopFrontLastUpdatedTime() {
        setShopFrontComponentsLastUpdatedTime(0)
    }

    /**
     * Resets both timestamps and drops the seasonal JSON. The last fetched tags and the colour
     * codes are left untouched.
     */
    override fun clearAll() {
        setShopFrontComponentsLastUpdatedTime(0)
        setSeasonalTileLastUpdatedTime(0)
        setSeasonalTileJsonData(null)
    }

    /**
     * The first three keys are public and the rest private. Renaming any key string makes values
     * already stored under the old name unreachable.
     */
    companion object {

        const val PREF_KEY_SF_LAST_UPDATED_TIME = "LAST_UPDATED_TIME_FOR_SHOPFRONT"

        const val PREF_KEY_SF_LAST_UPDATED_TIME_ZIG_VERSION =
            "LAST_UPDATED_TIME_FOR_SHOPFRONT_ZIG_VERSION"

        const val PREF_KEY_SEASONAL_TILE_LAST_UPDATED_TIME =
            "LAST_UPDATED_TIME_FOR_SEASONAL_TILE"

        private const val PREF_KEY_SEASONAL_TILE_JSON_DATA = "SEASONAL_TILE_JSON_DATA"

        private const val PREF_KEY_PRIMARY_COLOR_CODE = "CMS_PRIMARY_COLOR_CODE"
        private const val PREF_KEY_SECONDARY_COLOR_CODE = "CMS_SECONDARY_COLOR_CODE"
        private const val PREF_KEY_BLACK_COLOR_CODE = "CMS_BLACK_COLOR_CODE"
        private const val PREF_KEY_WHITE_COLOR_CODE = "CMS_WHITE_COLOR_CODE"
        private const val PREF_KEY_LAST_FETCHED_CMS_TAGS = "LAST_USED_TAGS"
    }
}
