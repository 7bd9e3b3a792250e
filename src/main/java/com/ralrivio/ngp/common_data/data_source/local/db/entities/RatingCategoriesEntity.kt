/*
 * Holds one rating category with its rating range, label, icon and selection flag, and is made
 * Parcelable by hand. Three ints, two strings and then the flag are written and read in one fixed
 * order.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import android.os.Parcel
import android.os.Parcelable

data class RatingCategoriesEntity(
    val categoryId: Int,
    val ratingFrom: Int,
    val ratingTo: Int,
    val category: String,
    val iconURL: String,
    val selectedRating: Boolean
) : Parcelable {
    /**
     * Must read in the same order writeToParcel writes, and any non-zero int restores
     * selectedRating as true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categoryId)
        dest.writeInt(ratingFrom)
        dest.writeInt(ratingTo)
        dest.writeString(category)
        dest.writeString(iconURL)
        dest.writeInt(if (selectedRating) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingCategoriesEntity> {
            override fun createFromParcel(parcel: Parcel) = RatingCategoriesEntity(parcel)
            override fun newArray(size: Int): Array<RatingCategoriesEntity?> = arrayOfNulls(size)
        }
    }
}
