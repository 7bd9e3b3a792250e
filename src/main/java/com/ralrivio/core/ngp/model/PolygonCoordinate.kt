/*
 * Holds one latitude/longitude pair that can travel through an Android Parcel; writeToParcel
 * writes two doubles and CREATOR reads them back in the same order, so both must change together.
 */
package com.ralrivio.core.ngp.model

import android.os.Parcel
import android.os.Parcelable

data class PolygonCoordinate(
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PolygonCoordinate> =
            object : Parcelable.Creator<PolygonCoordinate> {
                override fun createFromParcel(source: Parcel): PolygonCoordinate {
                    // Kotlin evaluates arguments left to right, so the first double read becomes
                    // latitude, matching the write order.
                    return PolygonCoordinate(source.readDouble(), source.readDouble())
                }

                override fun newArray(size: Int): Array<out PolygonCoordinate?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }
}
