/*
 * Wraps a VerifyEmailOtpMode as a BaseKey that can be parcelled. It writes the mode as the
 * constant's name and reads it back with valueOf. Equality and hashing depend on the mode alone.
 */
package com.ralrivio.navigation.keys.verifyemail

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

class EditEmailArgs(
    val mode: VerifyEmailOtpMode
) : BaseKey() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        with(dest) {
            // The name is stored, not the ordinal, so reordering the enum is harmless, but
            // renaming a constant makes valueOf throw IllegalArgumentException for parcels written
            // before the rename.
            writeString(mode.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditEmailArgs) return false
        if (mode != other.mode) return false
        return true
    }

    override fun hashCode(): Int = mode.hashCode()

    override fun toString(): String = "EditEmailArgs(mode=$mode)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditEmailArgs> = object : Parcelable.Creator<EditEmailArgs> {
            override fun createFromParcel(parcel: Parcel) = EditEmailArgs(
                mode = VerifyEmailOtpMode.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<EditEmailArgs?>(size)
        }
    }
}
