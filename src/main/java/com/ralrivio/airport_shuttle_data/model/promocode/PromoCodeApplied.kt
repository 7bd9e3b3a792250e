/*
 * Wraps a single PaymentInfo under the JSON key PaymentInfo, which PromoCodeAppliedJsonAdapter
 * reads and writes.
 */
package com.ralrivio.airport_shuttle_data.model.promocode

import com.ralrivio.airport_shuttle_data.model.CommonData
import com.ralrivio.airport_shuttle_data.model.PaymentInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeApplied(
    @Json(name = "PaymentInfo")
    val paymentInfo: PaymentInfo
) : CommonData()
