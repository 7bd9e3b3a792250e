/*
 * Carries a fee checkout's fee IDs, booking reference, paid flag, previous-screen label and
 * arrival status through a Parcel. The defaults allow an unpaid instance with an empty list, and
 * the list is written with writeStringList and read back with createStringArrayList.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class OutstandingFeeCheckoutArgs(
    val feeIDs: List<String> = emptyList(),
    val bookingRef: String? = null,
    val isPaid: Boolean = false,
    val previousScreen: String = "",
    val arrivalStatus: String? = null
) : BaseKey() {

    /**
     * The order must match writeToParcel. The `!!` fails if the list or previousScreen comes back
     * null, which writeToParcel never produces because both have non-null types.
     */
    constructor(parcel: Parcel) : this(
        feeIDs = parcel.createStringArrayList()!!,
        bookingRef = parcel.readString(),
        isPaid = parcel.readInt() != 0,
        previousScreen = parcel.readString()!!,
        arrivalStatus = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(feeIDs)
        parcel.writeString(bookingRef)
        // isPaid is stored as 1 or 0 and read back as `!= 0`.
        parcel.writeInt(if (isPaid) 1 else 0)
        parcel.writeString(previousScreen)
        parcel.writeString(arrivalStatus)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OutstandingFeeCheckoutArgs> {
        override fun createFromParcel(parcel: Parcel): OutstandingFeeCheckoutArgs {
            return OutstandingFeeCheckoutArgs(parcel)
        }

        override fun newArray(size: Int): Array<OutstandingFeeCheckoutArgs?> {
            return arrayOfNulls(size)
        }
    }
}
