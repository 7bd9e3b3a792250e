/*
 * Holds one snapshot of app settings in read-only properties: version gating, OTP limits, booking
 * and tracking timings, contact details, reward referral strings, an optional splash ad, and the
 * lists of vehicle types, trip reasons and rating categories. As a data class, its equality,
 * hashing and copy cover every property, nested lists included.
 */
package com.obsatix.comfort.data.local.entities

/**
 * Only id has a default, 0, so callers must pass every other property. Nullable ones such as
 * preAuthAmt or ratingCategories may be null, while vehiclesTypes and tripReasons must be present,
 * though they may be empty.
 */
data class SettingsEntity(
    val id: Int = 0,
    val appMinVersion: Int,
    val requireUpdate: Boolean,
    val otpTimeOutMinutes: Int,
    val otpMaxRequestCount: Int,
    val otpMaxRequestTimeoutMinutes: Int,
    val streetHailTimeoutSeconds: Int,
    val driverRatingCutOffDays: Int,
    val addressKeyStrokeCountMin: Int,
    val addressDelaySeconds: Int,
    val advanceBookingMinutesMin: Int,
    val advanceBookingMinutesMax: Int,
    val advanceBookTrackStartMinutes: Int,
    val bookStatusRefreshSeconds: Int,
    val trackIntervalSlowSeconds: Int,
    val trackIntervalFastSeconds: Int,
    val bookHistoryCountMax: Int,
    val bookHistoryDaysMax: Int,
    val enableDriverSms: Boolean,
    val enableDriverCall: Boolean,
    val feedbackEmail: String,
    val serviceHotline: String,
    val fareValidityMinutes: Int,
    val bannerAdvShowTimeSeconds: Int,
    val enableCabRewards: Boolean,
    val cabRewardsReferral1: String?,
    val cabRewardsReferral2: String?,
    val cabRewardsReferral3: String?,
    val cabRewardsReferralUrl: String?,
    val ad: SplashAds?,
    val vehiclesTypes: List<VehicleTypeEntity>,
    val tripReasons: List<TripReasonEntity>,
    val ratingCategories: List<RatingCategoriesEntiry>?,
    val fareTermsUrl: String?,
    val maxFavouriteCount: Int,
    val faqUrl: String?,
    val wirecardClientUrl: String?,
    val preAuthAmt: Int?,
    val globalEmailConfiguration: Boolean,
    val maxNumberOfCategoriesSelection: Int?,
    val maxRatingForCategoryMandatory: Int?,
    val maxRatingForRemarksMandatory: Int?,
    val otpTimeOutSeconds: Int?,
    val driverNotesDescription: List<String>?
)
