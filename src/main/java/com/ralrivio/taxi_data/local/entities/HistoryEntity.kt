/*
 * Holds one ride history record as plain immutable values. Coordinates are kept as strings. The
 * pickup, destination and intermediate stop details are optional, while the driver and vehicle
 * fields are required.
 */
package com.ralrivio.taxi_data.local.entities

import org.threeten.bp.OffsetDateTime

/**
 * Only date has a default (null). Every other field, nullable or not, must be passed explicitly,
 * including status and historyType.
 */
data class HistoryEntity(
    val referenceId: String,
    val status: Int,
    val date: OffsetDateTime? = null,
    val driverName: String,
    val driverMobile: String,
    val vehicleCompany: String,
    val vehicleNumber: String,
    val vehicleModel: String,
    val vehicleModelDescription: String?,
    val pickupAddrRef: String?,
    val pickupLat: String?,
    val pickupLong: String?,
    val pickupAddress: String?,
    val pickupPoint: String?,
    val destinationReferenceId: String?,
    val destinationLat: String?,
    val destinationLong: String?,
    val destinationAddress: String?,
    val intermediateReferenceId: String?,
    val intermediateLat: String?,
    val intermediateLong: String?,
    val intermediateAddress: String?,
    val hasRated: Boolean?,
    val fare: String?,
    val historyType: Int
)
