/*
 * Callbacks through which booking-failure UI reports what the user chose.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog

interface BookingFailListener {
  fun viewTermAndCondition()
  fun bookWithoutPromoCode()
}
