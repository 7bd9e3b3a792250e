/*
 * Holds the personal details sent to update an insurance profile and lets Android pass them
 * between components as a Parcel. writeToParcel writes ten strings in declaration order, and
 * CREATOR.createFromParcel reads them back in the same order, so the two lists must change
 * together.
 */
package com.obsatix.comfort.data.api.request

import android.os.Parcel
import android.os.Parcelable

data class UpdateInsuranceProfileRequest(
    val salutation : String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val countryCode: String,
    val mobile: String,
    val dateOfBirth: String,
    val nric: String,
    val homeAddress: String,
    val unitNumber: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(salutation)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(countryCode)
        parcel.writeString(mobile)
        parcel.writeString(dateOfBirth)
        parcel.writeString(nric)
        parcel.writeString(homeAddress)
        parcel.writeString(unitNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateInsuranceProfileRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateInsuranceProfileRequest {
            // Each readString result is cast with as String, so a null where a field is expected
            // fails here. Swapping two reads would not fail but would put values into the wrong
            // fields, for example nric into dateOfBirth.
            return UpdateInsuranceProfileRequest(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UpdateInsuranceProfileRequest?> {
            return arrayOfNulls(size)
        }
    }
}
