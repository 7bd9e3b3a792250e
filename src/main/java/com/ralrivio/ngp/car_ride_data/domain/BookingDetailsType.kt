package com.ralrivio.ngp.car_ride_data.domain

/**
 * Kinds of booking a details screen is opened for; [type] is the job type string it is passed as.
 */
enum class BookingDetailsType(val type: String) {
    EBOOKING("EBOOKING")
}
