/*
 * Carries a fare section and its fare groups between Android components as a Parcel. writeToParcel
 * writes three strings, the flag as 1 or 0, a group count and then each group, and the private
 * constructor reads them back in that exact order, so both must change together.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class FareStructureEntity(
    val sectionCode: String,
    val sectionName: String,
    val sectionInfo: String,
    val isFilterable: Boolean,
    val groups: List<FareGroupEntity>
) : Parcelable {

    /**
     * readString()!! throws if a string comes back null, so the section code, name and info must
     * always be present.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
            buildList(size) {
                // Reads as many groups as the count written before them, so a count of 2 gives two
                // createFromParcel calls.
                repeat(size) {
                    // FareGroupEntity is a separate Parcelable
                    add(parcelableCreator<FareGroupEntity>().createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionCode)
        dest.writeString(sectionName)
        dest.writeString(sectionInfo)
        dest.writeInt(if (isFilterable) 1 else 0)
        dest.writeInt(groups.size)
        groups.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FareStructureEntity> {
            override fun createFromParcel(parcel: Parcel) = FareStructureEntity(parcel)
            override fun newArray(size: Int): Array<FareStructureEntity?> = arrayOfNulls(size)
        }
    }
}
