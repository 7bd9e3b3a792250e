/*
 * Holds four trip-profile strings and makes them passable through an Android Parcel. writeToParcel
 * writes the fields in declaration order, and CREATOR reads them back in that same order to
 * rebuild an equal instance.
 */
package com.ralrivio.taxi_ui.booking.moreoptions

import android.os.Parcel
import android.os.Parcelable

data class ProfileInfo (
    val tripType: String = "Personal",
    val tripCode: String = "",
    val tripPurpose: String = "",
    val note: String = "",
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel; reordering either side
        // would silently swap field values.
        dest.writeString(tripType)
        dest.writeString(tripCode)
        dest.writeString(tripPurpose)
        dest.writeString(note)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileInfo> =
            object : Parcelable.Creator<ProfileInfo> {
                override fun createFromParcel(source: Parcel): ProfileInfo {
                    return ProfileInfo(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<ProfileInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
