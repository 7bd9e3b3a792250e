/*
 * Parcelable vehicle type record, generated by @Parcelize; only termsUrl may be null.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VehicleTypeEntity(
    val vehicleId: Int,
    val name: String,
    val imageType: Int,
    val bookFeeCJ: String,
    val bookFeeAJ: String,
    val termsUrl: String?
) : Parcelable
