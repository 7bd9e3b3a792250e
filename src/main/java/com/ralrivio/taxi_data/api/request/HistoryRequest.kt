/*
 * Carries a page number, month and year, all as strings, and flattens them through Parcelable so
 * the request can be passed between Android components in an Intent or Bundle.
 */
package com.ralrivio.taxi_data.api.request

import android.os.Parcel
import android.os.Parcelable

data class HistoryRequest(
    val pageNumber: String,
    val month: String,
    val year: String
) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them; the !! throws if the
     * parcel holds a null string in any slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageNumber)
        dest.writeString(month)
        dest.writeString(year)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HistoryRequest> {
        override fun createFromParcel(parcel: Parcel): HistoryRequest = HistoryRequest(parcel)

        override fun newArray(size: Int): Array<HistoryRequest?> = arrayOfNulls(size)
    }
}
