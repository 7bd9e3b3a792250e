/*
 * Bundles a fare result for the booking screen: trip details, status fields, vehicle sections, all
 * vehicle fares, where the fare came from and the raw response.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.ngp.car_ride_data.domain.EstimatedTripTimeRange
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingFare
import com.ralrivio.ngp.car_ride_data.domain.VehicleSection
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares

data class FareContent(
    val fareId: String?,
    val fareCalculationTime: String?,
    val odrdTripId: String?,
    val estimatedTripTimeRange: EstimatedTripTimeRange?,
    val fareExpiredIn: Int?,
    val responseCode: Int?,
    val message: String?,
    val sections: List<VehicleSection>,
    val selectedSectionCode: String?,
    val vehicleTypeAndFares: List<VehicleTypeAndFares>,
    val source: FareSource,
    val rawFare: NgpBookingFare?,
) {
    /**
     * Filtered afresh on every read: keeps fares whose sectionCode equals selectedSectionCode, so
     * a null selection keeps only fares with a null code.
     */
    val visibleVehicleTypeAndFares: List<VehicleTypeAndFares>
        get() = vehicleTypeAndFares.filter { it.sectionCode == selectedSectionCode }
}
