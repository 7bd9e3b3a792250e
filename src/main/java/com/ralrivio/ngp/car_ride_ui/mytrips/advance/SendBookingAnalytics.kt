package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_ui.analytics.toAnalytics
import com.ralrivio.ngp.car_ride_ui.analytics.toAnalyticsWithDetails

internal class SendBookingAnalytics(
    private val bookingDetails: NgpBookingDetail?,
    private val fragment: AdvanceTripDetailsFragment
) : () -> Unit {
    override fun invoke() {
        // A null booking sends nothing; otherwise s always fires first, then exactly one of k or
        // r.
        bookingDetails?.let {
            fragment.advanceJobAnalytics.s(it.toAnalyticsWithDetails())
            // Null and empty vehNo both take the r branch.
            if (!it.vehNo.isNullOrEmpty()) {
                fragment.advanceJobAnalytics.k(it.toAnalytics())
            } else {
                fragment.advanceJobAnalytics.r(it.toAnalytics())
            }
        }
    }
}
