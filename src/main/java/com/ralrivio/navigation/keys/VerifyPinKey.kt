/*
 * Navigation key for the PIN verification screen. It stores its mode, TrustDevice by default, in
 * the parcel as the enum constant's name.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class VerifyPinKey(
    val mode: VerifyPinScreenMode = VerifyPinScreenMode.TrustDevice
) : BaseKey() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(mode.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyPinKey> {
        override fun createFromParcel(parcel: Parcel): VerifyPinKey {
            // valueOf throws IllegalArgumentException if the stored string matches no
            // VerifyPinScreenMode constant.
            return VerifyPinKey(
                VerifyPinScreenMode.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<VerifyPinKey?> {
            return arrayOfNulls(size)
        }
    }
}
