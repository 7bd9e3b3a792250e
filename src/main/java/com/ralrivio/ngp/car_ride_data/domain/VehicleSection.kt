/*
 * Holds one named group of vehicle fare entries and passes it between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order: three strings,
 * the filterable flag as an int, the vehicle count followed by each entry, then the optional
 * remark.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class VehicleSection(
    val sectionCode: String,
    val sectionName: String,
    val sectionInfo: String,
    val isFilterable: Boolean,
    val vehicleList: List<VehicleTypeAndFares> = emptyList(),
    var sectionRemark: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleSection> =
            object : Parcelable.Creator<VehicleSection> {
                // The three leading strings are asserted non-null, so a parcel holding null there
                // throws instead of building a section.
                override fun createFromParcel(parcel: Parcel): VehicleSection =
                    VehicleSection(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        mutableListOf<VehicleTypeAndFares>().apply {
                            // Reads the count that writeToParcel wrote, then that many nested
                            // entries, so an empty list round-trips as a count of 0.
                            repeat(parcel.readInt()) {
                                val item = VehicleTypeAndFares.CREATOR.createFromParcel(parcel)
                                add(item)
                            }
                        },
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<VehicleSection?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionCode)
        parcel.writeString(sectionName)
        parcel.writeString(sectionInfo)
        parcel.writeInt(if (isFilterable) 1 else 0)
        parcel.writeInt(vehicleList.size)
        vehicleList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(sectionRemark)
    }
}
