/*
 * Describes a vehicle type with two fee strings; @Parcelize generates the Parcelable code so
 * instances can travel in Bundles and Intents.
 */
package com.ralrivio.taxi_data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleTypeEntity(
    val vehicleId: Int,
    val name: String?,
    val imageType: Int,
    val bookFeeCJ: String,
    val bookFeeAJ: String
) : Parcelable
