/*
 * Repository for scheduled bookings that forwards its one call to the injected Remote, so changing
 * the Remote changes the data source.
 */
package com.ralrivio.taxi_data.repository.mytrips.advance

import com.ralrivio.core.annotation.Open

@Open
class AdvanceTripsRepository(
    private val remote: AdvanceTripsDataContract.Remote
) : AdvanceTripsDataContract.Repository {

    override fun fetchAdvanceTrips() = remote.fetchAdvanceTrips()
}
