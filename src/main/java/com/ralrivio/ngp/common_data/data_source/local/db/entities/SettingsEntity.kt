package com.ralrivio.ngp.common_data.data_source.local.db.entities

import com.ralrivio.ngp.common_data.domain.CancellationReason
import com.ralrivio.ngp.common_data.domain.WaitingFeeConfig

/**
 * Immutable settings snapshot. Only id has a default (0), so every other value must be supplied on
 * construction. Only ajBookingConfirmation may be null, so a missing string, list or map must
 * become an empty value before this is built. As a data class, equals, hashCode and copy cover
 * every property, and list equality depends on element order, so the same reasons in a different
 * order compare unequal. Nothing here checks ranges; for example, advanceBookMinInMin may exceed
 * advanceBookMaxInMin.
 */
data class SettingsEntity(
    val id: Int = 0,
    val appMinVersion: Int,
    val addrDelayInSec: Int,
    val requireUpdate: Boolean,
    val otpTimeOutInMin: Int,
    val otpMaxReq: Int,
    val otpMaxReqTimeInMin: Int,

    val streetHailTimeout: Int,

    val advanceBookMinInMin: Int,
    val advanceBookMaxInMin: Int,

    val advanceBookTrackStartInMin: Int,
    val bookStatusRefreshInSec: Int,
    val enableDriverSms: Boolean,
    val enableDriverCall: Boolean,
    val feedbackEmail: String,
    val bannerAdvShowTime: Int,
    val vehiclesTypes: List<VehicleTypeEntity>,
    val tripReasons: List<TripReasonEntity>,
    val surveyCategories: List<SurveyCategoryEntity>,
    val surveyAnswer: List<SurveyAnswerEntity>,
    val fareStructure: List<FareStructureEntity>,

    val fareTermsUrl: String,
    val faqUrl: String,

    val preAuthAmt: Int,

    /**
     * A flag indicating whether email verification should be enabled or not
     */
    val emailVerificationEnabled: Boolean,

    /**
     * The maximum number of categories that a rider can select in the survey
     */
    val maxNumberOfCategoriesSelection: Int,

    /**
     * The maximum rating to be mandatory to select categories
     */
    val maxRatingForCategoryMandatory: Int,

    /**
     * The maximum rating to be mandatory to input remarks
     */
    val maxRatingForRemarksMandatory: Int,

    val advanceJobArrivalSnackbarThresholdMinute: Int,

    /**
     * Controls whether the delete account option should be available to users.
     */
    val enableDeleteAccount: Boolean,

    /**
     * Interval in seconds for updating booking details
     */
    val bookingDetailsIntervalInSec: Int,

    /**
     * Maximum number of booking histories to keep in history
     */
    val bookHistoryMaxCount: Int,

    /**
     * Maximum number of days for keeping booking histories
     */
    val bookHistoryMaxDays: Int,

    // Favorite limit
    val maxFavCnt: Int,

    val paxJourneyAddressMax: Int,

    val trackIntervalSlowSeconds: Int,

    val trackIntervalFastSeconds: Int,

    /* MyInfo configurations */
    val cpMyInfoUrl: String,
    val cpMyInfoClientId: String,
    val cpMyInfoPurpose: String,
    val cpMyInfoCallbackUrl: String,
    val cpMyInfoAttributes: String,

    val privacyPolicyUrl: String,
    val termsOfServiceUrl: String,
    val zigBizPolicyUrl: String,
    val zigBizIntroductionUrl: String,

    // Base Url for Ride Info
    val rideInfoBaseUrl: String,
    val airportPostalCode: String,

    val phcCancellationReasons: List<CancellationReason>,
    val taxiCancellationReasons: List<CancellationReason>,
    val ajPHCCancellationReasons: List<CancellationReason>,
    val ajTaxiCancellationReasons: List<CancellationReason>,

    val waitingFeeConfigList: List<WaitingFeeConfig>,

    val fareVersion: Int,

    val fareTags: Map<String, String>,

    val aj7daysFlag: Boolean,

    val ajBookingConfirmation: String?,

    val ajPreauthTriggerBeforePickupMins: Int,

    val tipsConfigList: TipsConfigListEntity
)
