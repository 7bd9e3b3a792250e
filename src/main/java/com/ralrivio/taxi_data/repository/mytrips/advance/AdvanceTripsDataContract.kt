/*
 * Declares the two layers for loading scheduled bookings: a Remote source and the Repository that
 * callers use, each returning one Single response.
 */
package com.ralrivio.taxi_data.repository.mytrips.advance

import com.ralrivio.taxi_data.api.response.ScheduledBookingListResponse
import io.reactivex.Single

interface AdvanceTripsDataContract {

    interface Remote {
        fun fetchAdvanceTrips(): Single<ScheduledBookingListResponse>
    }

    interface Repository {
        fun fetchAdvanceTrips(): Single<ScheduledBookingListResponse>
    }
}
