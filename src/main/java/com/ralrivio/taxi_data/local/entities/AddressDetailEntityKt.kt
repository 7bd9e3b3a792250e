/*
 * Copies an address detail field by field between the local entity and the core domain type, in
 * both directions; the JvmName makes Java callers see these functions on AddressDetailEntityKt
 * rather than AddressDetailEntityKtKt.
 */
@file:JvmName("AddressDetailEntityKt")

package com.ralrivio.taxi_data.local.entities

import com.ralrivio.core.model.taxi.AddressDetailDomain
import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.model.taxi.annotations.EntityMapper

@DomainMapper
fun AddressDetailEntity.toDomain() = let {
    return@let AddressDetailDomain(
        name = it.name,
        addressLat = it.addressLat,
        addressLng = it.addressLng,
        addressRef = it.addressRef,
        geoDistance = it.geoDistance,
        block = it.block,
        postCode = it.postcode
    )
}

@EntityMapper
fun AddressDetailDomain.toEntity() = let {
    // geoDistance passes through unchanged, so null stays null, and the domain's postCode lands in
    // postcode.
    return@let AddressDetailEntity(
        name = it.name,
        addressLat = it.addressLat,
        addressLng = it.addressLng,
        addressRef = it.addressRef,
        block = it.block,
        geoDistance = it.geoDistance,
        postcode = it.postCode
    )
}
