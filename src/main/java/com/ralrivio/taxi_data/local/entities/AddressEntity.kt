/*
 * Holds one address as mutable strings plus an optional distance, a nested reference address and a
 * flag, and writes it into an Android Parcel by hand. writeToParcel and Creator.createFromParcel
 * must visit the fields in the same order, with an int 0/1 marker before geoDist and before
 * reference. A nested reference repeats the whole layout recursively. The details list lives
 * outside the constructor, so it is not parcelled and is not part of equals, hashCode or copy.
 */
package com.ralrivio.taxi_data.local.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class AddressEntity(
    var addressString: String,
    var addressRef: String,
    var addressLat: String,
    var addressLng: String,
    var favouriteId: String,
    var addressType: String,
    var pickupPoint: String?,
    var tradeName: String = "",
    var geoDist: Double? = null,
    var buildingName: String = "",
    var block: String = "",
    var street: String = "",
    var postcode: String = "",
    var name: String? = null,
    var reference: AddressEntity? = null,
    var isForODRD: Boolean = false,
) : Parcelable {
    /**
     * The no-argument form lets Creator build an empty instance and then overwrite each field from
     * the parcel; pickupPoint starts as an empty string here, not null.
     */
    constructor() : this("", "", "", "", "", "", "", "", null, "", "", "", "", null, null, false)

    /**
     * Starts empty for every instance, so callers fill it after construction, as the domain mapper
     * does.
     */
    val addressDetails: MutableList<AddressDetailEntity> = mutableListOf()

    /**
     * Coordinates that fail to parse fall back to 0.0 each, so "abc" or "" gives 0.0 while "10.77"
     * gives 10.77, and no error reaches the caller.
     */
    fun newGMapLatLng(): LatLng {
        val latitude: Double = addressLat.toDoubleOrNull() ?: 0.0
        val longitude: Double = addressLng.toDoubleOrNull() ?: 0.0
        return LatLng(latitude, longitude)
    }

    override fun describeContents(): Int = 0 // trả về giá trị mô tả các đối tượng đặc biệt có trong Parcel.

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressString)
        dest.writeString(addressRef)
        dest.writeString(addressLat)
        dest.writeString(addressLng)
        dest.writeString(favouriteId)
        dest.writeString(addressType)
        dest.writeString(pickupPoint)
        dest.writeString(tradeName)

        // A 0 marker means no distance follows and a 1 means one double follows; the reader uses
        // the same marker to decide whether to read it.
        if (geoDist == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(geoDist!!)
        }

        dest.writeString(buildingName)
        dest.writeString(block)
        dest.writeString(street)
        dest.writeString(postcode)
        dest.writeString(name)

        // The nested address is written inline after a 1 marker, so a chain of references is
        // written depth-first and read back in the same order.
        if (reference == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reference!!.writeToParcel(dest, flags)
        }

        dest.writeInt(if (isForODRD) 1 else 0)
    }

    class Creator : Parcelable.Creator<AddressEntity> {
        override fun createFromParcel(parcel: Parcel): AddressEntity {
            return AddressEntity().apply {
                // These fields are read with !!, so a null at these positions throws; pickupPoint
                // and name are read as nullable.
                addressString = parcel.readString()!!
                addressRef = parcel.readString()!!
                addressLat = parcel.readString()!!
                addressLng = parcel.readString()!!
                favouriteId = parcel.readString()!!
                addressType = parcel.readString()!!
                pickupPoint = parcel.readString()
                tradeName = parcel.readString()!!

                val hasGeoDist = parcel.readInt()
                if (hasGeoDist != 0) {
                    geoDist = parcel.readDouble()
                } else {
                    geoDist = null
                }

                buildingName = parcel.readString()!!
                block = parcel.readString()!!
                street = parcel.readString()!!
                postcode = parcel.readString()!!
                name = parcel.readString()

                val hasReference = parcel.readInt()
                if (hasReference != 0) {
                    // Recursing through the companion CREATOR consumes all of the nested address's
                    // fields before this address's isForODRD is read.
                    reference = CREATOR.createFromParcel(parcel)
                } else {
                    reference = null
                }

                isForODRD = parcel.readInt() != 0
            }
        }

        override fun newArray(size: Int): Array<AddressEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's parcel machinery looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddressEntity> = Creator()
    }
}
