/*
 * Remote source for scheduled bookings that hands the call straight to PostBookingService. It adds
 * no mapping, caching or error handling, so the service's Single, errors included, reaches callers
 * unchanged.
 */
package com.ralrivio.taxi_data.repository.mytrips.advance

import com.ralrivio.taxi_data.api.response.ScheduledBookingListResponse
import com.ralrivio.taxi_data.api.service.PostBookingService
import io.reactivex.Single

class AdvanceTripsRemoteData(
    private val postBookingService: PostBookingService
) : AdvanceTripsDataContract.Remote {

    override fun fetchAdvanceTrips(): Single<ScheduledBookingListResponse> {
        return postBookingService.getScheduledBookings()
    }
}
