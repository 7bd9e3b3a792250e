/*
 * A ready booking state calls createBooking(false) on the view model; otherwise bindLoading(false)
 * runs.
 */
package com.ralrivio.taxi_ui.booking

import com.ralrivio.ngp.car_ride_ui.booking.BookingState

internal fun BookingFragment.createOrBindLoading(state: BookingState) {
  if (state.isReady) {
    viewModel.createBooking(false)
  } else {
    bindLoading(false)
  }
}
