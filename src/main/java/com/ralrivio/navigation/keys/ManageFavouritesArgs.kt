/*
 * Bundles optional arguments for a favourites screen, including an optional nested
 * SelectAddressFromManageFavouriteKey, and moves them through a Parcel. The nested key is preceded
 * by a presence flag, so a null key survives the round trip.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

data class ManageFavouritesArgs(
    val addEditFavouriteAddressEventName: String? = null,
    val sourceScreen: String? = null,
    val selectAddressFromManageFavouriteKey: SelectAddressFromManageFavouriteKey? = null
) : BaseKey() {
    /**
     * A flag of 0 means no nested key follows. Otherwise the nested key's own CREATOR reads the
     * next fields, so its write and read must consume the same data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SelectAddressFromManageFavouriteKey.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addEditFavouriteAddressEventName)
        parcel.writeString(sourceScreen)
        // For example, a null key writes the two strings and then 0 with nothing after it, while a
        // present key writes 1 followed by its own fields.
        if (selectAddressFromManageFavouriteKey == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectAddressFromManageFavouriteKey.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ManageFavouritesArgs> {
        override fun createFromParcel(parcel: Parcel): ManageFavouritesArgs =
            ManageFavouritesArgs(parcel)

        override fun newArray(size: Int): Array<ManageFavouritesArgs?> = arrayOfNulls(size)
    }
}
