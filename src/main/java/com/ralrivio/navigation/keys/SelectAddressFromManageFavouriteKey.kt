/*
 * Describes an address pick from the favourites flow: an optional address plus three flags that
 * record which field, pickup or first or second destination, holds the cursor. The secondary
 * constructor fills in a fixed tag, so callers only pass the address and flags. writeToParcel and
 * Creator.createFromParcel carry all five fields in one shared order.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.AddressDomain

data class SelectAddressFromManageFavouriteKey(
    val tag: String,
    var address: AddressDomain?,
    var isCursorPickupField: Boolean,
    var isCursorFirstDestinationField: Boolean,
    var isCursorSecondDestinationField: Boolean
) : BaseKey() {

    /**
     * Fixes the tag and defaults everything else. For example,
     * SelectAddressFromManageFavouriteKey(isCursorPickupField = true) yields tag
     * "SelectAddressFromManageFavourite", a null address and both destination flags false.
     */
    constructor(
        address: AddressDomain? = null,
        isCursorPickupField: Boolean = false,
        isCursorFirstDestinationField: Boolean = false,
        isCursorSecondDestinationField: Boolean = false
    ) : this(
        tag = "SelectAddressFromManageFavourite",
        address = address,
        isCursorPickupField = isCursorPickupField,
        isCursorFirstDestinationField = isCursorFirstDestinationField,
        isCursorSecondDestinationField = isCursorSecondDestinationField
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The tag is written first and read back with !!, which holds because the tag field is a
        // non-null String.
        dest.writeString(tag)
        dest.writeParcelable(address, flags)
        dest.writeInt(if (isCursorPickupField) 1 else 0)
        dest.writeInt(if (isCursorFirstDestinationField) 1 else 0)
        dest.writeInt(if (isCursorSecondDestinationField) 1 else 0)
    }

    class Creator : Parcelable.Creator<SelectAddressFromManageFavouriteKey> {
        override fun createFromParcel(source: Parcel): SelectAddressFromManageFavouriteKey =
            SelectAddressFromManageFavouriteKey(
                tag = source.readString()!!,
                address = source.readParcelable(SelectAddressFromManageFavouriteKey::class.java.classLoader),
                isCursorPickupField = source.readInt() != 0,
                isCursorFirstDestinationField = source.readInt() != 0,
                isCursorSecondDestinationField = source.readInt() != 0
            )

        override fun newArray(size: Int): Array<SelectAddressFromManageFavouriteKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectAddressFromManageFavouriteKey> = Creator()
    }
}
