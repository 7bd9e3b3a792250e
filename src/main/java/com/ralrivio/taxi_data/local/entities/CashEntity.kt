/*
 * Carries two flags for a cash payment option and packs them into a Parcel as Ints, one per flag.
 */
package com.ralrivio.taxi_data.local.entities

import android.os.Parcel
import android.os.Parcelable

data class CashEntity(
    var default: Boolean = false,
    var selected: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (default) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CashEntity> {
        override fun createFromParcel(parcel: Parcel): CashEntity {
            // Left-to-right argument evaluation makes the first read fill default, matching
            // writeToParcel's order.
            return CashEntity(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CashEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CashEntity> = Creator()
    }
}
