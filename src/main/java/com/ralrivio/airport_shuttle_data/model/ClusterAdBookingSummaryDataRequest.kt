package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

/**
 * The request uses the key "NoOfPax", while the summary response uses "NumberOfPax".
 */
@JsonModel(generateAdapter = true)
data class ClusterAdBookingSummaryDataRequest(
    @JsonField(name = "BookingReference")
    val bookingReference: String,
    @JsonField(name = "SelectedShiftId")
    val selectedShiftId: Int,
    @JsonField(name = "NoOfPax")
    val noOfPax: Int,
    @JsonField(name = "NumberOfBaggages")
    val numberOfBaggages: Int
): CommonData()
