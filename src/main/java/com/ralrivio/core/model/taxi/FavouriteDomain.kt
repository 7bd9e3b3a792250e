/*
 * A saved taxi favourite, with a pickup, an optional destination, home and work flags and trade
 * names, that Moshi turns to and from JSON and Android passes between components as a Parcelable.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them. Nullable
 * doubles travel behind an int presence flag. CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.ralrivio.core.model.taxi

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds the JSON adapter; id may be left out of the JSON and then takes its
 * default.
 */
@JsonClass(generateAdapter = true)
data class FavouriteDomain(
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
    // Trade names
    val pickupTradeName: String,
    val dropOffTradeName: String,
    val customName: String?,
) : Parcelable {

    /**
     * Any change in field order here or in writeToParcel shifts every later read. The !! reads
     * assume those strings were written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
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

        // Write nullable doubles
        if (destinationAddressLat == null) {
            // A 0 alone marks null; for a latitude of 51.5 it writes 1 then 51.5, and the reader
            // consumes a double only after a nonzero flag.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(destinationAddressLat)
        }
        if (destinationAddressLng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(destinationAddressLng)
        }

        // Write pickup point (nullable string)
        parcel.writeString(pickupPoint)
        parcel.writeInt(imageId)
        parcel.writeInt(order)
        // The constructor reads any nonzero int back as true.
        parcel.writeInt(if (home) 1 else 0)
        parcel.writeInt(if (work) 1 else 0)

        // Write trade names
        parcel.writeString(pickupTradeName)
        parcel.writeString(dropOffTradeName)
        // customName is last and nullable, so it is read back with a plain readString and no !!.
        parcel.writeString(customName)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FavouriteDomain> {
        override fun createFromParcel(parcel: Parcel): FavouriteDomain {
            return FavouriteDomain(parcel)
        }

        override fun newArray(size: Int): Array<FavouriteDomain?> {
            return arrayOfNulls(size)
        }
    }
}
