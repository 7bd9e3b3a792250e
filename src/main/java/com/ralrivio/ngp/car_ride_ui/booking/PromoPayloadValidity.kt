package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload

// Checks the current booking payload rather than the emitted one
internal suspend fun BookingViewModel.isPayloadInvalid(payload: NgpBookingPayload): Boolean =
    !bookingPayload.value.isValid()
