/*
 * A saved place with a required pickup, an optional destination, flags and trade names that can be
 * written to and rebuilt from an Android Parcel. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that
 * same order, so the two must change together.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcel
import android.os.Parcelable

data class FavouriteEntity(
    val id: String = "",
    val name: String,
    val pickupAddressString: String,
    val pickupAddressRefId: String,
    val pickupAddressLat: Double,
    val pickupAddressLng: Double,
    val destinationAddressString: String?,
    val destinationAddressRefId: String?,
    val destinationAddressLat: Double?,
    val destinationAddressLng: Double?,
    val pickupPoint: String?,
    val imageId: Int,
    val order: Int,
    val home: Boolean,
    val work: Boolean,
    val pickupTradeName: String,
    val dropOffTradeName: String,
) : Parcelable {
    /**
     * Each read must match the position and type of the matching write, or every later field
     * shifts. The !! reads throw NullPointerException if a parcel holds null for id, name, pickup
     * address, pickup ref id or either trade name.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        pickupAddressString = parcel.readString()!!,
        pickupAddressRefId = parcel.readString()!!,
        pickupAddressLat = parcel.readDouble(),
        pickupAddressLng = parcel.readDouble(),
        destinationAddressString = parcel.readString(),
        destinationAddressRefId = parcel.readString(),
        destinationAddressLat = if (parcel.readInt() != 0) parcel.readDouble() else null,
        destinationAddressLng = if (parcel.readInt() != 0) parcel.readDouble() else null,
        pickupPoint = parcel.readString(),
        imageId = parcel.readInt(),
        order = parcel.readInt(),
        home = parcel.readInt() != 0,
        work = parcel.readInt() != 0,
        pickupTradeName = parcel.readString()!!,
        dropOffTradeName = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(pickupAddressString)
        parcel.writeString(pickupAddressRefId)
        parcel.writeDouble(pickupAddressLat)
        parcel.writeDouble(pickupAddressLng)
        parcel.writeString(destinationAddressString)
        parcel.writeString(destinationAddressRefId)
        // Parcel has no nullable double, so a 1 or 0 flag records whether a double follows.
        destinationAddressLat?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        destinationAddressLng?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(pickupPoint)
        parcel.writeInt(imageId)
        parcel.writeInt(order)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (home) 1 else 0)
        parcel.writeInt(if (work) 1 else 0)
        parcel.writeString(pickupTradeName)
        parcel.writeString(dropOffTradeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR field to unparcel this type, and a companion object with
     * this name supplies it.
     */
    companion object CREATOR : Parcelable.Creator<FavouriteEntity> {
        override fun createFromParcel(parcel: Parcel): FavouriteEntity {
            return FavouriteEntity(parcel)
        }

        /**
         * The slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<FavouriteEntity?> {
            return arrayOfNulls(size)
        }
    }

}
