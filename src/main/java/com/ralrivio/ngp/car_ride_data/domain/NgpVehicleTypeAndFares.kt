/*
 * Holds one vehicle type with its fares and parcels them in a fixed order. The NgpFares entries
 * are nested as a count plus items, and isFromSettings is stored as an int.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class NgpVehicleTypeAndFares(
    val vehicleName: String,
    val vehicleId: Int,
    val imageType: Int,
    val fareList: List<NgpFares>,
    val isFromSettings: Boolean,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<NgpFares>().apply {
            // Reads the fare count, then that many NgpFares entries. This read must sit between
            // imageType and the flag to match writeToParcel.
            repeat(parcel.readInt()) {
                add(NgpFares.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleName)
        parcel.writeInt(vehicleId)
        parcel.writeInt(imageType)
        parcel.writeInt(fareList.size)
        fareList.forEach { fare ->
            fare.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (isFromSettings) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NgpVehicleTypeAndFares> =
            object : Parcelable.Creator<NgpVehicleTypeAndFares> {
                override fun createFromParcel(parcel: Parcel): NgpVehicleTypeAndFares {
                    return NgpVehicleTypeAndFares(parcel)
                }

                override fun newArray(size: Int): Array<NgpVehicleTypeAndFares?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
