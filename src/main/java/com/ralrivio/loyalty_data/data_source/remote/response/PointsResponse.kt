/*
 * Models a points amount from JSON. The key "type" maps to amountType, and amountFrom and amountTo
 * are integer bounds, all nullable.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PointsResponse(
    @Json(name = "type")
    val amountType: String?,
    @Json(name = "amount")
    val amount: Float?,
    @Json(name = "amountFrom")
    val amountFrom: Int?,
    @Json(name = "amountTo")
    val amountTo: Int?
)
