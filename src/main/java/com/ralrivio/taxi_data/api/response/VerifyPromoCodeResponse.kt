/*
 * Reply to a promo code check, with a code, a message and a nullable promo that Gson reads from
 * the "promo" key.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class VerifyPromoCodeResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("promo")
    val promoCode: VerifiedPromoCode?
)
