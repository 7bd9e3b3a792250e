/*
 * Forwards every booking-date change to the fragment as text.
 */
package com.ralrivio.marketplace.ui.home.reservations

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookTableFragment.observeBookingDate() {
  // The emitted value is ignored; a null date string becomes empty.
  viewModel.bookingDateStateFlow.collectLatest { onBookingDateChanged(viewModel.bookingDateString.value.orEmpty()) }
}
