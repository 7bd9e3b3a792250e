/*
 * Parcelable holder for fare identifiers, product details and a list of vehicle types with fares;
 * every field has a default.
 */
package com.ralrivio.taxi_data.model.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreselectedVehicleData(
    val fareId: String? = null,
    val fareCalculationTime: String? = null,
    val productId: String = "",
    val ptdDesc: String = "",
    val odrdTripId: String? = null,
    val vehicleList: List<VehicleTypeAndFare> = emptyList()
): Parcelable
