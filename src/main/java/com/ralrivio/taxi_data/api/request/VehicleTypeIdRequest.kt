/*
 * Bundles a ref with a latitude and longitude, all strings, into an Android Parcel; the Creator
 * rebuilds it by reading the three strings back in the order writeToParcel wrote them.
 */
package com.ralrivio.taxi_data.api.request

import android.os.Parcel
import android.os.Parcelable

data class VehicleTypeIdRequest(
    val ref: String,
    val lat: String,
    val lng: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleTypeIdRequest> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ref)
        dest.writeString(lat)
        dest.writeString(lng)
    }

    class Creator : Parcelable.Creator<VehicleTypeIdRequest> {
        /**
         * Reordering these reads would mix up ref, lat and lng.
         */
        override fun createFromParcel(source: Parcel): VehicleTypeIdRequest =
            VehicleTypeIdRequest(source.readString()!!, source.readString()!!, source.readString()!!)
        override fun newArray(size: Int): Array<VehicleTypeIdRequest?> = arrayOfNulls(size)
    }
}
