/*
 * Moves a deep-link URI string and an optional title for a web view through a Parcel. Unlike the
 * other keys in this package, it implements Parcelable directly rather than extending BaseKey.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable

data class OpenWebViewArgs(
    private val deepLinkUriString: String,
    private val titleService: String?
) : Parcelable {

    /**
     * Reads the URI first and the title second, matching writeToParcel. A null URI in the parcel
     * throws at `!!`.
     */
    constructor(parcel: Parcel) : this(
        deepLinkUriString = parcel.readString()!!,
        titleService = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLinkUriString)
        parcel.writeString(titleService)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenWebViewArgs> =
            object : Parcelable.Creator<OpenWebViewArgs> {
                override fun createFromParcel(parcel: Parcel): OpenWebViewArgs =
                    OpenWebViewArgs(parcel)

                override fun newArray(size: Int): Array<OpenWebViewArgs?> =
                    arrayOfNulls(size)
            }
    }
}
