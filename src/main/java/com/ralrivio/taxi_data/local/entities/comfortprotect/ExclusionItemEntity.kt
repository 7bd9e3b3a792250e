/*
 * Parcels an exclusion title and its list of strings in a fixed order, title first and then the
 * list, using a hand-written Creator exposed through CREATOR.
 */
package com.ralrivio.taxi_data.local.entities.comfortprotect

import android.os.Parcel
import android.os.Parcelable

data class ExclusionItemEntity(
    val title: String,
    val items: List<String>
): Parcelable {
    class Creator : Parcelable.Creator<ExclusionItemEntity> {
        override fun createFromParcel(parcel: Parcel): ExclusionItemEntity {
            // Reads the title and then the list, mirroring writeToParcel, so any change to one
            // side needs the same change to the other.
            return ExclusionItemEntity(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ExclusionItemEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExclusionItemEntity> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(items)
    }

    override fun describeContents(): Int {
        return 0
    }
}
