package com.obsatix.comfort.core.ngp_mapper

import com.ralrivio.ngp.common_data.domain.Setting
import com.ralrivio.ngp.common_data.domain.SurveyCategory
import com.ralrivio.ngp.common_data.domain.TripReason
import com.ralrivio.ngp.common_data.domain.VehicleType
import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.local.entities.TripReasonEntity
import com.ralrivio.taxi_data.local.entities.VehicleTypeEntity

fun Setting.toSettingsEntity(): SettingsEntity {
    return SettingsEntity(
        appVerMin = appVerMin,
        appVerUpdate = appVerUpdate,
        otpTimeOutInMin = otpTimeOutInMin,
        otpMaxReq = otpMaxReq,
        otpMaxReqTimeInMin = otpMaxReqTimeInMin,
        otpResendIntervalInSec = 0,
        advanceBookMinInMin = advanceBookMinInMin,
        advanceBookMaxInMin = advanceBookMaxInMin,
        advanceBookTrackStartInMin = advanceBookTrackStartInMin,
        bookStatusRefreshInSec = bookStatusRefreshInSec,
        bookTrackingIntervalInSec = advanceBookTrackStartInMin * 60,
        bookStatusRefreshIntervalInSec = advanceBookTrackStartInMin * 60,
        bookHistoryCountMax = bookHistoryCountMax,
        bookHistoryDaysMax = bookHistoryDaysMax,
        enableSmsDriver = enableSmsDriver,
        enableCallDriver = enableCallDriver,
        feedbackEmail = feedbackEmail,
        coOrdinateLogIntervalInSec = 0,
        airportQueueIntervalInSec = 0,
        airportQueuePushId = null,
        vehicleTypes = vehicleTypes.map { it.toVehicleTypeEntity() }.toMutableList(),
        tripReasons = tripReasons.map { it.toTripReasonEntity() }.toMutableList(),
        ratingCategories = surveyCategories.map { it.toRatingCategoryEntity() }.toMutableList(),
        fareTermsUrl = fareTermsUrl,
        maxFavCnt = maxFavCnt,
        showFareTerms = false,
        faqUrl = faqUrl,
        preAuthAmt = preAuthAmt,
        preAuthEnabled = false,
        maxNumberOfCategoriesSelection = maxNumberOfCategoriesSelection,
        maxRatingForCategoryMandatory = maxRatingForCategoryMandatory,
        maxRatingForRemarksMandatory = maxRatingForRemarksMandatory,
        otpTimeOutInSec = otpTimeOutInMin * 60,
        surveyRemarks = null,
        enableDeleteAccount = enableDeleteAccount,
        bookingDetailsIntervalInSec = bookingDetailsIntervalInSec
    )
}

/**
 * showInReview is always false after mapping, and iconUrl is stored as imageType.
 */
fun SurveyCategory.toRatingCategoryEntity(): RatingCategoriesEntiry {
    return RatingCategoriesEntiry(
        categoryId = categoryId,
        answerFrom = answerFrom,
        answerTo = answerTo,
        showInReview = false,
        imageType = iconUrl,
        category = category
    )
}

fun TripReason.toTripReasonEntity(): TripReasonEntity = TripReasonEntity(reason = name)
/**
 * The VehicleType id becomes vehicleType; bookFeeCJ maps to chauffeurBooking and bookFeeAJ to
 * selfBooking.
 */
fun VehicleType.toVehicleTypeEntity(): VehicleTypeEntity = VehicleTypeEntity(
    vehicleType = id,
    vehicleName = name,
    imageType = imageType,
    chauffeurBooking = bookFeeCJ,
    selfBooking = bookFeeAJ
)
