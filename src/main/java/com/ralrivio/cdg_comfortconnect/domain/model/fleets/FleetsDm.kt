/*
 * Carries one fleet entry (id, name, optional image, count, price, optional bus and driver
 * details, and a flag for the increment/decrement control) and makes it Parcelable by hand.
 * writeToParcel writes the nine fields in a fixed order, and FleetsDmCreator reads them back in
 * exactly that order. Any added, removed or reordered field must change both sides together.
 */
package com.ralrivio.cdg_comfortconnect.domain.model.fleets

import android.os.Parcel
import android.os.Parcelable

data class FleetsDm(
    val id: Int,
    val name: String,
    val imageUrl: String?,
    val count: Int,
    val shouldEnableIncreDecreBtn: Boolean,
    val price: Double,
    val busNumber: String?,
    val driverName: String?,
    val driverPhoneNumber: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FleetsDm> = FleetsDmCreator()
    }

    class FleetsDmCreator : Parcelable.Creator<FleetsDm> {
        override fun createFromParcel(parcel: Parcel): FleetsDm {
            return FleetsDm(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                imageUrl = parcel.readString(),
                count = parcel.readInt(),
                shouldEnableIncreDecreBtn = parcel.readInt() != 0,
                price = parcel.readDouble(),
                busNumber = parcel.readString(),
                driverName = parcel.readString(),
                driverPhoneNumber = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FleetsDm?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeInt(count)
        // The flag goes into the Parcel as 1 or 0, and the creator maps any non-zero int back to
        // true.
        dest.writeInt(if (shouldEnableIncreDecreBtn) 1 else 0)
        dest.writeDouble(price)
        dest.writeString(busNumber)
        dest.writeString(driverName)
        dest.writeString(driverPhoneNumber)
    }
}
