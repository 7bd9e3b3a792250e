/*
 * Navigation key for a search step, holding pickup and up to two destinations, the booking
 * request, the fare options and a few trip flags. It crosses process or state boundaries as a
 * Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order, since Parcel
 * data carries no field names. The fare list is written as a count followed by its entries.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.model.booking.VehicleTypeAndFare

/**
 * The primary constructor takes the tag explicitly, so createFromParcel can restore whatever tag
 * was written.
 */
data class SearchingKey(
    val tag: String,
    val pickup: AddressDomain?,
    val firstDestination: AddressDomain?,
    val secondDestination: AddressDomain?,
    val bookingRequest: BookingRequest,
    val vehicleTypeAndFareList: List<VehicleTypeAndFare>,
    val fareAmt: String,
    val deepLinkId: String?,
    val odrdTripId: String?,
    val bookingWithChild: Boolean
): BaseKey() {

    /**
     * Used by callers that build a fresh key. It always sets tag to "SearchingKey"; odrdTripId
     * defaults to null and bookingWithChild to false.
     */
    constructor(
        pickup: AddressDomain?,
        firstDestination: AddressDomain?,
        secondDestination: AddressDomain?,
        bookingRequest: BookingRequest,
        vehicleTypeAndFareList: List<VehicleTypeAndFare>,
        fareAmt: String,
        deepLinkId: String?,
        odrdTripId: String? = null,
        bookingWithChild: Boolean = false
    ): this(
        tag = "SearchingKey",
        pickup = pickup,
        firstDestination = firstDestination,
        secondDestination = secondDestination,
        bookingRequest = bookingRequest,
        vehicleTypeAndFareList = vehicleTypeAndFareList,
        fareAmt = fareAmt,
        deepLinkId = deepLinkId,
        odrdTripId = odrdTripId,
        bookingWithChild = bookingWithChild
    )

    /**
     * Field order here is the contract createFromParcel reads back; adding or moving a field means
     * changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeParcelable(pickup, flags)
        parcel.writeParcelable(firstDestination, flags)
        parcel.writeParcelable(secondDestination, flags)
        parcel.writeParcelable(bookingRequest, flags)
        // The count goes first so the reader knows how many entries follow. For example, three
        // fare options give the int 3, then three parcelables.
        parcel.writeInt(vehicleTypeAndFareList.size)
        vehicleTypeAndFareList.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(fareAmt)
        parcel.writeString(deepLinkId)
        parcel.writeString(odrdTripId)
        // The Boolean travels as an int, 1 or 0, and is read back as true for any non-zero value.
        parcel.writeInt(if (bookingWithChild) 1 else 0)
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchingKey> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SearchingKey {
            // The reads must follow the write order exactly. The `!!` on tag, bookingRequest and
            // fareAmt throws a NullPointerException if the parcel holds null in those places.
            return SearchingKey(
                parcel.readString()!!,
                parcel.readParcelable(SearchingKey::class.java.classLoader),
                parcel.readParcelable(SearchingKey::class.java.classLoader),
                parcel.readParcelable(SearchingKey::class.java.classLoader),
                parcel.readParcelable<BookingRequest>(SearchingKey::class.java.classLoader)!!,
                // Entries are added as read, null ones included
                run {
                    val length = parcel.readInt()
                    // Capacity is preset to the stored count, so the list does not grow while it
                    // is filled.
                    ArrayList<VehicleTypeAndFare?>(length).apply {
                        repeat(length) {
                            add(parcel.readParcelable<VehicleTypeAndFare>(SearchingKey::class.java.classLoader))
                        }
                    }
                } as List<VehicleTypeAndFare>,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Part of the Parcelable.Creator contract, returning an array of the requested size filled
         * with nulls.
         */
        override fun newArray(size: Int): Array<SearchingKey?> {
            return arrayOfNulls(size)
        }
    }
}
