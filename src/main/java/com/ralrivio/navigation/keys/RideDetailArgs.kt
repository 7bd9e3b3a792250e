/*
 * Passes a single deep-link string between screens through a Parcel, with CREATOR rebuilding it
 * through the Parcel constructor.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable

data class RideDetailArgs(
    val deepLinkUriString: String
) : Parcelable {
    /**
     * A null string in the Parcel makes this !! throw, since the property is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLinkUriString)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RideDetailArgs> {
        override fun createFromParcel(parcel: Parcel): RideDetailArgs {
            return RideDetailArgs(parcel)
        }

        override fun newArray(size: Int): Array<RideDetailArgs?> {
            return arrayOfNulls(size)
        }
    }
}
