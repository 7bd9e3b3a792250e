/*
 * Makes a list of polygon rings Parcelable. writeToParcel writes the ring count, then each ring's
 * size followed by its coordinates. CREATOR reads them back in exactly that order to rebuild the
 * rings.
 */
package com.ralrivio.core.ngp.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * [polygonRings] holds the rings of the matched polygon.
 */
data class MatchedPolygon(
    val polygonRings: List<List<PolygonCoordinate>> = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(polygonRings.size)
        for (ring in polygonRings) {
            dest.writeInt(ring.size)
            for (coord in ring) coord.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MatchedPolygon> {
        override fun createFromParcel(parcel: Parcel): MatchedPolygon {
            // A count of zero yields an empty ring list.
            val ringCount = parcel.readInt()
            val rings = ArrayList<List<PolygonCoordinate>>(ringCount)
            for (i in 0 until ringCount) {
                // Each ring's size says how many coordinates follow; reading in any order other
                // than writeToParcel's would misread later values.
                val size = parcel.readInt()
                rings.add(List(size) { PolygonCoordinate.CREATOR.createFromParcel(parcel) })
            }
            return MatchedPolygon(rings)
        }

        override fun newArray(size: Int): Array<MatchedPolygon?> = arrayOfNulls(size)
    }
}
