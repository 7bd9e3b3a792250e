/*
 * Carries a chosen fare set and its vehicle options between Android components through a
 * hand-written Parcelable. Fields are written in a fixed order, and the vehicle list is written as
 * a count followed by each NgpVehicleTypeAndFares entry. The parcel constructor reads everything
 * back in that same order.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class NgpPreselectedVehicleData(
    val fareId: String? = null,
    val fareCalculationTime: String? = null,
    val productId: String? = null,
    val ptdDesc: String = "",
    val odrdTripId: String? = null,
    val vehicleList: List<NgpVehicleTypeAndFares> = listOf()
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field; swapping any two shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        mutableListOf<NgpVehicleTypeAndFares>().apply {
            // The size written first says how many nested entries follow, and each one is decoded
            // with the nested creator in list order.
            repeat(parcel.readInt()) {
                add(NgpVehicleTypeAndFares.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fareId)
        parcel.writeString(fareCalculationTime)
        parcel.writeString(productId)
        parcel.writeString(ptdDesc)
        parcel.writeString(odrdTripId)
        parcel.writeInt(vehicleList.size)
        vehicleList.forEach { vehicleInfo ->
            vehicleInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NgpPreselectedVehicleData> =
            object : Parcelable.Creator<NgpPreselectedVehicleData> {
                override fun createFromParcel(parcel: Parcel): NgpPreselectedVehicleData {
                    return NgpPreselectedVehicleData(parcel)
                }

                override fun newArray(size: Int): Array<NgpPreselectedVehicleData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
