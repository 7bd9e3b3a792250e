/*
 * Carries a trip's profile choices (type, code, purpose, note) as a Parcelable so they can pass
 * between Android components; writeToParcel writes the four strings in a fixed order and the
 * Parcel constructor reads them back in that same order.
 */
package com.ralrivio.ngp.car_ride_ui.booking.moreoptions

import android.os.Parcel
import android.os.Parcelable

data class ProfileInfo(
    val tripType: String = "Personal",
    val tripCode: String = "",
    val tripPurpose: String = "",
    val note: String = "",
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileInfo> {
            override fun createFromParcel(parcel: Parcel) = ProfileInfo(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ProfileInfo>(size)
        }
    }

    /**
     * The read order must match writeToParcel exactly, and each !! fails if a null string is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(tripType)
            writeString(tripCode)
            writeString(tripPurpose)
            writeString(note)
        }
    }
}
