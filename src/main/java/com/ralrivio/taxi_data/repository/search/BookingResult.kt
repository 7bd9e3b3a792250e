/*
 * Holds the outcome of a booking attempt and implements Parcelable so it can be passed between
 * Android components. writeToParcel and createFromParcel must keep the same field order: two
 * booleans written as ints, then the message, then a presence flag before the optional booking
 * details.
 */
package com.ralrivio.taxi_data.repository.search

import android.os.Parcel
import android.os.Parcelable

import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity

data class BookingResult(val successful: Boolean,
                         val vip: Boolean,
                         val message: String,
                         val bookingDetailsEntity: BookingDetailsEntity?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (successful) 1 else 0)
        parcel.writeInt(if (vip) 1 else 0)
        parcel.writeString(message)
        // The 0 or 1 flag tells the reader whether booking details follow; changing the order or
        // count of writes breaks createFromParcel.
        if (bookingDetailsEntity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bookingDetailsEntity.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingResult> {
        override fun createFromParcel(parcel: Parcel): BookingResult {
            return BookingResult(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else BookingDetailsEntity.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BookingResult?> {
            return arrayOfNulls(size)
        }
    }
}
