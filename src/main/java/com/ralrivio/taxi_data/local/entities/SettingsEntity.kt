/*
 * Holds the app's settings in one immutable value: numeric limits, timeouts and on/off flags, plus
 * nested lists of vehicle types, trip reasons and rating categories.
 */
package com.ralrivio.taxi_data.local.entities

/**
 * As a data class, equals, hashCode, toString and copy are built from every constructor property.
 * Only id has a default (0); every other property must be passed, and the nullable ones, such as
 * ad, fareTermsUrl and otpTimeOutSeconds, may be null. Each property name states its unit:
 * minutes, seconds, days or a count.
 */
data class SettingsEntity(
    val id: Int = 0,

    val appMinVersion: Int,
    val requireUpdate: Boolean,
    val otpTimeOutMinutes: Int,
    val otpMaxRequestCount: Int,
    val otpMaxRequestTimeoutMinutes: Int,
    val streetHailTimeoutSeconds: Int,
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
    val fareValidityMinutes: Int,
    val bannerAdvShowTimeSeconds: Int,

    val ad: SplashAds?,
    val vehiclesTypes: List<VehicleTypeEntity>,
    val tripReasons: List<TripReasonEntity>,

    val ratingCategories: List<RatingCategoriesEntiry>?,
    val fareTermsUrl: String?,
    val maxFavouriteCount: Int,
    val announcementsFlag: Boolean,
    val faqUrl: String?,
    val preAuthAmt: Int?,
    val globalEmailConfiguration: Boolean,
    val maxNumberOfCategoriesSelection: Int?,
    val maxRatingForCategoryMandatory: Int?,
    val maxRatingForRemarksMandatory: Int?,
    val otpTimeOutSeconds: Int?,
    val driverNotesDescription: List<String>?,
    val enableDeleteAccount: Boolean,
    val bookingDetailsIntervalInSec: Int,
)
