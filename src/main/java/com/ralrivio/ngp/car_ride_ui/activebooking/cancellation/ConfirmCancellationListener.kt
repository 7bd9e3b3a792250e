/*
 * Lets a parent fragment learn whether the user kept or cancelled the booking.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancellation

internal interface ConfirmCancellationListener {
    fun onStayWithBooking()
    fun onConfirmCancel()
}
