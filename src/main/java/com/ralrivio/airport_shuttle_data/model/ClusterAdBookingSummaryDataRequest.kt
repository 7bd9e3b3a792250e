package com.ralrivio.airport_shuttle_data.model

import unnamed.JsonField
import unnamed.JsonModel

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
