/*
 * Holds a passenger charge amount, an optional next charge time, a fee config id, minutes waited
 * and a max-block flag, and makes them Parcelable. The fields are written and read back in one
 * fixed order.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class ApplicableBlock(
    val paxChargeFee: Double,
    val nextChargeAt: ZonedDateTime?,
    val additionalFeeConfigId: Int,
    val waitedTimeMin: Int,
    val isMaxBlock: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(paxChargeFee)
        // Written through Java serialization, so a null nextChargeAt is carried and comes back as
        // null.
        parcel.writeSerializable(nextChargeAt)
        parcel.writeInt(additionalFeeConfigId)
        parcel.writeInt(waitedTimeMin)
        // The Boolean is stored as an int, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero value as true.
        parcel.writeInt(if (isMaxBlock) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicableBlock> {
        override fun createFromParcel(parcel: Parcel): ApplicableBlock {
            return ApplicableBlock(
                parcel.readDouble(),
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ApplicableBlock?> {
            return arrayOfNulls(size)
        }
    }
}
