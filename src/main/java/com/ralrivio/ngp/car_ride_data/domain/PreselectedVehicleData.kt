/*
 * Carries a preselected fare and its vehicle options as a Parcelable. It writes the scalar fields,
 * then the vehicle list as a count followed by each item's own parcel form, and CREATOR reads them
 * back in that order.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class PreselectedVehicleData(
    val fareId: String? = null,
    val fareCalculationTime: String? = null,
    val productId: String? = null,
    val ptdDesc: String = "",
    val odrdTripId: String? = null,
    val vehicleList: List<VehicleTypeAndFares> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fareId)
        dest.writeString(fareCalculationTime)
        dest.writeString(productId)
        dest.writeString(ptdDesc)
        dest.writeString(odrdTripId)
        // The count comes before the items so that createFromParcel can rebuild a list of exactly
        // that size; an empty list writes only 0.
        dest.writeInt(vehicleList.size)
        vehicleList.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PreselectedVehicleData> = object : Parcelable.Creator<PreselectedVehicleData> {
            override fun createFromParcel(parcel: Parcel): PreselectedVehicleData {
                return PreselectedVehicleData(
                        fareId = parcel.readString(),
                        fareCalculationTime = parcel.readString(),
                        productId = parcel.readString(),
                        ptdDesc = parcel.readString()!!,
                        odrdTripId = parcel.readString(),
                        vehicleList = List(parcel.readInt()) {
                            // Each item reads straight from the shared parcel, so
                            // VehicleTypeAndFares must consume exactly what its writeToParcel
                            // wrote.
                            VehicleTypeAndFares.CREATOR.createFromParcel(parcel)
                        }
                )
            }

            override fun newArray(size: Int): Array<PreselectedVehicleData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
