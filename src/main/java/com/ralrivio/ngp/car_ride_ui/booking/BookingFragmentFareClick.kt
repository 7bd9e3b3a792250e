/*
 * Suspending wrapper that passes the clicked fares on to checkAndShowExecutiveRideInfo.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_data.domain.NgpFares

suspend fun BookingFragment.showExecutiveRideInfoForFare(fares: NgpFares) {
    checkAndShowExecutiveRideInfo(fares)
}
