/*
 * Holds the outcome of a booking request: status, reservation id, confirmation id and an optional
 * payment URL. It is read from snake_case JSON and can be passed in Android Parcels.
 */
package com.ralrivio.marketplace_data.model.reservation

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingResult (
    val status: BookingResultStatus,
    @Json(name="reservation_id")
    val reservationId: Int,
    @Json(name="confirmation_id")
    val confirmation_id: String,
    @Json(name="pay_url")
    val payUrl: String? = null
): Parcelable {

    /**
     * Fields are written in exactly the order createFromParcel reads them back. Status is stored
     * as its enum name, and payUrl may be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeInt(reservationId)
        parcel.writeString(confirmation_id)
        parcel.writeString(payUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingResult> {
        override fun createFromParcel(parcel: Parcel): BookingResult {
            // valueOf throws if the stored name matches no BookingResultStatus constant. Each !!
            // throws if a string that must be present comes back null.
            return BookingResult(
                BookingResultStatus.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<BookingResult?> {
            return arrayOfNulls(size)
        }
    }
}
