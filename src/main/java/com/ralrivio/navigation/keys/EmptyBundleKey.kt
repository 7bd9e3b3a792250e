/*
 * Navigation key holding only a tag string, which is written as one string and read back by
 * CREATOR in the same position.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class EmptyBundleKey(val tag: String = "EmptyBundleKey") : BaseKey() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel, flags: Int,
    ) {
        dest.writeString(tag)
    }

    companion object CREATOR : Parcelable.Creator<EmptyBundleKey> {
        override fun createFromParcel(parcel: Parcel): EmptyBundleKey {
            // The non-null assertion throws if the parcel holds a null string where the tag
            // belongs.
            return EmptyBundleKey(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EmptyBundleKey?> {
            return arrayOfNulls(size)
        }
    }
}
