/*
 * Parcelable holding an optional job number, written as one nullable string so that a null job
 * number survives the round trip.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable

/**
 * Unlike DetailPaymentArgs or HomeKey, this implements Parcelable directly instead of extending
 * BaseKey.
 */
class FeedbackKey(private val jobNo: String? = null) : android.os.Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel, flags: Int,
    ) {
        dest.writeString(jobNo)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackKey> {
        override fun createFromParcel(parcel: Parcel): FeedbackKey {
            return FeedbackKey(parcel.readString())
        }

        override fun newArray(size: Int): Array<FeedbackKey?> {
            return arrayOfNulls(size)
        }
    }
}
