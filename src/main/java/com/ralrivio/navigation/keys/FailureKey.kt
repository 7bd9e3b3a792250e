/*
 * Navigation key carrying a failure Type, parcelled as the enum constant's name and restored with
 * valueOf.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class FailureKey(
    val type: Type,
) : BaseKey() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel, flags: Int,
    ) {
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<FailureKey> {
        override fun createFromParcel(parcel: Parcel): FailureKey {
            // valueOf throws if the stored name matches no constant, so renaming VerifyEmail or
            // SetupPin breaks any parcel that still holds the old name.
            return FailureKey(Type.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<FailureKey?> {
            return arrayOfNulls(size)
        }
    }

    enum class Type {
        VerifyEmail, SetupPin
    }
}
