/*
 * Names which side cancelled a ride and lets that value travel through a Parcel by its constant
 * name.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

enum class CancelBy(val cancelByName: String): Parcelable {
    PAX("passenger"),
    DRIVER("driver");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelBy> = object : Parcelable.Creator<CancelBy> {
            override fun createFromParcel(parcel: Parcel): CancelBy =
                CancelBy.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<CancelBy?> = arrayOfNulls(size)
        }

        /**
         * Matching ignores case; any other string, including an empty one, maps to PAX.
         */
        fun from(cancelBy: String): CancelBy =
            if (DRIVER.cancelByName.lowercase() == cancelBy.lowercase()) DRIVER else PAX
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the enum name, such as "DRIVER", rather than cancelByName.
        dest.writeString(this.name)
    }

    fun isDriver() = this == DRIVER

    fun isPax() = this == PAX
}
