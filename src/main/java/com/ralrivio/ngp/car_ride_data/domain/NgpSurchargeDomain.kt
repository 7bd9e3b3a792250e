/*
 * Holds an optional numeric surcharge amount and a description and makes them Parcelable, flagging
 * a missing amount with an int marker before the float.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class NgpSurchargeDomain(
    val amount: Float? = null,
    val description: String? = null
):Parcelable {
    companion object CREATOR : Parcelable.Creator<NgpSurchargeDomain> {
        override fun createFromParcel(parcel: Parcel): NgpSurchargeDomain {
            // A leading 0 marks a missing amount
            return NgpSurchargeDomain(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NgpSurchargeDomain?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For an amount of 2.5 this writes 1 and then 2.5; for null it writes only 0, so the
        // reader knows whether a float follows. The description is written last in both cases.
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(amount)
        }
        dest.writeString(description)
    }
}
