/*
 * Bundles up to two favourite addresses, three flags and a source string into a parcelable
 * navigation key. writeToParcel and the Parcel constructor must keep the same six-step order: two
 * parcelables, two flag ints, the string, then the last flag.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

data class SaveFavouriteArgs(
    val originAddress: NgpFavorite? = null,
    val editedAddress: NgpFavorite? = null,
    val isHome: Boolean = false,
    val isWork: Boolean = false,
    val navigationSource: String? = "",
    val isAddNewSavedPlace: Boolean = false
): BaseKey(),Parcelable{
    /**
     * Addresses and navigationSource read back as null when they were written as null; the
     * empty-string default does not apply here, because the value comes straight from the Parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SaveFavouriteArgs::class.java.classLoader),
        parcel.readParcelable(SaveFavouriteArgs::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(originAddress, flags)
        parcel.writeParcelable(editedAddress, flags)
        // Each flag is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isHome) 1 else 0)
        parcel.writeInt(if (isWork) 1 else 0)
        parcel.writeString(navigationSource)
        parcel.writeInt(if (isAddNewSavedPlace) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaveFavouriteArgs> {
        override fun createFromParcel(parcel: Parcel): SaveFavouriteArgs {
            return SaveFavouriteArgs(parcel)
        }

        override fun newArray(size: Int): Array<SaveFavouriteArgs?> {
            return arrayOfNulls(size)
        }
    }
}
