package com.ralrivio.airport_shuttle_data.model.promocode

import com.ralrivio.airport_shuttle_data.model.CommonData
import com.ralrivio.airport_shuttle_data.model.PaymentInfo
import unnamed.Json
import unnamed.JsonClass

/**
 * PaymentInfo is required; a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PromoCodeApplied(
    @Json(name = "PaymentInfo")
    val paymentInfo: PaymentInfo
) : CommonData()
