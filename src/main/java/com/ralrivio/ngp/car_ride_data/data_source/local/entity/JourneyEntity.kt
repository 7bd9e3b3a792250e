package com.ralrivio.ngp.car_ride_data.data_source.local.entity

import com.ralrivio.core.ngp.model.NgpAddress

/**
 * Equality compares all fields, so matching addresses with different journeyID still differ.
 */
data class JourneyEntity(
    val journeyID: Int,
    val dispName: String,
    val order: Int,
    val pickup: NgpAddress,
    val dropoff: NgpAddress
)
