/*
 * Navigation key for the airport shuttle flow that carries an optional Intent, optional
 * coordinates, and optional origin, booking, status and promo code strings through a Parcel.
 * CREATOR.create builds keys with a fixed tag. The positional Parcel constructor rebuilds them and
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.ralrivio.navigation.keys

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class AirportShuttleKey(
    private val tag: String,
    private val intent: Intent?,
    private val lat: Double?,
    private val long: Double?,
    val whereFrom: String?,
    val bookingId: String?,
    val bookingStatus: String?,
    val promoCode: String?
) : BaseKey() {
    /**
     * Arguments are positional, so they map to tag, intent, lat and long and then the four
     * strings; each coordinate is read as a presence int and, only when that is non-zero, a
     * double.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(AirportShuttleKey::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeParcelable(intent, flags)
        // A null coordinate is written as a single 0, and 51.5 is written as 1 then 51.5; leaving
        // out the flag would misalign every later read.
        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if (long == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(long)
        }
        dest.writeString(whereFrom)
        dest.writeString(bookingId)
        dest.writeString(bookingStatus)
        dest.writeString(promoCode)
    }

    /**
     * Naming the companion CREATOR lets Android find it as the static Parcelable creator, and it
     * also hosts the create factory.
     */
    companion object CREATOR : Parcelable.Creator<AirportShuttleKey> {
        override fun createFromParcel(parcel: Parcel): AirportShuttleKey {
            return AirportShuttleKey(parcel)
        }

        override fun newArray(size: Int): Array<AirportShuttleKey?> {
            return arrayOfNulls(size)
        }

        /**
         * Sets tag to the class name and passes longitude into the long field; every argument
         * defaults to null, so create() with no arguments gives a key with only the tag set.
         */
        fun create(
            intent: Intent? = null,
            whereFrom: String? = null,
            lat: Double? = null,
            longitude: Double? = null,
            bookingId: String? = null,
            bookingStatus: String? = null,
            promoCode: String? = null
        ) = AirportShuttleKey(
            tag = "AirportShuttleKey",
            intent = intent,
            lat = lat,
            long = longitude,
            whereFrom = whereFrom,
            bookingId = bookingId,
            bookingStatus = bookingStatus,
            promoCode = promoCode
        )
    }

    override fun describeContents(): Int = 0
}
