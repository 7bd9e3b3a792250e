/*
 * Models the active-booking state as loading, failed with its cause, or loaded with a booking
 * count.
 */
package com.obsatix.comfort.shopfront.home.state

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_ui.activebooking.OdrdTripState

sealed interface ActiveBookingUiState {
    data class Loading(val loading: Boolean = false) : ActiveBookingUiState
    data class Error(val error: Throwable) : ActiveBookingUiState
    /**
     * The booking detail may be null even when the count is present, and tripState defaults to
     * null.
     */
    data class Success(val activeBookingCount: Int, val activeBooking:  NgpBookingDetail?, val tripState: OdrdTripState? = null):
        ActiveBookingUiState
}
