/*
 * Callbacks fired by the confirmed dialog's two buttons, each before dismissal.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking

interface AdvanceBookingConfirmedDialogListener {
  fun onViewMoreDetails()

  fun onDismissAdvanceBookingConfirmedDialog()
}
