/*
 * Holds the inputs for the email verification screen as a plain Parcelable rather than a BaseKey.
 * Fields are written one by one, in the same order the CREATOR reads them back.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable

data class VerifyEmailKey(
    val resendOtpRequired: Boolean,
    val newEmail: String?,
    val to: Int,
    val actionUrl: String?,
    val from: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is written as an int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (resendOtpRequired) 1 else 0)
        parcel.writeString(newEmail)
        parcel.writeInt(to)
        parcel.writeString(actionUrl)
        parcel.writeInt(from)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyEmailKey> {
        override fun createFromParcel(parcel: Parcel): VerifyEmailKey {
            return VerifyEmailKey(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VerifyEmailKey?> {
            return arrayOfNulls(size)
        }
    }
}
