/*
 * Describes one vehicle type with its fares and optional section labels, and is parcelled field by
 * field so it can nest inside VehicleSection. The read order in CREATOR mirrors writeToParcel
 * exactly, with the fare list stored as a count followed by each NgpFares entry. Adding or moving
 * a field means changing both sides together.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class VehicleTypeAndFares(
    val vehicleName: String,
    val groupInfo: String,
    val vehicleId: Int,
    val groupIcon: String,
    val fareList: List<NgpFares>,
    val isFromSettings: Boolean,
    val sectionCode: String?,
    val sectionName: String?,
    val placeHolder: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleTypeAndFares> =
            object : Parcelable.Creator<VehicleTypeAndFares> {
                // vehicleName, groupInfo and groupIcon are asserted non-null on read, while
                // sectionCode and sectionName may come back as null.
                override fun createFromParcel(parcel: Parcel): VehicleTypeAndFares =
                    VehicleTypeAndFares(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        mutableListOf<NgpFares>().apply {
                            repeat(parcel.readInt()) {
                                val item = NgpFares.CREATOR.createFromParcel(parcel)
                                add(item)
                            }
                        },
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0
                    )
                override fun newArray(size: Int): Array<VehicleTypeAndFares?> = arrayOfNulls(size)
            }

        /**
         * Builds two placeholder entries with ids 0 and 1, empty texts, placeHolder set to true
         * and fares from NgpFares.placeHolder().
         */
        fun dummy(): List<VehicleTypeAndFares> = listOf(
            VehicleTypeAndFares("", "", 0, "", NgpFares.placeHolder(), false, "", "", true),
            VehicleTypeAndFares("", "", 1, "", NgpFares.placeHolder(), false, "", "", true),
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleName)
        parcel.writeString(groupInfo)
        parcel.writeInt(vehicleId)
        parcel.writeString(groupIcon)
        parcel.writeInt(fareList.size)
        fareList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isFromSettings) 1 else 0)
        parcel.writeString(sectionCode)
        parcel.writeString(sectionName)
        // This flag is written last, so CREATOR must read it after both section strings.
        parcel.writeInt(if(placeHolder) 1 else 0)
    }
}
