/*
 * Carries the outcome of a booking cancellation and converts it to and from an Android Parcel. The
 * read side in Creator must follow exactly the field order that writeToParcel uses: a count before
 * the fee list and a 0/1 marker before the optional fee.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class BookingCancellation(
    val responseCode: Int = 0,
    val header: String = "",
    val content: String = "",
    val message: String = "",
    val additionalFees: List<AdditionalFee> = listOf(),
    val cancellationFee: AdditionalFee? = null,
    val cancelDue: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(responseCode)
            writeString(header)
            writeString(content)
            writeString(message)
            // The count tells the reader how many AdditionalFee records follow, so an empty list
            // writes only 0.
            writeInt(additionalFees.size)
            additionalFees.forEach { it.writeToParcel(dest, flags) }
            // 0 marks a missing fee and 1 means a fee record follows.
            if (cancellationFee == null) writeInt(0)
            else {
                writeInt(1)
                cancellationFee.writeToParcel(dest, flags)
            }
            writeInt(if (cancelDue) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BookingCancellation> {
        override fun createFromParcel(parcel: Parcel): BookingCancellation {
            // Fields are read in write order, and !! holds for data from writeToParcel because it
            // writes only non-null strings.
            return BookingCancellation(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                run {
                    val size = parcel.readInt()
                    ArrayList<AdditionalFee>(size).apply {
                        repeat(size) {
                            add(AdditionalFee.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else AdditionalFee.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BookingCancellation?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingCancellation> = Creator()
    }
}
