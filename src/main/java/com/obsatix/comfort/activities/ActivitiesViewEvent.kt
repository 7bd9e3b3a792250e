/*
 * One-off events from the activities screen: a booking found in pending, confirmed or no-driver
 * state, each carrying its detail (pending also carries its payload), or an error wrapping the
 * throwable.
 */
package com.obsatix.comfort.activities

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload

sealed class ActivitiesViewEvent {
    data class PendingBookingFound(
        val payload: NgpBookingPayload,
        val bookingDetail: NgpBookingDetail,
    ) : ActivitiesViewEvent()

    data class ConfirmedBookingFound(
        val bookingDetail: NgpBookingDetail,
    ) : ActivitiesViewEvent()

    data class NoDriverBookingFound(
        val bookingDetail: NgpBookingDetail,
    ) : ActivitiesViewEvent()

    data class Error(
        val throwable: Throwable,
    ) : ActivitiesViewEvent()
}
