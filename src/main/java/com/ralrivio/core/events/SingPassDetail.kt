/*
 * Holds eight string fields of personal details and makes them Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR rebuilds instances.
 */
package com.ralrivio.core.events

import android.os.Parcel
import android.os.Parcelable

data class SingPassDetail(
    val firstName: String,
    val lastName: String,
    val dayOfBirth: String,
    val monthOfBirth: String,
    val yearOfBirth: String,
    val nric: String,
    val address: String,
    val unitNumber: String
) : Parcelable {
    // parcelable
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them back. Reordering
     * either side would put values into the wrong fields on read, such as a last name landing in
     * firstName.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(firstName);
            writeString(lastName);
            writeString(dayOfBirth)
            writeString(monthOfBirth)
            writeString(yearOfBirth)
            writeString(nric)
            writeString(address)
            writeString(unitNumber)
        }
    }


    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR when unparceling, so it must keep that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<SingPassDetail> {
        override fun createFromParcel(parcel: Parcel): SingPassDetail {
            return SingPassDetail(parcel)
        }

        override fun newArray(size: Int): Array<SingPassDetail?> {
            return arrayOfNulls(size)
        }
    }

}
