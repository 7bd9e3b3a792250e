/*
 * Builds NgpAddress values for a booking's pickup and for up to two destinations. Each address
 * string may hold a child point and its parent as "child@parent"; parseChildAndParent splits it
 * into selectedChildName and address. When an intermediate ref exists, that stop is the first
 * destination and the final stop is the second. Without one, the final stop is first and there is
 * no second.
 */
package com.ralrivio.ngp.car_ride_data.mapper

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail

// Splits "child@parent" into its trimmed parts; without a separator the whole string is the parent.
private fun parseChildAndParent(addressStr: String?): Pair<String?, String?> {
    // A null string gives an empty list and so reaches the else branch, returning (null, null); "
    // Gate 2 @ Terminal " gives ("Gate 2", "Terminal"), and parts after a second "@" are dropped.
    val addressParts = addressStr?.split("@").orEmpty()

    return if (addressParts.size > 1) {
        addressParts[0].trim() to addressParts[1].trim()
    } else {
        // The parent keeps its original, untrimmed text here.
        null to addressStr
    }
}

fun NgpBookingDetail.toPickupAddress(): NgpAddress {
    val (childPoint, parentPoint) = parseChildAndParent(pickupAddrStr)
    // Only the pickup fills pickUpPoint and swaps null text and coordinates for empty strings or
    // zero; the destination builders pass nulls through.
    return NgpAddress(
        address = parentPoint.orEmpty(),
        addrLat = pickupAddrLat.orZero(),
        addrLng = pickupAddrLng.orZero(),
        addrRef = pickupAddrRef,
        pickUpPoint = pickupPoint.orEmpty(),
        selectedChildName = childPoint
    )
}

fun NgpBookingDetail.toFirstDestinationAddress(): NgpAddress? {
    // With no final destination ref there is no destination at all, even if an intermediate ref is
    // set.
    return if (destAddrRef.isNullOrEmpty()) {
        null
    } else if (!intermediateAddrRef.isNullOrEmpty()) {
        val (childPoint, parentPoint) = parseChildAndParent(intermediateAddrStr)
        NgpAddress(
            address = parentPoint,
            addrLat = intermediateAddrLat,
            addrLng = intermediateAddrLng,
            addrRef = intermediateAddrRef,
            selectedChildName = childPoint
        )
    } else {
        val (childPoint, parentPoint) = parseChildAndParent(destAddrStr)
        NgpAddress(
            address = parentPoint,
            addrLat = destAddrLat,
            addrLng = destAddrLng,
            addrRef = destAddrRef,
            selectedChildName = childPoint
        )
    }
}

fun NgpBookingDetail.toSecondDestinationAddress(): NgpAddress? {
    // A second destination exists only when both refs are set, because otherwise the final stop
    // was already returned as the first destination.
    return if (destAddrRef.isNullOrEmpty() || intermediateAddrRef.isNullOrEmpty()) {
        null
    } else {
        val (childPoint, parentPoint) = parseChildAndParent(destAddrStr)
        NgpAddress(
            address = parentPoint,
            addrLat = destAddrLat,
            addrLng = destAddrLng,
            addrRef = destAddrRef,
            selectedChildName = childPoint
        )
    }
}
