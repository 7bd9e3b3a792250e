/*
 * Packs the options for a location-search screen into a Parcelable navigation key whose fields all
 * have defaults. writeToParcel writes the fields in one fixed sequence, with each boolean as an
 * int of 1 or 0. The nested Creator reads them back in exactly that sequence, so the two lists
 * must always change together. The CREATOR field exposes that Creator to Android's Parcel
 * machinery.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.base.SearchLocationType
import com.ralrivio.core.ngp.model.NgpAddress

data class SearchLocationArgs(
    val home: Boolean = false,
    val work: Boolean = false,
    val isFromVerifyInfoPage: Boolean = false,
    val address: NgpAddress? = null,
    val eventName: String? = null,
    val destination: String? = null,
    val departure: String? = null,
    val isFromSavedPlaceFlow: Boolean = false,
    val searchLocationType: SearchLocationType = SearchLocationType.BOTH,
    val isShowSelectFromMapButton: Boolean = true,
    val isOnlyChildPointClicked: Boolean = false,
    val screenTitle: String = "",
    val isShowEmptyImage: Boolean = true,
    val shouldShowBookmarkStatus: Boolean = true
) : BaseKey() {

    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the wire format: adding, removing or moving a field without
     * mirroring it in createFromParcel shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (home) 1 else 0)
        dest.writeInt(if (work) 1 else 0)
        dest.writeInt(if (isFromVerifyInfoPage) 1 else 0)
        dest.writeParcelable(address, flags)
        dest.writeString(eventName)
        dest.writeString(destination)
        dest.writeString(departure)
        dest.writeInt(if (isFromSavedPlaceFlow) 1 else 0)
        // The enum is stored by its constant name, so renaming a SearchLocationType constant makes
        // parcels written under the old name throw in valueOf when read back.
        dest.writeString(searchLocationType.name)
        dest.writeInt(if (isShowSelectFromMapButton) 1 else 0)
        dest.writeInt(if (isOnlyChildPointClicked) 1 else 0)
        dest.writeString(screenTitle)
        dest.writeInt(if (isShowEmptyImage) 1 else 0)
        dest.writeInt(if (shouldShowBookmarkStatus) 1 else 0)
    }

    class Creator : Parcelable.Creator<SearchLocationArgs> {
        /**
         * Any nonzero int reads back as true, so a stored 1 gives true and a stored 0 gives false.
         * The !! on searchLocationType and screenTitle depends on writeToParcel always writing a
         * non-null string for those two fields.
         */
        override fun createFromParcel(source: Parcel): SearchLocationArgs =
            SearchLocationArgs(
                home = source.readInt() != 0,
                work = source.readInt() != 0,
                isFromVerifyInfoPage = source.readInt() != 0,
                address = source.readParcelable(SearchLocationArgs::class.java.classLoader),
                eventName = source.readString(),
                destination = source.readString(),
                departure = source.readString(),
                isFromSavedPlaceFlow = source.readInt() != 0,
                searchLocationType = SearchLocationType.valueOf(source.readString()!!),
                isShowSelectFromMapButton = source.readInt() != 0,
                isOnlyChildPointClicked = source.readInt() != 0,
                screenTitle = source.readString()!!,
                isShowEmptyImage = source.readInt() != 0,
                shouldShowBookmarkStatus = source.readInt() != 0
            )

        override fun newArray(size: Int): Array<SearchLocationArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchLocationArgs> = Creator()
    }
}
