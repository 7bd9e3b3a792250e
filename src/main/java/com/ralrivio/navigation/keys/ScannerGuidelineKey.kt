/*
 * Carries one language code as a navigation key that Android can write to a Parcel and rebuild
 * through CREATOR.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class ScannerGuidelineKey(val languageCode: String) : BaseKey(), Parcelable {
    /**
     * Reads the single string that writeToParcel wrote; a null value there makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScannerGuidelineKey> {
        override fun createFromParcel(parcel: Parcel): ScannerGuidelineKey {
            return ScannerGuidelineKey(parcel)
        }

        override fun newArray(size: Int): Array<ScannerGuidelineKey?> {
            return arrayOfNulls(size)
        }
    }
}
