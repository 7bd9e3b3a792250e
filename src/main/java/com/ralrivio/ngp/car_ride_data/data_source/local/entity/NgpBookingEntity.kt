package com.ralrivio.ngp.car_ride_data.data_source.local.entity

/**
 * Data entity for ngp booking.
 * Yet to be defined
 */
data class NgpBookingEntity(
    val id: String
)
