/*
 * Parcels a banner title, a banner price and a menu-item list by hand. writeToParcel writes the
 * two strings, then the item count, then each item, and Creator reads them back in that same
 * order. CREATOR exposes that Creator to the platform.
 */
package com.ralrivio.taxi_data.local.entities.comfortprotect

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ComfortProtectMenuEntity(
    val bannerTitle: String,
    val bannerPrice: String,
    val menuItems: List<MenuItemEntity>
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerTitle)
        parcel.writeString(bannerPrice)
        parcel.writeInt(menuItems.size)
        // Items are written inline with no class-name header, so reading must go through
        // MenuItemEntity's creator directly, once per counted item.
        menuItems.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ComfortProtectMenuEntity> {
        override fun createFromParcel(parcel: Parcel) = ComfortProtectMenuEntity(
            bannerTitle = parcel.readString()!!,
            bannerPrice = parcel.readString()!!,
            menuItems = mutableListOf<MenuItemEntity>().apply {
                val count = parcel.readInt()
                repeat(count) { add(parcelableCreator<MenuItemEntity>().createFromParcel(parcel)) }
            }
        )

        override fun newArray(size: Int): Array<ComfortProtectMenuEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComfortProtectMenuEntity> = Creator()
    }
}
