/*
 * Stores a profile as a Room row and also passes it between Android components as a Parcelable
 * with a hand-written format. writeToParcel and Creator.createFromParcel work as a pair and must
 * keep the same field order: id, corporate email, user id, the group count and then each group,
 * the default group, and finally the flag. A field added to one side has to be added to the other
 * at the same position.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

// the table ZigBizProfileDao reads: the user as userId, the default group's columns prefixed "group" (groupId)
@Entity(tableName = "ZigBizProfile")
@TypeConverters(GroupEntityListConverter::class, CompanyEntityConverter::class)
data class ZigBizProfileEntity(
    @PrimaryKey
    val id: String,
    val corporateEmail: String,
    @ColumnInfo(name = "userId")
    val taxiUserId: Int,
    val groups: List<GroupEntity>,
    @Embedded(prefix = "group")
    val defaultGroup: GroupEntity,
    val isDefault: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(corporateEmail)
        parcel.writeInt(taxiUserId)
        // The count goes first so the reader knows how many group records follow. For example, two
        // groups write 2 and then two group records.
        parcel.writeInt(groups.size)
        groups.forEach { it.writeToParcel(parcel, flags) }
        defaultGroup.writeToParcel(parcel, flags)
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ZigBizProfileEntity> {
        /**
         * Fields are read back in the exact order writeToParcel wrote them. Each readString()!!
         * throws if that string came back null.
         */
        override fun createFromParcel(parcel: Parcel): ZigBizProfileEntity = ZigBizProfileEntity(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt().let { size ->
                ArrayList<GroupEntity>(size).apply {
                    repeat(size) {
                        add(parcelableCreator<GroupEntity>().createFromParcel(parcel))
                    }
                }
            },
            parcelableCreator<GroupEntity>().createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ZigBizProfileEntity?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ZigBizProfileEntity> = Creator()
    }
}
