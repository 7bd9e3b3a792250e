/*
 * Converts a stored history record into the core HistoryDomain model by copying each field across
 * under the same name, with no parsing or defaults added. JvmName fixes the Java-facing class name
 * that holds this extension function.
 */
@file:JvmName("HistoryEntityKt")

package com.ralrivio.taxi_data.local.entities

import com.ralrivio.core.model.taxi.HistoryDomain
import com.ralrivio.core.model.taxi.annotations.DomainMapper

/**
 * Nullable values such as date, hasRated, fare and the coordinate strings pass through unchanged,
 * so a null in the entity stays null in the domain object.
 */
@DomainMapper
fun HistoryEntity.toDomain(): HistoryDomain {
    // Named arguments tie the mapping to parameter names rather than to position.
    return HistoryDomain(
        referenceId = referenceId,
        status = status,
        date = date,
        driverName = driverName,
        driverMobile = driverMobile,
        vehicleCompany = vehicleCompany,
        vehicleNumber = vehicleNumber,
        vehicleModel = vehicleModel,
        vehicleModelDescription = vehicleModelDescription,
        pickupAddrRef = pickupAddrRef,
        pickupLat = pickupLat,
        pickupLong = pickupLong,
        pickupAddress = pickupAddress,
        pickupPoint = pickupPoint,
        destinationReferenceId = destinationReferenceId,
        destinationLat = destinationLat,
        destinationLong = destinationLong,
        destinationAddress = destinationAddress,
        intermediateReferenceId = intermediateReferenceId,
        intermediateLat = intermediateLat,
        intermediateLong = intermediateLong,
        intermediateAddress = intermediateAddress,
        hasRated = hasRated,
        fare = fare,
        historyType = historyType
    )
}
