/*
 * Makes a pair of description and amount strings Parcelable, writing and reading both fields in
 * one fixed order.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class NgpSurcharge(val description: String, val amount: String): Parcelable {
    companion object CREATOR : Parcelable.Creator<NgpSurcharge> {
        override fun createFromParcel(parcel: Parcel): NgpSurcharge {
            // Reads description then amount, matching writeToParcel; a null string throws a
            // NullPointerException.
            return NgpSurcharge((parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NgpSurcharge?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(amount)
    }
}
