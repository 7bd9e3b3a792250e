/*
 * Implements the main repository by passing each call to one of four preference stores or to one
 * of two databases, with no state of its own. Reads and flag setters go straight through.
 * initializeFavourites seeds default favourites, and the clear methods wipe preferences and
 * tables.
 */
package com.ralrivio.taxi_data.repository.main

import androidx.lifecycle.LiveData
import com.ralrivio.cms.configuration.data.cache.CMSPrefs
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.data.prefs.UatPrefs
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.mapper.FavouriteMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainRepository(private val db: ComfortDb,
                     private val contentfulDB: ContentfulUIDB,
                     private val prefs: Prefs,
                     private val uatPrefs: UatPrefs,
                     private val authPrefs: AuthPrefs,
                     private val cmsPrefs: CMSPrefs,
) : MainDataContract.Repository {

    override val isChuckEnabled: Boolean get() = prefs.isChuckEnabled()

    override fun setChuckEnabled(flag: Boolean) = prefs.setChuckEnabled(flag)

    /**
     * Seeds only when the table is empty, so calling this on every start does not duplicate
     * defaults, and it never overwrites favourites the user already has.
     */
    override fun initializeFavourites() {
        if(db.favouritesDao().getFavouritesCount() == 0){
            db.favouritesDao().insertFavourites(*(FavouriteMapper.initializeFavourites().toTypedArray()))
        }
    }

    override fun hasPushedUserToCleverTap(): Boolean {
        return prefs.hasPushedUserToCleverTap()
    }

    override fun setPushedUserToCleverTap(done: Boolean) {
        prefs.setPushedUserToCleverTap(done)
    }

    /**
     * Only the general prefs are cleared here. Auth, uat and CMS preferences keep their values, so
     * the verified mobile and analytics id read below survive this call.
     */
    override fun clearDatabase() {
        prefs.clearAll()
        db.clearAllTables()
        contentfulDB.clearAllTables()
    }

    override fun clearAddressByLatLng() {
        prefs.clearAddressByLatLng()
    }

    override fun setLastLocationPermission(locationPermission: String) {
        prefs.setLastLocationPermission(locationPermission)
    }

    override fun clearPredictedAddress() {
        prefs.clearPredictedAddress()
    }

    override fun getAnalyticsUserId() = authPrefs.userIdNgp

    override fun getVerifiedCountryCode(): String = authPrefs.verifiedCountryCode

    override fun getVerifiedMobile(): String = authPrefs.verifiedMobileNumber

    override fun getNumUnreadNotifications(): LiveData<Int> = db.notificationDao()
        .getNumUnreadNotifications()

    override fun isEmailVerificationRequired(): Boolean {
        return authPrefs.isEmailVerificationRequired
    }

    /**
     * Backed by uatPrefs, so clearDatabase does not reset it.
     */
    override fun isRestarted(): Boolean = uatPrefs.isRestarted
    override fun setRestarted(flg: Boolean) { uatPrefs.isRestarted = flg }

    /**
     * Both steps run on the IO dispatcher, so callers may invoke this from the main thread. The
     * shop-front timestamp is reset together with the Contentful tables, while the main database
     * and general prefs are left untouched.
     */
    override suspend fun clearCMSDatabase() {
        withContext(Dispatchers.IO) {
            cmsPrefs.resetShopFrontLastUpdatedTime()
            contentfulDB.clearAllTables()
        }
    }
}
