/*
 * Parcelable argument holding a single isDestination flag, which defaults to false.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable

data class FeedbackSearchAddressArgs(val isDestination: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as an int, with true written as 1 and false as 0.
        dest.writeInt(if (isDestination) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackSearchAddressArgs> {
        override fun createFromParcel(parcel: Parcel): FeedbackSearchAddressArgs {
            // Any nonzero int reads back as true, so a stored 1 restores isDestination = true.
            return FeedbackSearchAddressArgs(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FeedbackSearchAddressArgs?> {
            return arrayOfNulls(size)
        }
    }

}
