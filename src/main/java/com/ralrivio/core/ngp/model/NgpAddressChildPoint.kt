/*
 * Packs one address point into a Parcel and rebuilds it from one; writeToParcel and
 * createFromParcel must keep the same field order, so any field added or moved needs the same
 * change in both.
 */
package com.ralrivio.core.ngp.model

import android.os.Parcel
import android.os.Parcelable

data class NgpAddressChildPoint(
    val name: String,
    val addressLat: Double,
    val addressLng: Double,
    val addressRef: String,
    val geoDistance: Double? = null,
    val favId: Int? = null,
    val locationState: LocationState = LocationState.NONE,
    val isNearest: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NgpAddressChildPoint> = object : Parcelable.Creator<NgpAddressChildPoint> {
            override fun createFromParcel(parcel: Parcel): NgpAddressChildPoint {
                return NgpAddressChildPoint(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    LocationState.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<NgpAddressChildPoint?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)
            writeDouble(addressLat)
            writeDouble(addressLng)
            writeString(addressRef)
            if (geoDistance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(geoDistance)
            }
            if (favId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(favId)
            }
            writeString(locationState.name)
            // Written as 1 or 0 and read back as true for any non-zero int.
            writeInt(if (isNearest) 1 else 0)
        }
    }

}
