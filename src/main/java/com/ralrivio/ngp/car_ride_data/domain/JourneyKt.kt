/*
 * Builds a fixed sample Journey for a given id, using one address with a single child point as
 * both pickup and dropoff.
 */
package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint

fun dummyJourneyData(id: Int): Journey {
    val childPoint = NgpAddressChildPoint(
        name = "GUARD HOUSE ENTRANCE",
        addressLat = 1.3278645,
        addressLng = 103.6806003,
        addressRef = "791532",
    )
    val address = NgpAddress().copy(
        name = "Molex Singapore",
        address = "110 International Road, Singapore 629174",
        addrRef = "88803",
        addrLat = 1.32939835,
        addrLng = 103.68007586,
        internalChildPoints = listOf(childPoint),
    )
    // Only the id and the name built from it vary between calls; pickup and dropoff are the same
    // NgpAddress instance.
    val journey = Journey(
        id = id,
        dispName = "Home to Office $id",
        order = 3,
        pickup = address,
        dropoff = address,
    )
    return journey
}
