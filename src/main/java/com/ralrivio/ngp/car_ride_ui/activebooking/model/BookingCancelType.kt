/*
 * Tells who ended a booking: the user, the system for one of two driver reasons, or an invalid
 * trip.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.model

sealed class BookingCancelType {
    data object User : BookingCancelType()
    sealed class System : BookingCancelType() {
        data object DriverNoShow : System()
        data object DriverOtherReason : System()
    }

    data object InvalidTrip : BookingCancelType()
}
