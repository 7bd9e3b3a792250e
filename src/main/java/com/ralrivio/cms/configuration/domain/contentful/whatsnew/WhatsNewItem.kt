/*
 * Carries one What's new entry through Parcels using a hand-written writeToParcel and CREATOR. The
 * two must stay in step: adding, removing or reordering a field means changing both.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of a What's new popup. Parcelled field by field in declaration order, the format
 * WhatsNew.writeToParcel and WhatsNew.Creator rely on for each of their items.
 */
data class WhatsNewItem(
    val id: String,
    val key: String,
    val title: String,
    val description: String,
    val deeplink: String,
    val eventTrackingType: String,
    val displayIndex: Int,
    val createdAt: String,
    val updatedAt: String,
) : Parcelable {
    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Eight strings and one Int are written, with displayIndex between eventTrackingType and
     * createdAt. Reading them in any other order would shift every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(key)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(deeplink)
        dest.writeString(eventTrackingType)
        dest.writeInt(displayIndex)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhatsNewItem> = object : Parcelable.Creator<WhatsNewItem> {
            // Each readString is asserted non-null, so a Parcel that holds a null string here
            // throws instead of building an item.
            override fun createFromParcel(parcel: Parcel) = WhatsNewItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<WhatsNewItem>(size)
        }
    }
}
