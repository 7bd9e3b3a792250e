/*
 * Maps between FavouriteDomain and FavouriteEntity field by field, in both directions, and turns a
 * stored favourite back into an AddressDomain. The JvmName annotation makes Java callers reach
 * these top-level functions on a class named FavouriteEntityKt.
 */
@file:JvmName("FavouriteEntityKt")

package com.ralrivio.taxi_data.local.entities

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.FavouriteDomain
import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.model.taxi.annotations.EntityMapper

/**
 * Copies each of the eighteen fields across by name with no conversion, so the nullability of the
 * destination fields, pickupPoint and customName carries over unchanged.
 */
@EntityMapper
fun FavouriteDomain.toEntity() = FavouriteEntity(
    id = this.id,
    name = this.name,
    pickupAddressString = this.pickupAddressString,
    pickupAddressRefId = pickupAddressRefId,
    pickupAddressLat = pickupAddressLat,
    pickupAddressLng = pickupAddressLng,
    destinationAddressString = this.destinationAddressString,
    destinationAddressRefId = this.destinationAddressRefId,
    destinationAddressLat = this.destinationAddressLat,
    destinationAddressLng = this.destinationAddressLng,
    pickupPoint = this.pickupPoint,
    imageId = this.imageId,
    order = this.order,
    home = this.home,
    work = this.work,
    pickupTradeName = this.pickupTradeName,
    dropOffTradeName = this.dropOffTradeName,
    customName = this.customName,
)

/**
 * Mirror of toEntity: it reads the same eighteen fields back into FavouriteDomain, again without
 * any conversion.
 */
@DomainMapper
fun FavouriteEntity.toDomain() = FavouriteDomain(
    id = id,
    name = name,
    pickupAddressString = pickupAddressString,
    pickupAddressRefId = pickupAddressRefId,
    pickupAddressLat = pickupAddressLat,
    pickupAddressLng = pickupAddressLng,
    destinationAddressString = destinationAddressString,
    destinationAddressRefId = destinationAddressRefId,
    destinationAddressLat = destinationAddressLat,
    destinationAddressLng = destinationAddressLng,
    pickupPoint = pickupPoint,
    imageId = imageId,
    order = order,
    home = home,
    work = work,
    pickupTradeName = pickupTradeName,
    dropOffTradeName = dropOffTradeName,
    customName = customName,
)

/**
 * Builds the address only from the pickup fields; no destination field is read. favouriteId
 * carries the entity id, addressType is always "NORMAL", and coordinates become text such as
 * "0.0".
 */
fun FavouriteEntity.extractDestination(): AddressDomain = AddressDomain(
    addressString = this.pickupAddressString,
    addressRef = this.pickupAddressRefId,
    addressLat = pickupAddressLat.toString(),
    addressLng = pickupAddressLng.toString(),
    favouriteId = this.id,
    addressType = "NORMAL",
    pickupPoint = this.pickupPoint,
    tradeName = this.pickupTradeName,
    name = this.name
)
