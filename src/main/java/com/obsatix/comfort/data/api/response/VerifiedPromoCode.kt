/*
 * Gson maps the promo object of a promo-code check reply onto this class, and
 * VerifyPromoCodeResponse nests it as its promoCode property.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The image and terms URLs are the only nullable fields, and expiryDate is kept as raw text.
 */
data class VerifiedPromoCode(
    @SerializedName("promoCode") val code: String,
    @SerializedName("promoDesc") val description: String,
    @SerializedName("colorCode") val colorCode: String,
    @SerializedName("imgSmallUrl") val smallImage: String?,
    @SerializedName("imgBigUrl") val bigImage: String?,
    @SerializedName("termsURL") val termsUrl: String?,
    @SerializedName("promoCounter") val promoCounter: Int,
    @SerializedName("expiryDate") val expiryDate: String,
    @SerializedName("displayCount") val displayCount: Boolean,
    @SerializedName("displayExpiryDate") val displayExpiryDate: Boolean
)
