/*
 * Carries a booking outcome (success and VIP flags, a message and optional booking details)
 * through an Android Parcel. writeToParcel and CREATOR must handle the fields in the same order:
 * two ints for the flags, the message string, then a presence int.
 */
package com.ralrivio.ngp.car_ride_data.repository.search

import android.os.Parcel
import android.os.Parcelable

import com.ralrivio.ngp.car_ride_data.domain.NgpActiveBookingDetail

data class BookingResult(
    val successful: Boolean,
    val vip: Boolean,
    val message: String,
    val bookingDetails: NgpActiveBookingDetail?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingResult> {
            override fun createFromParcel(parcel: Parcel): BookingResult = BookingResult(
                successful = parcel.readInt() != 0,
                vip = parcel.readInt() != 0,
                message = parcel.readString()!!,
                bookingDetails = when (parcel.readInt() == 0) {
                    true -> null
                    false -> NgpActiveBookingDetail.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<BookingResult?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (successful) 1 else 0)
            writeInt(if (vip) 1 else 0)
            writeString(message)
            // The 0/1 marker lets createFromParcel tell a null detail from a present one before
            // reading further.
            when (bookingDetails) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    bookingDetails.writeToParcel(this, flags)
                }
            }
        }
    }
}
