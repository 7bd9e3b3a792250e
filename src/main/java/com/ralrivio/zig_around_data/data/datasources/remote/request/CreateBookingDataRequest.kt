/*
 * Request body carrying referenceId, cardRegRef and a PaymentInfo, all required and non-null,
 * under the PascalCase JSON keys named by @Json; Moshi uses CreateBookingDataRequestJsonAdapter
 * for it.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.ralrivio.zig_around_data.model.CommonData
import com.ralrivio.zig_around_data.model.PaymentInfo
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CreateBookingDataRequest(
    @Json(name = "ReferenceId")
    val referenceId: String,
    @Json(name = "CardRegRef")
    val cardRegRef: String,
    @Json(name = "PaymentInfo")
    val paymentInfo: PaymentInfo
): CommonData()
