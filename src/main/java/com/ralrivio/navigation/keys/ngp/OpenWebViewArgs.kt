/*
 * Passes a deep link URI string and an optional title through a Parcel, writing and reading both
 * strings in the same order.
 */
package com.ralrivio.navigation.keys.ngp

import android.os.Parcel
import android.os.Parcelable

data class OpenWebViewArgs(
    val deepLinkUriString: String,
    val titleService: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deepLinkUriString)
        dest.writeString(titleService)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenWebViewArgs> = OpenWebViewArgsCreator()
    }

    class OpenWebViewArgsCreator : Parcelable.Creator<OpenWebViewArgs> {
        /**
         * The first string is asserted non-null because the constructor requires it, while the
         * title may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = OpenWebViewArgs(parcel.readString()!!, parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<OpenWebViewArgs>(size)
    }
}
