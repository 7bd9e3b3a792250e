/*
 * Holds a toolbar's text fields, a badge type and a list of promos, and lets Android pass it
 * between components in a Parcel. writeToParcel writes the five strings, then the badge type's
 * enum name, then the promo count followed by each promo. CREATOR reads them back in exactly that
 * order, so any change to one side must be made on the other too.
 */
package com.ralrivio.taxi_data.local.entities.comfortprotect

import android.os.Parcel
import android.os.Parcelable

import com.ralrivio.taxi_data.local.entities.BadgeType
import com.ralrivio.taxi_data.local.entities.PromoEntity

data class ToolbarEntity(
        val title: String,
        val icon: String,
        val url: String,
        val badge: String,
        val badgeno: String,
        val badgeType: BadgeType,
        val promos: List<PromoEntity>
) : Parcelable {
        companion object CREATOR : Parcelable.Creator<ToolbarEntity> {
                override fun createFromParcel(parcel: Parcel): ToolbarEntity {
                        // Each read must match the write order in writeToParcel. The !! throws if
                        // the parcel holds a null string at this position.
                        val title = parcel.readString()!!
                        val icon = parcel.readString()!!
                        val url = parcel.readString()!!
                        val badge = parcel.readString()!!
                        val badgeno = parcel.readString()!!
                        // valueOf throws IllegalArgumentException if the stored name is not a
                        // current BadgeType constant, for example after a constant is renamed
                        // between write and read.
                        val badgeType = BadgeType.valueOf(parcel.readString()!!)
                        // The count written just before the promos tells how many PromoEntity
                        // records follow. A count of zero gives an empty list.
                        val promosSize = parcel.readInt()
                        val promos = ArrayList<PromoEntity>(promosSize)
                        for (i in 0 until promosSize) {
                                promos.add(PromoEntity.CREATOR.createFromParcel(parcel))
                        }
                        return ToolbarEntity(title, icon, url, badge, badgeno, badgeType, promos)
                }

                override fun newArray(size: Int): Array<ToolbarEntity?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(icon)
                parcel.writeString(url)
                parcel.writeString(badge)
                parcel.writeString(badgeno)
                parcel.writeString(badgeType.name)
                parcel.writeInt(promos.size)
                promos.forEach { it.writeToParcel(parcel, flags) }
        }
}
