/*
 * Passes a ride-detail click, its Boolean flag and the chosen vehicle type and fares, unchanged to
 * the fragment's onRideDetailClick.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares

class BookingFragmentShowListVehicleTypeAndFareRideDetail(private val fragment: BookingFragment): Function2<Boolean, VehicleTypeAndFares, Unit> {
    override fun invoke(p1: Boolean, p2: VehicleTypeAndFares) {
        fragment.onRideDetailClick(p1, p2)
    }
}
