/*
 * Serves the app's settings from the NGP setting repository: each Setting is converted to the
 * legacy SettingsEntity on reads, and an entity is merged back onto the current Setting on saves.
 * The blocking read and the save both go through currentSetting, which takes the first value of
 * the same flow that the LiveData observes. clearDatabase wipes two preference stores and two
 * databases, and the verified mobile number and country code for logout come from AuthPrefs.
 */
package com.ralrivio.taxi_data.repository.settings

import android.content.Context
import androidx.lifecycle.LiveData
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import androidx.lifecycle.asLiveData
import com.obsatix.comfort.core.ngp_mapper.toSettingsEntity
import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import com.ralrivio.cms.configuration.data.cache.CMSPrefs as CmsPrefs
import com.google.gson.Gson

class AppSettingsLocalData(private val context: Context, private val gson: Gson, private val prefs: Prefs,
                           private val authPrefs: AuthPrefs,
                           private val comfortDb: ComfortDb,
                           private val cmsPrefs: CmsPrefs,
                           private val contentfulUIDB: ContentfulUIDB,
                           private val settingRepository: NgpSettingRepository) : AppSettingDataContract.Local {
    /**
     * Room's clearAllTables refuses to run on the main thread, so this must be called off it. If
     * any clear throws, the clears after it are skipped.
     */
    override fun clearDatabase() {
        prefs.clearAll()
        cmsPrefs.clearAll()
        comfortDb.clearAllTables()
        contentfulUIDB.clearAllTables()
    }

    /**
     * The settings live in the NGP settings store (fetched again when stale); each emission in the
     * legacy form.
     */
    override fun getSettingsLiveData(): LiveData<SettingsEntity> {
        // getSetting is given false and the current time. Each emission is mapped to the entity,
        // and asLiveData collects only while the LiveData has active observers.
        return settingRepository.getSetting(false, System.currentTimeMillis()).map { it.toSettingsEntity() }.asLiveData()
    }

    /**
     * Blocks until the settings are read (or fetched, when none are stored yet); call it off the main thread.
     */
    override fun getSettingsEntity(): SettingsEntity {
        return runBlocking { currentSetting() }.toSettingsEntity()
    }

    /**
     * Writes the values the legacy entity carries onto the stored NGP settings; the rest of them stay.
     */
    override fun saveSettings(settingsEntity: SettingsEntity) {
        // The read and the save both block the calling thread inside one runBlocking, so, like
        // getSettingsEntity, this must run off the main thread.
        runBlocking { settingRepository.saveSetting(currentSetting().with(settingsEntity)) }
    }

    /**
     * Collection stops after the first emitted value, so a later update on the flow never reaches
     * getSettingsEntity or saveSettings.
     */
    private suspend fun currentSetting() = settingRepository.getSetting(false, System.currentTimeMillis()).first()

    /**
     * Copies each listed entity field over its Setting counterpart. For fareTermsUrl, faqUrl,
     * preAuthAmt and the three category and rating limits, the Elvis operator keeps the stored
     * value when the entity's value is null: an entity with faqUrl null leaves the stored faqUrl
     * in place. Every other listed field is overwritten unconditionally.
     */
    private fun Setting.with(e: SettingsEntity) = copy(
        appVerMin = e.appMinVersion, appVerUpdate = e.requireUpdate, enableDeleteAccount = e.enableDeleteAccount,
        emailVerificationEnabled = e.globalEmailConfiguration, otpTimeOutInMin = e.otpTimeOutMinutes,
        otpMaxReq = e.otpMaxRequestCount, otpMaxReqTimeInMin = e.otpMaxRequestTimeoutMinutes,
        streetHailTimeout = e.streetHailTimeoutSeconds, advanceBookMinInMin = e.advanceBookingMinutesMin,
        advanceBookMaxInMin = e.advanceBookingMinutesMax, advanceBookTrackStartInMin = e.advanceBookTrackStartMinutes,
        bookStatusRefreshInSec = e.bookStatusRefreshSeconds, bookHistoryCountMax = e.bookHistoryCountMax,
        bookHistoryDaysMax = e.bookHistoryDaysMax, enableSmsDriver = e.enableDriverSms, enableCallDriver = e.enableDriverCall,
        feedbackEmail = e.feedbackEmail, bannerAdvShowTime = e.bannerAdvShowTimeSeconds,
        fareTermsUrl = e.fareTermsUrl ?: fareTermsUrl, maxFavCnt = e.maxFavouriteCount, faqUrl = e.faqUrl ?: faqUrl,
        preAuthAmt = e.preAuthAmt ?: preAuthAmt, bookingDetailsIntervalInSec = e.bookingDetailsIntervalInSec,
        trackIntervalSlowInSec = e.trackIntervalSlowSeconds, trackIntervalFastInSec = e.trackIntervalFastSeconds,
        maxNumberOfCategoriesSelection = e.maxNumberOfCategoriesSelection ?: maxNumberOfCategoriesSelection,
        maxRatingForCategoryMandatory = e.maxRatingForCategoryMandatory ?: maxRatingForCategoryMandatory,
        maxRatingForRemarksMandatory = e.maxRatingForRemarksMandatory ?: maxRatingForRemarksMandatory,
    )

    /**
     * AppSettingsRepository.logout reads this value and sends it with the logout request.
     */
    override fun getVerifiedMobileNumber(): String {
        return authPrefs.verifiedMobileNumber
    }

    override fun getVerifiedCountryCode(): String {
        return authPrefs.verifiedCountryCode
    }
}
