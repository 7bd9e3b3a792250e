package com.ralrivio.airport_shuttle_data.model.promocode

import com.ralrivio.airport_shuttle_data.model.CommonData
import unnamed.Json
import unnamed.JsonClass

/**
 * Only ReferenceId is required; an absent Promocode defaults to null.
 */
@JsonClass(generateAdapter = true)
data class PromoCodeAppliedDataRequest(
    @Json(name = "ReferenceId")
    val bookingReference: String,
    @Json(name = "Promocode")
    val promoCode: String? = null
) : CommonData()
