/*
 * Invoking it calls cancelBooking on the ActiveBookingFragment given at construction.
 */
package com.ralrivio.taxi_ui.activebooking

internal class CancelBookingFunction(
  private val orig: ActiveBookingFragment,
) : () -> Unit {
  override fun invoke() {
    orig.cancelBooking()
  }
}
