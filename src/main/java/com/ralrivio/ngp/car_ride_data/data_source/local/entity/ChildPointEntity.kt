/*
 * A named point with an address reference and coordinates, Parcelable for passing in Android
 * Bundles.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildPointEntity(
    val name: String,
    val addrRef: String,
    val addrLat: Double,
    val addrLng: Double,
) : Parcelable
