/*
 * Holds point-usage flags and point amounts, and makes them Parcelable. createFromParcel must read
 * the fields in the same order that writeToParcel writes them.
 */
package com.ralrivio.taxi_data.local.entities

import android.os.Parcel
import android.os.Parcelable

data class ZigPointEntity (
    val usingZigPoint: Boolean = false,
    val useLater: Boolean = false,
    val cabPoints: Int? = null,
    val redeemableAmount: String? = null,
    val cabPointsValue: String? = null
):Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (usingZigPoint) 1 else 0)
        dest.writeInt(if (useLater) 1 else 0)
        // cabPoints is written as a presence flag followed by the value when present
        if (cabPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cabPoints)
        }
        // Parcel.writeString accepts null, so the nullable strings need no flag.
        dest.writeString(redeemableAmount)
        dest.writeString(cabPointsValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZigPointEntity> {
        override fun createFromParcel(parcel: Parcel): ZigPointEntity {
            // A zero flag gives null cabPoints and no value is read. Otherwise the next int is the
            // value, so a flag of 1 followed by 5 yields 5.
            return ZigPointEntity(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ZigPointEntity?> {
            return arrayOfNulls(size)
        }
    }
}
