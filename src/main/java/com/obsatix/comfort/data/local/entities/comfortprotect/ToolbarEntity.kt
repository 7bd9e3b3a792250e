/*
 * Holds toolbar display data (text, badge details and a list of promos) and writes it into a
 * Parcel by hand. writeToParcel emits the five strings, the badge enum by name, then a promo count
 * followed by each promo's own data. createFromParcel must take them back in exactly that
 * sequence, because a Parcel has no field markers.
 */
package com.obsatix.comfort.data.local.entities.comfortprotect

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obsatix.comfort.data.local.entities.BadgeType
import com.obsatix.comfort.data.local.entities.PromoEntity

data class ToolbarEntity(
    val title: String,
    val icon: String,
    val url: String,
    val badge: String,
    val badgeno: String,
    val badgeType: BadgeType,
    val promos: List<PromoEntity>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(url)
        parcel.writeString(badge)
        parcel.writeString(badgeno)
        // Stored by name, so on read the text must match a BadgeType constant or valueOf throws
        // IllegalArgumentException.
        parcel.writeString(badgeType.name)
        // The count prefix tells the reader how many promo blocks follow; with two promos this
        // writes 2 and then two promo records.
        parcel.writeInt(promos.size)
        promos.forEach { promo ->
            promo.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToolbarEntity> {
        override fun createFromParcel(parcel: Parcel): ToolbarEntity {
            val title = parcel.readString()!!
            val icon = parcel.readString()!!
            val url = parcel.readString()!!
            val badge = parcel.readString()!!
            val badgeno = parcel.readString()!!
            val badgeType = BadgeType.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            // Capacity is preset to the parcelled count, so the list is sized once.
            val promos = ArrayList<PromoEntity>(size)
            repeat(size) {
                // parcelableCreator finds PromoEntity's CREATOR; it must read exactly what
                // PromoEntity.writeToParcel wrote, or every later promo would be misread.
                promos.add(parcelableCreator<PromoEntity>().createFromParcel(parcel) as PromoEntity)
            }
            return ToolbarEntity(title, icon, url, badge, badgeno, badgeType, promos)
        }

        override fun newArray(size: Int): Array<ToolbarEntity?> {
            return arrayOfNulls(size)
        }
    }
}
