package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint

/**
 * Pickup and dropoff are one shared address instance; only id and dispName vary with the argument.
 */
fun dummyJourneyData(id: Int): Journey {
    val childPoint = NgpAddressChildPoint(
        title = "GUARD HOUSE ENTRANCE",
        latitude = 1.3278645,
        longitude = 103.6806003,
        postalCode = "791532",
    )
    // Copying the default keeps every unlisted NgpAddress field at its default value.
    val address = NgpAddress().copy(
        name = "Molex Singapore",
        address = "110 International Road, Singapore 629174",
        postalCode = "88803",
        latitude = 1.32939835,
        longitude = 103.68007586,
        childPoints = listOf(childPoint),
    )
    val journey = Journey(
        id = id,
        dispName = "Home to Office $id",
        order = 3,
        pickup = address,
        dropoff = address,
    )
    return journey
}
