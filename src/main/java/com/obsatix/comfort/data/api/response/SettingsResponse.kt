/*
 * Holds one settings payload as an immutable data class. It starts with a response code and
 * message, then carries app-wide values for version checks, OTP limits, address lookup, advance
 * booking, tracking intervals, history limits, contact details, vehicle types, ads, rewards and
 * driver ratings. It has no logic of its own: callers read these fields, and the generated equals,
 * hashCode and copy cover every property.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.u.c

data class SettingsResponse(
    @c("responseCode") val responseCode : Int,
    @c("message") val message : String,
    @c("appVerMin") val appVerMin : Int,
    @c("appVerUpdate") val appVerUpdate : Boolean,
    @c("otpTimeOutInSec") val otpTimeOutInSec : Int,
    @c("otpMaxReq") val otpRequestMaxCount : Int,
    @c("otpMaxReqTimeInMin") val otpMaxWaitingTimeMinutes : Int,
    @c("streetHailTimeout") val streetHailTimeout : Int,
    @c("driverRatingCutoffInDays") val driverRatingCutoffInDays : Int,
    @c("addrKeyStrokeMin") val addrKeyStrokeMin : Int,
    @c("addrDelayInSec") val addrDelayInSec : Int,
    @c("tripReasons") val tripReasons : List<TripReason>,
    @c("advanceBookMinInMin") val advanceBookMinInMin : Int,
    @c("advanceBookMaxInMin") val advanceBookMaxInMin : Int,
    @c("advanceBookTrackStartInMin") val advanceBookTrackStartInMin : Int,
    @c("bookStatusRefreshInSec") val bookStatusRefreshInSec : Int,
    @c("trackIntervalSlowInSec") val trackIntervalSlowInSec : Int,
    @c("trackIntervalFastInSec") val trackIntervalFastInSec : Int,
    @c("bookHistoryMaxCount") val bookHistoryMaxCount : Int,
    @c("bookHistoryMaxDays") val bookHistoryMaxDays : Int,
    @c("enableSmsDriver") val enableSmsDriver : Boolean,
    @c("enableCallDriver") val enableCallDriver : Boolean,
    @c("feedbackEmail") val feedbackEmail : String,
    @c("serviceHotline") val serviceHotline : String,
    @c("fareValidityInMin") val fareValidityInMin : Int,
    @c("vehicleTypes") val vehicleTypes : List<VehicleType>,
    @c("splashAdv") val splashAdv : SplashAd?,
    @c("bannerAdvShowTime") val bannerAdvShowTime : Int,
    @c("cabRewardsEnable") val cabRewardsEnable : Boolean,
    @c("cabRewardsReferralStr1") val cabRewardsReferralStr1 : String?,
    @c("cabRewardsReferralStr2") val cabRewardsReferralStr2 : String?,
    @c("cabRewardsReferralStr3") val cabRewardsReferralStr3 : String?,
    @c("cabRewardsReferralAbtUrl") val cabRewardsReferralAbtUrl : String?,
    @c("fareTermsUrl") val fareTermsUrl : String?,
    @c("maxFavCnt") val maxFavCount : Int,
    @c("faqUrl")
    val faqUrl: String?,
    @c("cofSDKUrl")
    val cofSdkUrl: String?,
    @c("preAuthAmt")
    val preAuthAmt: Int?,
    @c("globalEmailConfiguration")
    val globalEmailConfiguration: String?,
    @c("ratingCategories")
    val ratingCategories: List<RatingCategories>?,
    @c("maxNumberOfCategoriesSelection")
    val maxNumberOfCategoriesSelection: Int,
    @c("maxRatingForCategoryMandatory")
    val maxRatingForCategoryMandatory: Int,
    @c("maxRatingForRemarksMandatory")
    val maxRatingForRemarksMandatory: Int,
    @c("driverNotesDescription")
    val driverNotesDescription: List<DriverNoteDescription>?
)
