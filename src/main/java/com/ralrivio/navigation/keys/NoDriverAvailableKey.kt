/*
 * Holds a pickup address, two destination addresses, a list of vehicle types with fares, a fare
 * amount and a booking request as a Parcelable BaseKey. writeToParcel writes the fields in one
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR rebuilds
 * instances through that constructor.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.local.entities.AddressEntity
import com.ralrivio.taxi_data.model.booking.VehicleTypeAndFare

data class NoDriverAvailableKey(
    private val tag: String,
    val pickup: AddressEntity?,
    private val firstDestination: AddressEntity?,
    private val secondDestination: AddressEntity?,
    val vehicleTypeAndFareList: List<VehicleTypeAndFare>,
    val fareAmt: String,
    val bookingRequest: BookingRequest
) : BaseKey() {

    /**
     * Reads must mirror writeToParcel field for field, since moving one read shifts every later
     * one. The tag, fare amount and booking request are unwrapped with !!, so a null there throws,
     * while the three addresses may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(NoDriverAvailableKey::class.java.classLoader),
        parcel.readParcelable(NoDriverAvailableKey::class.java.classLoader),
        parcel.readParcelable(NoDriverAvailableKey::class.java.classLoader),
        mutableListOf<VehicleTypeAndFare>().apply {
            // The list arrives as a count followed by that many parcelables, so a count of 0 gives
            // an empty list. Each element must be non-null or the !! throws.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readParcelable(NoDriverAvailableKey::class.java.classLoader)!!)
            }
        },
        parcel.readString()!!,
        parcel.readParcelable(NoDriverAvailableKey::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeParcelable(pickup, flags)
        parcel.writeParcelable(firstDestination, flags)
        parcel.writeParcelable(secondDestination, flags)
        // The size goes first so the Parcel constructor knows how many elements to read. For
        // example, two fares write 2 and then two parcelables.
        parcel.writeInt(vehicleTypeAndFareList.size)
        vehicleTypeAndFareList.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(fareAmt)
        parcel.writeParcelable(bookingRequest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR becomes the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<NoDriverAvailableKey> {
        override fun createFromParcel(parcel: Parcel): NoDriverAvailableKey {
            return NoDriverAvailableKey(parcel)
        }

        override fun newArray(size: Int): Array<NoDriverAvailableKey?> {
            return arrayOfNulls(size)
        }
    }


}
