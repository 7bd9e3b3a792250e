/*
 * Holds the reply to a promo code check, and any field may be absent.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPromoCodeResponse(
    val responseCode: Int?,
    val message: String?,
    val promo: PromoCodeResponse?
)
