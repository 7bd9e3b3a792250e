/*
 * Carries one labelled extra charge with a Float amount so it can be sent between Android
 * components in a Parcel.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class NgpAdditionalChargeDomain(val label: String, val value: Float) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The label is written before the amount, and createFromParcel reads them back in that
        // same order.
        dest.writeString(label)
        dest.writeFloat(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NgpAdditionalChargeDomain?> =
            object : Parcelable.Creator<NgpAdditionalChargeDomain?> {
                override fun createFromParcel(parcel: Parcel): NgpAdditionalChargeDomain {
                    // The !! throws a NullPointerException if the parcel holds a null label.
                    return NgpAdditionalChargeDomain(parcel.readString()!!, parcel.readFloat())
                }

                override fun newArray(size: Int): Array<NgpAdditionalChargeDomain?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
