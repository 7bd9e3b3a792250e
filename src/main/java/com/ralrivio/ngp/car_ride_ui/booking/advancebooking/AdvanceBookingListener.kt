/*
 * Callbacks that pass a chosen date-time as a String. Implementations are Serializable, so they
 * can be put in a Bundle.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking

import java.io.Serializable

interface AdvanceBookingListener : Serializable {
  fun onTimeSet(selectedDateTime: String)
  fun onCancel()
  fun removeTimeSet()
  fun onDialogDismissed()
}
