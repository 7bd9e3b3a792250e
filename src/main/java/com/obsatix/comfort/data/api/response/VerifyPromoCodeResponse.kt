/*
 * Gson maps a promo-code check reply onto this class.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * promoCode is nullable, so a reply without a promo object still parses.
 */
data class VerifyPromoCodeResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("promo") val promoCode: VerifiedPromoCode?
)
