package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Every field is required, and the adapter rejects null or absent values.
 */
@bg5(generateAdapter = true)
data class BookingSummaryDataRequest(
    @xf5(name = "BookingReference")
    val bookingReference: String,
    @xf5(name = "SelectedShiftId")
    val selectedShiftId: Int,
    @xf5(name = "NoOfPax")
    val noOfPax: Int
): CommonData()
