/*
 * Holds one fare quote: identifiers, calculation time, expiry, fares grouped per vehicle type,
 * routes and response status. The no-argument constructor builds a placeholder quote. fareList
 * flattens the fares of every group in order, and fistItemOfCurrentGroup picks one group by
 * section code, vehicle type and product.
 */
package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.extensions.getCurrentTimeUTC
import com.ralrivio.ngp.common_data.domain.FareStructure

data class NgpBookingFare(
    val odrdTripId: String?,
    val fareID: String?,
    val fareCalcTime: String?,
    val fareExpiredIn: Int?,
    val estimatedTripTimeRange: EstimatedTripTimeRange?,
    val vehicleTypesAndFares: List<VehicleTypeAndFares>,
    val routes: List<NgpRoutes>?,
    val responseCode: Int?,
    val message: String?,
    val structuredFares: List<FareStructure>? = null,
    val fareSectionList: List<VehicleSection>? = null
) {
    /**
     * Every field gets a default except odrdTripId and routes, which stay null. fareCalcTime is
     * stamped when the object is built, so two placeholders made at different moments may not be
     * equal.
     */
    constructor() : this(
        odrdTripId = null,
        fareID = "",
        fareCalcTime = getCurrentTimeUTC(),
        fareExpiredIn = 59,
        estimatedTripTimeRange = EstimatedTripTimeRange(),
        vehicleTypesAndFares = emptyList(),
        routes = null,
        responseCode = 1,
        message = "",
        structuredFares = emptyList(),
        fareSectionList = emptyList()
    )

    /**
     * A new list is built on each read. Groups whose fareList is null add nothing.
     */
    val fareList: List<NgpFares>
        get() {
            val arrayList = arrayListOf<NgpFares>()
            vehicleTypesAndFares.forEach { item ->
                item.fareList?.let { arrayList.addAll(it) }
            }
            return arrayList
        }

    /**
     * The first group in the section with a fare matching both vehicleTypeId and productId is
     * chosen, and that group's first fare is returned. It may not be the fare that matched.
     * Returns null when no group matches.
     */
    fun fistItemOfCurrentGroup(selectedSectionCode:String, productId:String?, vehicleTypeId: Int) : NgpFares? {
        val list = vehicleTypesAndFares.filter { it.sectionCode == selectedSectionCode }.firstOrNull {
            !it.fareList.isNullOrEmpty() && it.fareList.any { fares ->
                fares.vehTypeId  == vehicleTypeId && fares.pdtId == productId
            }}
        return list?.fareList?.firstOrNull()
    }
}
