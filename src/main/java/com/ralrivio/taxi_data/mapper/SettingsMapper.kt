/*
 * Flattens a SettingsResponse into one SettingsEntity, copying most fields unchanged. The splash
 * ad, vehicle type, trip reason and rating category parts are handed to their own mappers, each of
 * which reads the same response. Nullable options get fixed fallbacks, so the entity holds no null
 * for them.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.core.extensions.toAppBoolean
import com.ralrivio.taxi_data.api.response.SettingsResponse
import com.ralrivio.taxi_data.local.entities.SettingsEntity

object SettingsMapper {
    /**
     * The first argument is the constant 0 for every mapped response. Both OTP timeouts default to
     * 0 and the announcements flag defaults to false. The text flags pass through toAppBoolean,
     * with null read as false. Driver note objects shrink to their description strings, or to an
     * empty list when absent. A missing bookingDetailsIntervalInSec reuses trackIntervalSlowInSec,
     * so a slow interval of 30 with no details interval gives 30.
     */
    fun map(response: SettingsResponse) = SettingsEntity(
        0,
        appVerMin = response.appVerMin,
        appVerUpdate = response.appVerUpdate,
        otpTimeOutInMin = response.otpTimeOutInMin ?: 0,
        otpRequestMaxCount = response.otpRequestMaxCount,
        otpMaxWaitingTimeMinutes = response.otpMaxWaitingTimeMinutes,
        streetHailTimeout = response.streetHailTimeout,
        advanceBookMinInMin = response.advanceBookMinInMin,
        advanceBookMaxInMin = response.advanceBookMaxInMin,
        advanceBookTrackStartInMin = response.advanceBookTrackStartInMin,
        bookStatusRefreshInSec = response.bookStatusRefreshInSec,
        trackIntervalSlowInSec = response.trackIntervalSlowInSec,
        trackIntervalFastInSec = response.trackIntervalFastInSec,
        bookHistoryMaxCount = response.bookHistoryMaxCount,
        bookHistoryMaxDays = response.bookHistoryMaxDays,
        enableSmsDriver = response.enableSmsDriver,
        enableCallDriver = response.enableCallDriver,
        feedbackEmail = response.feedbackEmail,
        fareValidityInMin = response.fareValidityInMin,
        bannerAdvShowTime = response.bannerAdvShowTime,
        splashAdsEntity = SplashAdsMapper.map(response),
        vehicleTypes = VehicleMapper.map(response),
        tripReasons = TripReasonMapper.map(response),
        ratingCategories = RatingCategoriesMapper.map(response),
        fareTermsUrl = response.fareTermsUrl,
        maxFavCount = response.maxFavCount,
        announcementsFlag = response.announcementsFlag ?: false,
        faqUrl = response.faqUrl,
        preAuthAmt = response.preAuthAmt,
        globalEmailConfigurationEnabled = response.globalEmailConfiguration?.toAppBoolean() ?: false,
        maxNumberOfCategoriesSelection = response.maxNumberOfCategoriesSelection,
        maxRatingForCategoryMandatory = response.maxRatingForCategoryMandatory,
        maxRatingForRemarksMandatory = response.maxRatingForRemarksMandatory,
        otpTimeOutInSec = response.otpTimeOutInSec ?: 0,
        driverNotesDescriptionList = response.driverNotesDescription?.map { it.description } ?: listOf(),
        enableDeleteAccount = response.enableDeleteAccount?.toAppBoolean() ?: false,
        bookingDetailsIntervalInSec = response.bookingDetailsIntervalInSec ?: response.trackIntervalSlowInSec
    )
}
