/*
 * Wraps a single boolean, isLinkSuccess, as a Parcelable value whose equality, hash and string
 * form depend only on that flag. writeToParcel stores the flag as one int and CREATOR rebuilds it
 * from that int, so both sides must handle the same single field.
 */
package com.obsatix.comfort.rewards.questdetails

import android.os.Parcel
import android.os.Parcelable

class QuestDetailKey(val isLinkSuccess: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestDetailKey) return false
        return isLinkSuccess == other.isLinkSuccess
    }

    override fun hashCode(): Int {
        return isLinkSuccess.hashCode()
    }

    override fun toString(): String {
        return "QuestDetailKey(isLinkSuccess=$isLinkSuccess)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0; on reading, any nonzero int counts as true.
        parcel.writeInt(if (isLinkSuccess) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<QuestDetailKey> {
        override fun createFromParcel(parcel: Parcel): QuestDetailKey {
            return QuestDetailKey(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<QuestDetailKey?> {
            return arrayOfNulls(size)
        }
    }


}
