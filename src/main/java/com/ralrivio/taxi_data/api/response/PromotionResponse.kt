/*
 * Describes one promotion read from JSON by Gson, mapping wire keys such as "promoDesc" and
 * "imgBigUrl" to the shorter names description and bigImage.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Color code, image links, terms link and promoAmt are nullable; the rest are declared non-null,
 * and expiryDate stays an unparsed string.
 */
data class PromotionResponse(
    @SerializedName("promoCode")
    val code: String,
    @SerializedName("promoDesc")
    val description: String,
    @SerializedName("colorCode")
    val colorCode: String?,
    @SerializedName("imgSmallUrl")
    val smallImage: String?,
    @SerializedName("imgBigUrl")
    val bigImage: String?,
    @SerializedName("termsURL")
    val termsUrl: String?,
    @SerializedName("promoCounter")
    val promoCounter: Int,
    @SerializedName("expiryDate")
    val expiryDate: String,
    @SerializedName("suggestedPromo")
    val suggestedPromo: Boolean,
    @SerializedName("promoAmt")
    val promoAmt: Double?,
    @SerializedName("displayCount")
    val displayCount: Boolean,
    @SerializedName("displayExpiryDate")
    val displayExpiryDate: Boolean
)
