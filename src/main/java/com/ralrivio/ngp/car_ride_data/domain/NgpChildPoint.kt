/*
 * Named address point with a reference and coordinates; @Parcelize generates its Parcelable code
 * so it can travel in Android bundles.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NgpChildPoint(
    val name: String,
    val addrRef: String,
    val addrLat: Double,
    val addrLng: Double
): Parcelable
