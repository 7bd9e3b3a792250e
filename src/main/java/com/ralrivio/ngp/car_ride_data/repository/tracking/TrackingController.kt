/*
 * Contract for tracking one booking: polled refresh with a stop, a cancel action, a settings hook,
 * and two state flows holding fetch and cancel results.
 */
package com.ralrivio.ngp.car_ride_data.repository.tracking

import com.ralrivio.core.data.types.Outcome
import com.ralrivio.ngp.car_ride_data.domain.BookingCancellation
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.common_data.domain.CancellationReason
import kotlinx.coroutines.flow.MutableStateFlow

interface TrackingController {

    var bookingDetails: NgpBookingDetail?

    val fetchBookingDetailsOutcome: MutableStateFlow<Outcome<NgpBookingDetail>>

    val cancelTripOutcome: MutableStateFlow<Outcome<BookingCancellation>>

    fun cancelBooking(reason: CancellationReason?, confirmation: CancelConfirmation?)

    /**
     * Called once settings are available; implementations derive their poll interval here.
     */
    fun onGetSettingSuccess()

    fun refreshData()

    fun stopTracking()
}
