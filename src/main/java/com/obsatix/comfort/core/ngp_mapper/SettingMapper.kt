/*
 * Converts NGP domain settings into local taxi-data entities. Each vehicle type, trip reason and
 * survey category passes through its own converter and is collected into a mutable list on the
 * settings entity. Fields the domain model doesn't supply get fixed values.
 */
package com.obsatix.comfort.core.ngp_mapper

import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.domain.SurveyCategory
import com.ralrivio.ngp.common_data.domain.TripReason
import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.TripReasonEntity
import com.ralrivio.taxi_data.local.entities.VehicleTypeEntity

/**
 * Most fields copy across under new names. otpTimeOutSeconds is derived as otpTimeOutInMin times
 * 60, so 2 minutes becomes 120 seconds. fareValidityMinutes is always 0.
 */
fun Setting.toSettingsEntity(): SettingsEntity {
    // The NGP settings carry no splash ad, announcements flag or driver notes: like the legacy mapper
    // does for missing ones, the ad and notes stay null and announcements off.
    return SettingsEntity(
        appMinVersion = appVerMin,
        requireUpdate = appVerUpdate,
        otpTimeOutMinutes = otpTimeOutInMin,
        otpMaxRequestCount = otpMaxReq,
        otpMaxRequestTimeoutMinutes = otpMaxReqTimeInMin,
        streetHailTimeoutSeconds = streetHailTimeout,
        advanceBookingMinutesMin = advanceBookMinInMin,
        advanceBookingMinutesMax = advanceBookMaxInMin,
        advanceBookTrackStartMinutes = advanceBookTrackStartInMin,
        bookStatusRefreshSeconds = bookStatusRefreshInSec,
        trackIntervalSlowSeconds = trackIntervalSlowInSec,
        trackIntervalFastSeconds = trackIntervalFastInSec,
        bookHistoryCountMax = bookHistoryCountMax,
        bookHistoryDaysMax = bookHistoryDaysMax,
        enableDriverSms = enableSmsDriver,
        enableDriverCall = enableCallDriver,
        feedbackEmail = feedbackEmail,
        fareValidityMinutes = 0,
        bannerAdvShowTimeSeconds = bannerAdvShowTime,
        ad = null,
        vehiclesTypes = vehicleTypes.map { it.toVehicleTypeEntity() }.toMutableList(),
        tripReasons = tripReasons.map { it.toTripReasonEntity() }.toMutableList(),
        ratingCategories = surveyCategories.map { it.toRatingCategoryEntity() }.toMutableList(),
        fareTermsUrl = fareTermsUrl,
        maxFavouriteCount = maxFavCnt,
        announcementsFlag = false,
        faqUrl = faqUrl,
        preAuthAmt = preAuthAmt,
        globalEmailConfiguration = emailVerificationEnabled,
        maxNumberOfCategoriesSelection = maxNumberOfCategoriesSelection,
        maxRatingForCategoryMandatory = maxRatingForCategoryMandatory,
        maxRatingForRemarksMandatory = maxRatingForRemarksMandatory,
        otpTimeOutSeconds = otpTimeOutInMin * 60,
        driverNotesDescription = null,
        enableDeleteAccount = enableDeleteAccount,
        bookingDetailsIntervalInSec = bookingDetailsIntervalInSec
    )
}

/**
 * The answer range becomes the rating range; nothing is selected after mapping.
 */
fun SurveyCategory.toRatingCategoryEntity(): RatingCategoriesEntiry {
    // Values are copied with no range check, so an answerFrom greater than answerTo is kept as is.
    // iconUrl is stored under iconURL.
    return RatingCategoriesEntiry(
        categoryId = categoryId,
        ratingFrom = answerFrom,
        ratingTo = answerTo,
        category = category,
        iconURL = iconUrl,
        selectedRating = false
    )
}

/**
 * The entity is built from the reason's name alone.
 */
fun TripReason.toTripReasonEntity(): TripReasonEntity = TripReasonEntity(name = name)

/**
 * The id becomes vehicleId, and both booking fees, bookFeeCJ and bookFeeAJ, pass through
 * unchanged.
 */
fun VehicleType.toVehicleTypeEntity(): VehicleTypeEntity = VehicleTypeEntity(
    vehicleId = id,
    name = name,
    imageType = imageType,
    bookFeeCJ = bookFeeCJ,
    bookFeeAJ = bookFeeAJ
)
