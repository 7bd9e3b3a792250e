/*
 * Holds five boolean origin flags and a tag for a payment-management destination, and converts
 * them to a Parcel and back. Each flag is written as an int with the tag last, and the creator
 * reads the five ints and then the string in that same order.
 */
package com.ralrivio.navigation.keys.ngp

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class ManagePaymentArgs(
    val isFromBooking: Boolean = false,
    val isFromCheckPayLahEC: Boolean = false,
    val isFromMarketplace: Boolean = false,
    val isFromNearByDropOff: Boolean = false,
    val isFromStreetHail: Boolean = false,
    val tag: String = "ManagePaymentKey"
) :
    BaseKey() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator reads these five ints by position, so the field names play no part in
        // decoding and the order must match exactly.
        dest.writeInt(if (isFromBooking) 1 else 0)
        dest.writeInt(if (isFromCheckPayLahEC) 1 else 0)
        dest.writeInt(if (isFromMarketplace) 1 else 0)
        dest.writeInt(if (isFromNearByDropOff) 1 else 0)
        dest.writeInt(if (isFromStreetHail) 1 else 0)
        dest.writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManagePaymentArgs> = ManagePaymentArgsCreator()
    }

    class ManagePaymentArgsCreator : Parcelable.Creator<ManagePaymentArgs> {
        override fun createFromParcel(parcel: Parcel): ManagePaymentArgs {
            val fromBooking = parcel.readInt() != 0
            val fromCheckPayLahEC = parcel.readInt() != 0
            val fromMarketplace = parcel.readInt() != 0
            val fromNearByDropOff = parcel.readInt() != 0
            val fromStreetHail = parcel.readInt() != 0
            val tag = parcel.readString()
            // The tag is written from a non-null property, so it normally reads back non-null; a
            // null string here would throw at the !! below.
            return ManagePaymentArgs(
                isFromBooking = fromBooking,
                isFromCheckPayLahEC = fromCheckPayLahEC,
                isFromMarketplace = fromMarketplace,
                isFromNearByDropOff = fromNearByDropOff,
                isFromStreetHail = fromStreetHail,
                tag = tag!!
            )
        }

        override fun newArray(size: Int): Array<ManagePaymentArgs?> {
            return arrayOfNulls(size)
        }
    }
}
