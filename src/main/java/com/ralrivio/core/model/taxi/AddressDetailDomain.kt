/*
 * Holds one address record that Moshi can map to and from JSON through @JsonClass and that Android
 * can pass between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the seven fields in the same order, because a Parcel stores values by position, not by
 * name.
 */
package com.ralrivio.core.model.taxi

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressDetailDomain(

        var name: String,
        var addressLat: String,
        var addressLng: String,
        var addressRef: String,
        var geoDistance: Double? = null,
        var block: String,
        var postCode: String


) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(addressLat)
        parcel.writeString(addressLng)
        parcel.writeString(addressRef)
        // A null geoDistance is written as a 0 flag with no double after it; otherwise a 1 flag
        // comes first and the value follows, so the reader knows whether to read a double.
        geoDistance?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(block)
        parcel.writeString(postCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressDetailDomain> {
        /**
         * Reads fields back in the order they were written. Each readString()!! throws if the
         * parcel held a null string.
         */
        override fun createFromParcel(parcel: Parcel): AddressDetailDomain {
            return AddressDetailDomain(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddressDetailDomain?> {
            return arrayOfNulls(size)
        }
    }


}
