/*
 * Holds a calling code and mobile number for login and passes them through a Parcel in the order
 * tag, calling code, number. Every field has a default, so LoginKey() is valid with an empty
 * number.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class LoginKey(
    private val tag: String = "LoginKey",
    val callingCode: Int = 65,
    val mobileNumber: String = ""
) : BaseKey() {

    /**
     * Must mirror writeToParcel's order, and readInt here pairs with writeInt for callingCode.
     */
    constructor(parcel: Parcel) : this(
        tag = parcel.readString()!!,
        callingCode = parcel.readInt(),
        mobileNumber = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeInt(callingCode)
        parcel.writeString(mobileNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginKey> {
        override fun createFromParcel(parcel: Parcel): LoginKey {
            return LoginKey(parcel)
        }

        override fun newArray(size: Int): Array<LoginKey?> {
            return arrayOfNulls(size)
        }
    }
}
