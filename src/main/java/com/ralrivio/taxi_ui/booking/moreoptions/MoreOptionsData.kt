/*
 * Holds the choices made on the more-options screen and moves them through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, or every
 * later field is read from the wrong position.
 */
package com.ralrivio.taxi_ui.booking.moreoptions

import android.os.Parcel
import android.os.Parcelable

data class MoreOptionsData(
    val activateInsurance: Boolean? = null,
    val paymentMode: String = "",
    val driverNotes: String? = null,
    val profile: ProfileInfo? = null,
    val isByMeterSelected: Boolean = false
) : Parcelable {
    /**
     * Each nullable field comes after a presence int: a null activateInsurance is a single 0,
     * while true is 1 then 1, so the flag is read before the value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it != 0) ProfileInfo.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        activateInsurance?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(paymentMode)
        parcel.writeString(driverNotes)

        profile?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeInt(if (isByMeterSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MoreOptionsData> {
            override fun createFromParcel(parcel: Parcel): MoreOptionsData = MoreOptionsData(parcel)
            override fun newArray(size: Int): Array<MoreOptionsData?> = arrayOfNulls(size)
        }
    }


}
