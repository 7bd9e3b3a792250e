/*
 * Callbacks a parent fragment implements to receive the cancelled-booking dialog's outcome; only
 * pay-later carries no cause.
 */
package com.ralrivio.ngp.car_ride_ui.booking.cancellation

import com.ralrivio.ngp.car_ride_data.domain.BookingCancelledCause

interface BookingCancelledListener {
    fun onPayBookingCancelledDialog(cause: BookingCancelledCause)
    fun onPayLaterBookingCancelledDialog()
    fun onCloseBookingCancelledDialog(cause: BookingCancelledCause)
    fun onViewReceiptBookingCancelledDialog(cause: BookingCancelledCause)
}
