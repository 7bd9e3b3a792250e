/*
 * Request body holding bookingReference, selectedShiftId and noOfPax, all required and non-null,
 * under the PascalCase JSON keys named by @Json; Moshi reads and writes it through
 * BookingSummaryDataRequestJsonAdapter.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BookingSummaryDataRequest(
    @Json(name = "BookingReference")
    val bookingReference: String,
    @Json(name = "SelectedShiftId")
    val selectedShiftId: Int,
    @Json(name = "NoOfPax")
    val noOfPax: Int
): CommonData()
