/*
 * Carries a new country code and mobile number, made Parcelable so it can be passed between
 * Android components.
 */
package com.ralrivio.taxi_data.api.request

import android.os.Parcel
import android.os.Parcelable

data class OTPEnterSaveRequest(
    val newCountryCode: String,
    val newMobile: String
) : Parcelable {
    /**
     * Reads the country code and then the number, in the order writeToParcel writes them; the !!
     * throws if either slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(newCountryCode)
        dest.writeString(newMobile)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OTPEnterSaveRequest> {
        override fun createFromParcel(parcel: Parcel): OTPEnterSaveRequest = OTPEnterSaveRequest(parcel)

        override fun newArray(size: Int): Array<OTPEnterSaveRequest?> = arrayOfNulls(size)
    }
}
