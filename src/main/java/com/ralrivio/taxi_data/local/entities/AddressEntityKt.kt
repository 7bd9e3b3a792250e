/*
 * Converts addresses between the data-layer entity and the core domain model field by field. Both
 * directions recurse through the nested reference, so a whole chain is converted. The
 * domain-to-entity direction also converts each address detail, because the entity's constructor
 * does not take them.
 */
@file:JvmName("AddressEntityKt")

package com.ralrivio.taxi_data.local.entities

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.model.taxi.annotations.EntityMapper

@DomainMapper
fun AddressEntity.toDomain(): AddressDomain {
    return AddressDomain(
        addressString = this.addressString,
        addressRef = this.addressRef,
        addressLat = this.addressLat,
        addressLng = this.addressLng,
        favouriteId = this.favouriteId,
        addressType = this.addressType,
        pickupPoint = this.pickupPoint,
        tradeName = this.tradeName,
        geoDist = this.geoDist,
        buildingName = this.buildingName,
        block = this.block,
        street = this.street,
        postcode = this.postcode,
        name = this.name,
        reference = this.reference?.toDomain(),
        isForODRD = this.isForODRD
    )
}

@EntityMapper
fun AddressDomain.toEntity(): AddressEntity {
    // Nullable values such as pickupPoint, geoDist and name pass through unchanged, including
    // null.
    val addressEntity = AddressEntity(
        addressString = this.addressString,
        addressRef = this.addressRef,
        addressLat = this.addressLat,
        addressLng = this.addressLng,
        favouriteId = this.favouriteId,
        addressType = this.addressType,
        pickupPoint = this.pickupPoint,
        tradeName = this.tradeName,
        geoDist = this.geoDist,
        buildingName = this.buildingName,
        block = this.block,
        street = this.street,
        postcode = this.postcode,
        name = this.name,
        reference = this.reference?.toEntity(),
        isForODRD = this.isForODRD
    )

    // Also map the address details
    addressEntity.addressDetails.addAll(this.addressDetails.map { it.toEntity() })

    // The returned entity already holds the converted details, in the same order as the domain
    // list.
    return addressEntity
}
