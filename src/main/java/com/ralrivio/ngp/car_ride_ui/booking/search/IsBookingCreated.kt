package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.core.data.types.Outcome

// Predicate checked while waiting for the booking creation result.
private suspend fun isBookingCreated(outcome: Outcome<String>) = outcome is Outcome.Success
