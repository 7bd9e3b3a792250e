/*
 * Carries the booking time, the reserved-driver text and the optional driver and vehicle fields;
 * placeholderDrawable defaults to null, so callers may leave it out.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

data class TripStatusSectionData(
    val advanceBookingTime: String,
    val driverReservedInfo: String,
    val tripStatus: Int?,
    val driverPhoto: String?,
    val driverName: String?,
    val driverMobile: String?,
    val vehNo: String?,
    val vehInfo: String?,
    val placeholderDrawable: Int? = null
)
