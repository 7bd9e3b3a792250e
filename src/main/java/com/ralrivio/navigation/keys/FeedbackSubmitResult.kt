/*
 * Parcelable result with one success flag, stored as an int and read back by CREATOR.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable

data class FeedbackSubmitResult(
    val success: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel, flags: Int,
    ) {
        // Encodes true as 1 and false as 0; the reader treats any nonzero int as true.
        dest.writeInt(if (success) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackSubmitResult> {
        override fun createFromParcel(parcel: Parcel): FeedbackSubmitResult {
            return FeedbackSubmitResult(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FeedbackSubmitResult?> {
            return arrayOfNulls(size)
        }
    }
}
