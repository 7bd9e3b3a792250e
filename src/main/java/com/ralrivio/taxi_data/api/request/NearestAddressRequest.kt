/*
 * Holds a latitude and longitude as strings. Gson writes them under the lat and lng keys, and
 * Parcelable lets the request be passed between Android components.
 */
package com.ralrivio.taxi_data.api.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NearestAddressRequest(
    @SerializedName("lat") val lat: String,
    @SerializedName("lng") val lng: String
) : Parcelable {
    /**
     * Must read lat before lng, matching writeToParcel; swapping the order would silently exchange
     * the two coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lat)
        dest.writeString(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NearestAddressRequest> {
        override fun createFromParcel(parcel: Parcel): NearestAddressRequest {
            return NearestAddressRequest(parcel)
        }

        override fun newArray(size: Int): Array<NearestAddressRequest?> {
            return arrayOfNulls(size)
        }
    }

}
