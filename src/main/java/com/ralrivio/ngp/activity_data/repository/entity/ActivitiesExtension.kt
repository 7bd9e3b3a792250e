/*
 * Builds display text for a car ride's pickup and destinations from nullable activity data,
 * falling back to "NA".
 */
package com.ralrivio.ngp.activity_data.repository.entity

import com.ralrivio.core.util.helper.AddressFormatUtil

fun ActivityDataEntity?.parseCarRideDestinations(): List<String> {
    val destinations = this?.tripDestination?.map {
        it.destinationAddress
    }?.filter { it.isNotEmpty() }

    // A "STREET" trip always shows "Street-Hail". Blank addresses were filtered out above, so a
    // list of only blanks falls through to "NA".
    return if (this?.tripType == "STREET") {
        listOf("Street-Hail")
    } else if (!destinations.isNullOrEmpty()) {
        destinations
    } else {
        listOf("NA")
    }
}

fun ActivityDataEntity?.parseCarRidePickUp(): String {
    return AddressFormatUtil.formatDisplayAddress(
        this?.tripType,
        this?.tripFrom?.fromAddress,
        "NA"
    )
}
