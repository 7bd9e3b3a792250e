/*
 * Maps address search responses into domain NgpAddress values, recursively mapping each reference
 * and child point, then drops addresses without a root address ref. Null child names, refs and
 * coordinates become empty strings or 0.0, and a null inNoWaitingZone counts as false.
 */
package com.ralrivio.ngp.address_data.mapper

import com.ralrivio.core.ngp.model.LocationState
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.core.ngp.model.getRootAddressRef
import com.ralrivio.ngp.address_data.data_source.remote.response.NgpAddressChildPointResponse
import com.ralrivio.ngp.address_data.data_source.remote.response.NgpAddressItemResponse
import com.ralrivio.ngp.address_data.data_source.remote.response.NgpAddressResponse

fun NgpAddressChildPointResponse.toDomain(): NgpAddressChildPoint =
    NgpAddressChildPoint(
        name = this.name ?: "",
        addressLat = this.addrLat ?: 0.0,
        addressLng = this.addrLng ?: 0.0,
        addressRef = this.addrRef?: "",
        favId = this.favId,
        geoDistance = this.geoDistance,
        locationState =
            when {
                inNoWaitingZone ?: false -> LocationState.NOWAITINGZONE
                else -> LocationState.NONE
            },
    )

/**
 * A null favId stays null, and any other favId is turned into text with toString. A missing
 * childPoints list becomes an empty list.
 */
fun NgpAddressItemResponse.toDomain(): NgpAddress =
    NgpAddress(
        name = name,
        address = address,
        postcode = postcode,
        geoDistance = geoDistance,
        addrRef = addrRef,
        addrLat = addrLat,
        addrLng = addrLng,
        addrType = addrType,
        addrSource = addrSource,
        reference = reference?.toDomain(),
        internalChildPoints = childPoints?.map { it.toDomain() } ?: emptyList(),
        favId = favId?.toString(),
        locationState =
            when {
                inNoWaitingZone ?: false -> LocationState.NOWAITINGZONE
                else -> LocationState.NONE
            },
    )

/**
 * Each item is mapped before filtering, so the result may be shorter than data.
 */
fun NgpAddressResponse.toDomainList(): List<NgpAddress> =
    data.map { it.toDomain() }.filterInvalidAddresses()

/**
 * Keeps only addresses whose getRootAddressRef is neither null nor empty, preserving order. An
 * all-invalid list becomes empty.
 */
fun List<NgpAddress>.filterInvalidAddresses(): List<NgpAddress> {
    return filter { address ->
        !address.getRootAddressRef().isNullOrEmpty()
    }
}
