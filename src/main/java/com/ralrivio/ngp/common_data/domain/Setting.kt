/*
 * Holds one immutable snapshot of app configuration: version and update flags, OTP limits, booking
 * and tracking timings, link and identifier strings, and lists of reasons, vehicle types, survey
 * entries, fare and fee settings. Apart from one check on the cancellation-reason lists, it only
 * carries values; it neither validates nor changes them.
 */
package com.ralrivio.ngp.common_data.domain

/**
 * As a data class, two instances are equal only when every field matches, including list contents
 * and map entries, and copy() can change one value without rebuilding the rest.
 */
data class Setting(
    val appVerMin: Int,
    val appVerUpdate: Boolean,
    val enableDeleteAccount: Boolean,
    val emailVerificationEnabled: Boolean,
    val otpTimeOutInMin: Int,
    val otpMaxReq: Int,
    val otpMaxReqTimeInMin: Int,
    val streetHailTimeout: Int,
    val addrDelayInSec: Int,
    val advanceBookMinInMin: Int,
    val advanceBookMaxInMin: Int,
    val advanceBookTrackStartInMin: Int,
    val bookStatusRefreshInSec: Int,
    val bookHistoryCountMax: Int,
    val bookHistoryDaysMax: Int,
    val enableSmsDriver: Boolean,
    val enableCallDriver: Boolean,
    val feedbackEmail: String,
    val maxNumberOfCategoriesSelection: Int,
    val maxRatingForCategoryMandatory: Int,
    val maxRatingForRemarksMandatory: Int,
    val bannerAdvShowTime: Int,
    val fareTermsUrl: String,
    val maxFavCnt: Int,
    val paxJourneyAddressMax: Int,
    val faqUrl: String,
    val preAuthAmt: Int,
    val bookingDetailsIntervalInSec: Int,
    val tripReasons: List<TripReason>,
    val vehicleTypes: List<VehicleType>,
    val surveyCategories: List<SurveyCategory>,
    val surveyAnswers: List<SurveyAnswer>,
    val fareStructure: List<FareStructure>,
    val trackIntervalSlowInSec: Int,
    val trackIntervalFastInSec: Int,
    val cpMyInfoUrl: String,
    val cpMyInfoClientId: String,
    val cpMyInfoPurpose: String,
    val cpMyInfoCallbackUrl: String,
    val cpMyInfoAttributes: String,
    val privacyPolicyUrl: String,
    val termsOfServiceUrl: String,
    val zigBizPolicyUrl: String,
    val zigBizIntroductionUrl: String,
    val rideInfoBaseUrl: String,
    val airportPostalCode: String,
    val phcCancellationReasons: List<CancellationReason>,
    val taxiCancellationReasons: List<CancellationReason>,
    val ajPHCCancellationReasons: List<CancellationReason>,
    val ajTaxiCancellationReasons: List<CancellationReason>,
    val waitingFeeConfigList: List<WaitingFeeConfig>,
    val fareVersion: Int,
    val fareTags: Map<String, String>,
    val advanceJobArrivalSnackbarThresholdMinute: Int,
    val aj7daysFlag: Boolean,
    val ajBookingConfirmation: String?,
    val ajPreauthTriggerBeforePickupMins: Int,
    val tipsConfigList: TipsConfigList
) {
    // Returns true only when both the PHC and taxi cancellation lists have at least one entry; the
    // two aj lists are not checked.
    fun hasCancellationReasons(): Boolean {
        // For example, two PHC reasons and an empty taxi list give false, because both sides of
        // the && must hold.
        return !phcCancellationReasons.isNullOrEmpty() && !taxiCancellationReasons.isNullOrEmpty()
    }
}
