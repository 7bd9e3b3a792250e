/*
 * Serves as a navigation key that carries a booking payload, fare options, up to three addresses
 * and several flags, and writes them to a Parcel and reads them back. Parcel values carry no
 * names, so writeToParcel and the Parcel constructor must handle the fields in the same order.
 * Android rebuilds an instance through the CREATOR companion, which calls that constructor.
 */
package com.ralrivio.navigation.keys.ngp

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpVehicleTypeAndFares

data class SearchingArgs(
    val bookingPayload: NgpBookingPayload,
    val vehicleTypeAndFareList: List<NgpVehicleTypeAndFares>,
    val fareAmt: String,
    val pickup: NgpAddress?,
    val firstDestination: NgpAddress?,
    val secondDestination: NgpAddress?,
    val deepLinkId: String?,
    val tag: String = "SearchingArgs",
    val odrdTripId: String? = null,
    val bookingWithChild: Boolean = false,
    val odrdJobNo: String? = null,
    val bookingRefId: String? = null,
    val disableCancellationAtStart: Boolean = false,
    val shouldResetBookingConfirmed: Boolean = false

) : BaseKey() {
    /**
     * Reads the fields in the exact order writeToParcel writes them, so any field that is added or
     * moved must change in both places. The unchecked cast turns the list of nullable elements
     * into a List of non-null elements.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SearchingArgs::class.java.classLoader)!!,
        kotlin.run {
            // Entries are taken as read, without a null check
            val size = parcel.readInt()
            // The stored count sets the capacity and the number of reads. For example, a stored 2
            // reads two fare entries and leaves the cursor at fareAmt.
            ArrayList<NgpVehicleTypeAndFares?>(size).apply {
                repeat(size) {
                    add(parcel.readParcelable(SearchingArgs::class.java.classLoader))
                }
            } as List<NgpVehicleTypeAndFares>
        },
        parcel.readString()!!,
        parcel.readParcelable(SearchingArgs::class.java.classLoader),
        parcel.readParcelable(SearchingArgs::class.java.classLoader),
        parcel.readParcelable(SearchingArgs::class.java.classLoader),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(bookingPayload, flags)
        // The size has to come before the elements so the reader knows how many entries to read.
        parcel.writeInt(vehicleTypeAndFareList.size)
        vehicleTypeAndFareList.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(fareAmt)
        parcel.writeParcelable(pickup, flags)
        parcel.writeParcelable(firstDestination, flags)
        parcel.writeParcelable(secondDestination, flags)
        parcel.writeString(deepLinkId)
        parcel.writeString(tag)
        parcel.writeString(odrdTripId)
        // Booleans are written as 1 or 0 because the constructor reads them back with != 0.
        parcel.writeInt(if (bookingWithChild) 1 else 0)
        parcel.writeString(odrdJobNo)
        parcel.writeString(bookingRefId)
        parcel.writeInt(if (disableCancellationAtStart) 1 else 0)
        parcel.writeInt(if (shouldResetBookingConfirmed) 1 else 0)
    }

    /**
     * Zero reports that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchingArgs> {
        override fun createFromParcel(parcel: Parcel): SearchingArgs {
            return SearchingArgs(parcel)
        }

        /**
         * Returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int): Array<SearchingArgs?> {
            return arrayOfNulls(size)
        }
    }
}
