/*
 * Moshi-decoded points amount whose fields are all nullable.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
