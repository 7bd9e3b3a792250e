/*
 * Bundles a required booking payload with an optional fare string, an optional pickup address, an
 * optional deep-link id and three flags into a Parcelable navigation key. writeToParcel and
 * Creator.createFromParcel walk the fields in the same order, with each boolean carried as an int
 * of 1 or 0. CREATOR exposes the Creator so that Android can rebuild the key.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload

data class SearchingArgs(
    val bookingPayload: NgpBookingPayload,
    val fareAmt: String? = null,
    val pickup: NgpAddress? = null,
    val deepLinkId: String? = null,
    val disableCancellationAtStart: Boolean = false,
    val shouldResetBookingConfirmed: Boolean = false,
    val fromActivitiesScreen: Boolean = false
) : BaseKey() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The payload is written first, and the reader takes it first, so it must stay at the head
        // of both sequences.
        dest.writeParcelable(bookingPayload, flags)
        dest.writeString(fareAmt)
        dest.writeParcelable(pickup, flags)
        dest.writeString(deepLinkId)
        dest.writeInt(if (disableCancellationAtStart) 1 else 0)
        dest.writeInt(if (shouldResetBookingConfirmed) 1 else 0)
        dest.writeInt(if (fromActivitiesScreen) 1 else 0)
    }

    class Creator : Parcelable.Creator<SearchingArgs> {
        override fun createFromParcel(source: Parcel): SearchingArgs = SearchingArgs(
            bookingPayload = source.readParcelable(SearchingArgs::class.java.classLoader)!!,
            fareAmt = source.readString(),
            pickup = source.readParcelable(SearchingArgs::class.java.classLoader),
            deepLinkId = source.readString(),
            disableCancellationAtStart = source.readInt() != 0,
            shouldResetBookingConfirmed = source.readInt() != 0,
            fromActivitiesScreen = source.readInt() != 0
        )

        override fun newArray(size: Int): Array<SearchingArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchingArgs> = Creator()
    }
}
