/*
 * Holds one scheduled taxi booking as strings plus an Int status: reference, date, optional driver
 * and vehicle details, pickup and destination. Moshi generates its JSON adapter, and a
 * hand-written Parcelable lets Android components pass it around. writeToParcel writes each field
 * in constructor order, and Creator reads them back in that same order.
 */
package com.ralrivio.core.model.taxi

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleBookingDomain (
    val referenceId: String,
    val status: Int,
    val date: String,
    val driverName: String?,
    val driverMobile: String?,
    val vehicleCompany: String?,
    val vehicleNumber: String?,
    val vehicleModel: String?,
    val vehicleModelDescription: String?,
    val pickupReferenceId: String,
    val pickupLat: String,
    val pickupLng: String,
    val pickupAddress: String,
    val pickupPoint: String?,
    val destinationReferenceId: String?,
    val destinationLat: String?,
    val destinationLng: String?,
    val destinationAddress: String,
) : Parcelable {

    /**
     * Field order here is the parcel format: createFromParcel reads by position, so any added,
     * removed or reordered field must change there too, or every later value lands in the wrong
     * property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceId)
        parcel.writeInt(status)
        parcel.writeString(date)
        parcel.writeString(driverName)
        parcel.writeString(driverMobile)
        parcel.writeString(vehicleCompany)
        parcel.writeString(vehicleNumber)
        parcel.writeString(vehicleModel)
        parcel.writeString(vehicleModelDescription)
        parcel.writeString(pickupReferenceId)
        parcel.writeString(pickupLat)
        parcel.writeString(pickupLng)
        parcel.writeString(pickupAddress)
        parcel.writeString(pickupPoint)
        parcel.writeString(destinationReferenceId)
        parcel.writeString(destinationLat)
        parcel.writeString(destinationLng)
        parcel.writeString(destinationAddress)
    }

    /**
     * Zero means the parcel holds no file descriptors, since every field is a String or an Int.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ScheduleBookingDomain> {
        override fun createFromParcel(parcel: Parcel): ScheduleBookingDomain {
            // Arguments follow the write order. The !! reads match the non-null properties, so a
            // null in one of those slots throws NullPointerException instead of building the
            // object.
            return ScheduleBookingDomain(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ScheduleBookingDomain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleBookingDomain> = Creator()
    }
}
