/*
 * Describes one promo code as Gson reads it from JSON, with its text, colour, image and terms
 * links, counter, amount, expiry and two display flags.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only the two image URLs, the terms link and the amount are nullable, and several Kotlin names
 * differ from the JSON keys given in SerializedName.
 */
data class VerifiedPromoCode(
    @SerializedName("promoCode")
    val code: String,
    @SerializedName("promoDesc")
    val description: String,
    @SerializedName("colorCode")
    val colorCode: String,
    @SerializedName("imgSmallUrl")
    val smallImage: String?,
    @SerializedName("imgBigUrl")
    val bigImage: String?,
    @SerializedName("termsURL")
    val termsUrl: String?,
    @SerializedName("promoCounter")
    val promoCounter: Int,
    @SerializedName("promoAmt")
    val promoAmt: Double?,
    @SerializedName("expiryDate")
    val expiryDate: String,
    @SerializedName("displayCount") val displayCount: Boolean,
    @SerializedName("displayExpiryDate") val displayExpiryDate: Boolean
)
