/*
 * Holds the settings payload that Gson builds from a JSON response, matching each property to the
 * JSON key named in its @SerializedName annotation. Some properties are renamed from their keys,
 * such as otpMaxReq to otpRequestMaxCount and maxFavCnt to maxFavCount, so code must use the
 * property name and the JSON must use the key. Units such as seconds or minutes appear only in the
 * names, and no conversion happens here.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection and does not apply Kotlin's null checks, so a key missing
 * from the JSON can leave a property declared non-null as null, or a number as zero. The class
 * checks no values: nothing forces advanceBookMinInMin to be at most advanceBookMaxInMin, or the
 * timeouts to be positive. Being a data class, two instances are equal when every property,
 * including each list, is equal.
 */
data class SettingsResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("appVerMin")
    val appVerMin: Int,
    @SerializedName("appVerUpdate")
    val appVerUpdate: Boolean,
    @SerializedName("otpTimeOutInSec")
    val otpTimeOutInSec: Int?,
    @SerializedName("otpTimeOutInMin")
    val otpTimeOutInMin: Int?,
    @SerializedName("otpMaxReq")
    val otpRequestMaxCount: Int,
    @SerializedName("otpMaxReqTimeInMin")
    val otpMaxWaitingTimeMinutes: Int,
    @SerializedName("streetHailTimeout")
    val streetHailTimeout: Int,
    @SerializedName("tripReasons")
    val tripReasons: List<TripReason>,
    @SerializedName("advanceBookMinInMin")
    val advanceBookMinInMin: Int,
    @SerializedName("advanceBookMaxInMin")
    val advanceBookMaxInMin: Int,
    @SerializedName("advanceBookTrackStartInMin")
    val advanceBookTrackStartInMin: Int,
    @SerializedName("bookStatusRefreshInSec")
    val bookStatusRefreshInSec: Int,
    @SerializedName("trackIntervalSlowInSec")
    val trackIntervalSlowInSec: Int,
    @SerializedName("trackIntervalFastInSec")
    val trackIntervalFastInSec: Int,
    @SerializedName("bookHistoryMaxCount")
    val bookHistoryMaxCount: Int,
    @SerializedName("bookHistoryMaxDays")
    val bookHistoryMaxDays: Int,

    @SerializedName("enableSmsDriver")
    val enableSmsDriver: Boolean,
    @SerializedName("enableCallDriver")
    val enableCallDriver: Boolean,

    @SerializedName("feedbackEmail")
    val feedbackEmail: String,
    @SerializedName("fareValidityInMin")
    val fareValidityInMin: Int,
    @SerializedName("vehicleTypes")
    val vehicleTypes: List<VehicleType>,
    @SerializedName("splashAdv")
    val splashAdv: SplashAd?,

    @SerializedName("bannerAdvShowTime")
    val bannerAdvShowTime: Int,

    @SerializedName("fareTermsUrl")
    val fareTermsUrl: String?,

    @SerializedName("maxFavCnt")
    val maxFavCount: Int,

    @SerializedName("paxJourneyAddressMax")
    val paxJourneyAddressMax: Int,

    @SerializedName("announcementsFlag")
    val announcementsFlag: Boolean?,

    @SerializedName("faqUrl")
    val faqUrl: String?,

    @SerializedName("preAuthAmt")
    val preAuthAmt: Int?,

    @SerializedName("globalEmailConfiguration")
    val globalEmailConfiguration: String?,

    @SerializedName("ratingCategories")
    val ratingCategories: List<RatingCategories>?,

    @SerializedName("maxNumberOfCategoriesSelection")
    val maxNumberOfCategoriesSelection: Int,

    @SerializedName("maxRatingForCategoryMandatory")
    val maxRatingForCategoryMandatory: Int,

    @SerializedName("maxRatingForRemarksMandatory")
    val maxRatingForRemarksMandatory: Int,

    @SerializedName("driverNotesDescription")
    val driverNotesDescription: List<DriverNoteDescription>?,

    @SerializedName("enableDeleteAccount")
    val enableDeleteAccount: String?,

    @SerializedName("bookingDetailsIntervalInSec")
    val bookingDetailsIntervalInSec: Int?
)
