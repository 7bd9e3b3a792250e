/*
 * Carries a booking reference under the JSON key ReferenceId and an optional promo code under
 * Promocode, which defaults to null when omitted.
 */
package com.ralrivio.airport_shuttle_data.model.promocode

import com.ralrivio.airport_shuttle_data.model.CommonData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeAppliedDataRequest(
    @Json(name = "ReferenceId")
    val bookingReference: String,
    @Json(name = "Promocode")
    val promoCode: String? = null
) : CommonData()
