/*
 * Carries the twelve string fields of an insurance profile update so it can pass between Android
 * components inside a Parcel. writeToParcel flattens the fields in declaration order and CREATOR
 * rebuilds an instance by reading them back in that order, so the two lists must be changed
 * together.
 */
package com.ralrivio.taxi_data.api.request

import android.os.Parcel
import android.os.Parcelable

data class UpdateInsuranceProfileRequest(
    val salutation: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val countryCode: String,
    val mobile: String,
    val dateOfBirth: String,
    val nric: String,
    val homeAddress: String,
    val unitNumber: String,
    val singpassAddress: String,
    val singpassFlag: String
) : Parcelable {
    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(salutation)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(countryCode)
        dest.writeString(mobile)
        dest.writeString(dateOfBirth)
        dest.writeString(nric)
        dest.writeString(homeAddress)
        dest.writeString(unitNumber)
        dest.writeString(singpassAddress)
        dest.writeString(singpassFlag)
    }


    companion object CREATOR : Parcelable.Creator<UpdateInsuranceProfileRequest> {
        /**
         * Each readString result is forced non-null with !!, so a parcel holding a null string or
         * too few fields throws NullPointerException instead of building a partial request.
         */
        override fun createFromParcel(parcel: Parcel): UpdateInsuranceProfileRequest {
            // Fields are read in the same order writeToParcel writes them
            return UpdateInsuranceProfileRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<UpdateInsuranceProfileRequest?> {
            return arrayOfNulls(size)
        }
    }
}
