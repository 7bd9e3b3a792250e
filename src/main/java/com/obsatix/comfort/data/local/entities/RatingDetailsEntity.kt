/*
 * Carries the details needed to rate one job (driver, vehicle, prefilled rating, the pickup,
 * destination and intermediate stops, job type and a screen flag) and flattens them into an
 * Android Parcel so they can be passed between components. writeToParcel writes the fields in a
 * fixed order and CREATOR.createFromParcel reads them back in exactly that order, since a Parcel
 * holds no field names. Adding, removing or reordering a field means changing both sides together,
 * or every later read lands on the wrong value.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Only refID, driverName and jobType are non-null strings; the other text fields and all six
 * coordinates may be null, and autoPopulatedRating is always present.
 */
data class RatingDetailsEntity(
    val refID: String,
    val driverName: String,
    val vehicleNumber: String?,
    val autoPopulatedRating: Float,

    val pickupAddress: String?,
    val pickupLat: Double?,
    val pickupLng: Double?,
    val pickupReferenceId: String?,
    val pickupPoint: String?,

    val destinationAddress: String?,
    val destinationLat: Double?,
    val destinationLng: Double?,
    val destinationReferenceId: String?,

    val intermediateAddress: String?,
    val intermediateLat: Double?,
    val intermediateLong: Double?,
    val intermediateReferenceId: String?,

    val jobType: String,
    val isFromTripDetailsScreen : Boolean = false// Flag to indicate if navigating from Trip Details screen
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable doubles are written as a presence flag (1/0) followed by the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refID)
        parcel.writeString(driverName)
        parcel.writeString(vehicleNumber)
        parcel.writeFloat(autoPopulatedRating)

        parcel.writeString(pickupAddress)
        // Example: a pickupLat of 12.5 writes int 1 then double 12.5, while null writes only int
        // 0, so the reader must check the flag before it reads a double.
        if (pickupLat != null) {
            parcel.writeInt(1)
            parcel.writeDouble(pickupLat)
        } else {
            parcel.writeInt(0)
        }
        if (pickupLng != null) {
            parcel.writeInt(1)
            parcel.writeDouble(pickupLng)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(pickupReferenceId)
        parcel.writeString(pickupPoint)

        parcel.writeString(destinationAddress)
        if (destinationLat != null) {
            parcel.writeInt(1)
            parcel.writeDouble(destinationLat)
        } else {
            parcel.writeInt(0)
        }
        if (destinationLng != null) {
            parcel.writeInt(1)
            parcel.writeDouble(destinationLng)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(destinationReferenceId)

        parcel.writeString(intermediateAddress)
        if (intermediateLat != null) {
            parcel.writeInt(1)
            parcel.writeDouble(intermediateLat)
        } else {
            parcel.writeInt(0)
        }
        if (intermediateLong != null) {
            parcel.writeInt(1)
            parcel.writeDouble(intermediateLong)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(intermediateReferenceId)

        parcel.writeString(jobType)
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isFromTripDetailsScreen) 1 else 0)
    }

    /**
     * Android finds the object that rebuilds instances through this companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<RatingDetailsEntity> {
        override fun createFromParcel(parcel: Parcel): RatingDetailsEntity {
            // Arguments are read top to bottom in the same order writeToParcel wrote them. The !!
            // on refID, driverName and jobType throws a NullPointerException if those strings were
            // written as null.
            return RatingDetailsEntity(
                refID = parcel.readString()!!,
            driverName = parcel.readString()!!,
            vehicleNumber = parcel.readString(),
            autoPopulatedRating = parcel.readFloat(),

            pickupAddress = parcel.readString(),
            pickupLat = if (parcel.readInt() != 0) parcel.readDouble() else null,
            pickupLng = if (parcel.readInt() != 0) parcel.readDouble() else null,
            pickupReferenceId = parcel.readString(),
            pickupPoint = parcel.readString(),

            destinationAddress = parcel.readString(),
            destinationLat = if (parcel.readInt() != 0) parcel.readDouble() else null,
            destinationLng = if (parcel.readInt() != 0) parcel.readDouble() else null,
            destinationReferenceId = parcel.readString(),

            intermediateAddress = parcel.readString(),
            intermediateLat = if (parcel.readInt() != 0) parcel.readDouble() else null,
            intermediateLong = if (parcel.readInt() != 0) parcel.readDouble() else null,
            intermediateReferenceId = parcel.readString(),

            jobType = parcel.readString()!!,
            isFromTripDetailsScreen = parcel.readInt() != 0)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RatingDetailsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
