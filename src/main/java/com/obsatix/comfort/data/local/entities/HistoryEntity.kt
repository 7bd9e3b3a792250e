/*
 * Room table row holding one record with driver and vehicle details, pickup, intermediate-stop and
 * destination locations, fare and a rating flag, keyed by referenceId.
 */
package com.obsatix.comfort.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDateTime

/**
 * Without a tableName, Room names the table HistoryEntity; the LocalDateTime date column needs a
 * registered TypeConverter, and the coordinates are stored as text rather than numbers.
 */
@Entity
data class HistoryEntity (
    @PrimaryKey
    val referenceId: String,
    val status: Int,
    val date: LocalDateTime? = null,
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
