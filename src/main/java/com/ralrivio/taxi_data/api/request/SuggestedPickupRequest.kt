/*
 * Carries a latitude and longitude as strings, named lat and lng in Gson JSON, and flattens them
 * into an Android Parcel; writeToParcel and createFromParcel must handle the two strings in the
 * same order.
 */
package com.ralrivio.taxi_data.api.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SuggestedPickupRequest(
    @field:SerializedName("lat")
    val lat: String,
    @field:SerializedName("lng")
    val lng: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestedPickupRequest> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lat)
        dest.writeString(lng)
    }

    class Creator : Parcelable.Creator<SuggestedPickupRequest> {
        /**
         * Reads lat and then lng, mirroring writeToParcel; a null string in the parcel makes the
         * !! throw.
         */
        override fun createFromParcel(source: Parcel): SuggestedPickupRequest =
            SuggestedPickupRequest(
                source.readString()!!,
                source.readString()!!
            )

        override fun newArray(size: Int): Array<SuggestedPickupRequest?> =
            arrayOfNulls(size)
    }
}
