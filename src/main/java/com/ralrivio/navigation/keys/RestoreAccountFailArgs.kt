/*
 * Holds five contact strings as a navigation key that can be written to a Parcel and rebuilt from
 * it. The constructor below reads strings in exactly the order writeToParcel writes them;
 * reordering only one side would silently swap values between fields.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class RestoreAccountFailArgs(
    val salutation: String,
    val name: String,
    val countryCode: String,
    val mobileNumber: String,
    val email: String,
) : BaseKey(),Parcelable{
    /**
     * Every value must have been written non-null, otherwise its !! throws when the key is
     * rebuilt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(salutation)
        parcel.writeString(name)
        parcel.writeString(countryCode)
        parcel.writeString(mobileNumber)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestoreAccountFailArgs> {
        override fun createFromParcel(parcel: Parcel): RestoreAccountFailArgs {
            return RestoreAccountFailArgs(parcel)
        }

        override fun newArray(size: Int): Array<RestoreAccountFailArgs?> {
            return arrayOfNulls(size)
        }
    }
}
