/*
 * Describes one past taxi trip: its reference, status, optional date, driver and vehicle details,
 * pickup, destination and intermediate stop positions and addresses held as strings, rating flag,
 * fare and history type. Moshi generates its JSON adapter, and Parcelize makes it passable between
 * Android components.
 */
package com.ralrivio.core.model.taxi

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.threeten.bp.OffsetDateTime

/**
 * Non-null fields without defaults, such as referenceId, must appear in the JSON or parsing fails,
 * while a missing date falls back to null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class HistoryDomain(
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
) : Parcelable
