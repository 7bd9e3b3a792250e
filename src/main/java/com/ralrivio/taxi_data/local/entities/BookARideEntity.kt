/*
 * Carries a ride booking's fare, ETA, product and pickup and dropoff details, and makes them
 * Parcelable so a booking can travel inside Android Parcels. writeToParcel writes the seventeen
 * fields in constructor order, and Creator.createFromParcel reads them back by position in that
 * same order, so the two must stay aligned field for field.
 */
package com.ralrivio.taxi_data.local.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is a nullable String that defaults to empty, so coordinates, fares and ETA stay
 * unparsed text.
 */
data class BookARideEntity(
    val clientId: String? = "",
    val etaSeconds: String? = "",
    val fareCurrency: String? = "",
    val fareLow: String? = "",
    val fareHigh: String? = "",
    val fareMultiplier: String? = "",
    val productId: String? = "",
    val pickup: String? = "",
    val pickupLatitude: String? = "",
    val pickupLongitude: String? = "",
    val pickupTitle: String? = "",
    val pickupFormattedAddress: String? = "",
    val dropoffLatitude: String? = "",
    val dropoffLongitude: String? = "",
    val dropoffTitle: String? = "",
    val dropoffFormattedAddress: String? = "",
    val dropoff: String? = ""
) : Parcelable {
    class Creator : Parcelable.Creator<BookARideEntity> {
        override fun createFromParcel(parcel: Parcel): BookARideEntity {
            // Arguments are positional: each readString fills the next constructor parameter, so
            // adding, removing or reordering a field needs the same change in writeToParcel.
            return BookARideEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns null-filled slots for the Parcelable machinery to populate.
         */
        override fun newArray(size: Int): Array<BookARideEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookARideEntity> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order defines the parcel layout that createFromParcel reads; null fields are
     * written as null and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
        dest.writeString(etaSeconds)
        dest.writeString(fareCurrency)
        dest.writeString(fareLow)
        dest.writeString(fareHigh)
        dest.writeString(fareMultiplier)
        dest.writeString(productId)
        dest.writeString(pickup)
        dest.writeString(pickupLatitude)
        dest.writeString(pickupLongitude)
        dest.writeString(pickupTitle)
        dest.writeString(pickupFormattedAddress)
        dest.writeString(dropoffLatitude)
        dest.writeString(dropoffLongitude)
        dest.writeString(dropoffTitle)
        dest.writeString(dropoffFormattedAddress)
        dest.writeString(dropoff)
    }
}
