/*
 * Describes one promotion as Gson maps it, with JSON keys renamed, such as promoDesc to
 * description and imgSmallUrl to smallImage.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Code, description and expiryDate are non-null Strings. Colour, images, terms link, promoAmt and
 * paymentMode may be null. displayCount and displayExpiryDate are separate Boolean flags.
 */
data class PromotionResponse(
    @SerializedName("promoCode") val code: String,
    @SerializedName("promoDesc") val description: String,
    @SerializedName("colorCode") val colorCode: String?,
    @SerializedName("imgSmallUrl") val smallImage: String?,
    @SerializedName("imgBigUrl") val bigImage: String?,
    @SerializedName("termsURL") val termsUrl: String?,
    @SerializedName("promoCounter") val promoCounter: Int,
    @SerializedName("expiryDate") val expiryDate: String,
    @SerializedName("suggestedPromo") val suggestedPromo: Boolean,
    @SerializedName("promoAmt") val promoAmt: String?,
    @SerializedName("paymentMode") val paymentMode: String?,
    @SerializedName("displayCount") val displayCount: Boolean,
    @SerializedName("displayExpiryDate") val displayExpiryDate: Boolean
)
