/*
 * Holds one extra fee charged on a job, with its type, amounts, payment state and optional wait
 * time, and makes it Parcelable. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must be changed
 * together.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class AdditionalFee(
    val feeId: String,
    val feeType: FeeType,
    val jobNo: String,
    val createdDate: ZonedDateTime?,
    val amount: Double,
    val orgChargeAmt: Double,
    val remarks: String? = null,
    val paidDate: ZonedDateTime? = null,
    val paymentStatus: FeePaymentStatus = FeePaymentStatus.UNPAID,
    val waitedTimeMin: Int? = null,
    val paymentType: String? = null,
    val status : String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feeId)
        // Enums are written as their name string, and valueOf on the reading side throws
        // IllegalArgumentException if that name no longer matches a constant.
        dest.writeString(feeType.name)
        dest.writeString(jobNo)
        // ZonedDateTime goes through Java serialization, which also carries null, so createdDate
        // and paidDate can be absent.
        dest.writeSerializable(createdDate)
        dest.writeDouble(amount)
        dest.writeDouble(orgChargeAmt)
        dest.writeString(remarks)
        dest.writeSerializable(paidDate)
        dest.writeString(paymentStatus.name)
        // Presence flag, followed by the value only when present
        if (waitedTimeMin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(waitedTimeMin)
        }
        dest.writeString(paymentType)
        dest.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalFee> {
        override fun createFromParcel(parcel: Parcel): AdditionalFee {
            // Kotlin evaluates these arguments left to right, which keeps the reads in write
            // order. For waitedTimeMin the flag int is read first: 0 gives null, and 1 reads the
            // next int as the value.
            return AdditionalFee(
                parcel.readString()!!,
                FeeType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readSerializable() as ZonedDateTime?,
                FeePaymentStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AdditionalFee?> {
            return arrayOfNulls(size)
        }
    }
}
