package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_ui.analytics.toAnalytics
import com.ralrivio.ngp.car_ride_ui.analytics.toAnalyticsWithDetails

internal class SendBookingAnalytics(
    private val bookingDetails: NgpBookingDetail?,
    private val fragment: AdvanceTripDetailsFragment
) : () -> Unit {
    override fun invoke() {
        // A null booking sends nothing; otherwise the details view (trackBookingDeleted) always fires
        // first, then the driver-found (trackBookingConfirmed) or confirmed (trackBookingModified) view.
        bookingDetails?.let {
            fragment.advanceJobAnalytics.trackBookingDeleted(it.toAnalyticsWithDetails())
            // Null and empty vehNo both take the trackBookingModified branch.
            if (!it.vehNo.isNullOrEmpty()) {
                fragment.advanceJobAnalytics.trackBookingConfirmed(it.toAnalytics())
            } else {
                fragment.advanceJobAnalytics.trackBookingModified(it.toAnalytics())
            }
        }
    }
}
