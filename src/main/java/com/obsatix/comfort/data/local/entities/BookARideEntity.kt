package com.obsatix.comfort.data.local.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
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
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookARideEntity?> = object : Parcelable.Creator<BookARideEntity?> {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * [Parcelable.writeToParcel].
             *
             * @param source The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            override fun createFromParcel(source: Parcel): BookARideEntity {
                // Reads must follow the exact order of writeToParcel. A parcel holds no field
                // names, so swapping two lines silently mixes up values such as the latitudes.
                return BookARideEntity(
                    clientId = source.readString(),
                    etaSeconds = source.readString(),
                    fareCurrency = source.readString(),
                    fareLow = source.readString(),
                    fareHigh = source.readString(),
                    fareMultiplier = source.readString(),
                    productId = source.readString(),

                    pickup = source.readString(),
                    pickupLatitude = source.readString(),
                    pickupLongitude = source.readString(),
                    pickupTitle = source.readString(),
                    pickupFormattedAddress = source.readString(),

                    dropoffLatitude = source.readString(),
                    dropoffLongitude = source.readString(),
                    dropoffTitle = source.readString(),
                    dropoffFormattedAddress = source.readString(),

                    dropoff = source.readString()
                )
            }

            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            override fun newArray(size: Int): Array<BookARideEntity?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the layout that createFromParcel reads back. A new field must go at the same
     * position in both methods. A null string comes back as null, not as the empty-string default.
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
