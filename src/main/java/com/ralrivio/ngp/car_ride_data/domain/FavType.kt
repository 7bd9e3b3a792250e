/*
 * Models a saved favourite place as one of three fixed singletons, each carrying a string value,
 * and lets them travel through Android Parcels. Writing any FavType puts only a single int into
 * the parcel, not the value or the variant. Each singleton's own CREATOR reads that int back and
 * returns itself, so the variant that comes out depends on which CREATOR the reader uses.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

sealed class FavType(val value: String) : Parcelable {
    object Home : FavType("HOME") {
        @JvmField
        val CREATOR: Parcelable.Creator<Home?> = object : Parcelable.Creator<Home?> {
            override fun createFromParcel(parcel: Parcel): Home {
                // The int is read only to keep the parcel position in step with what writeToParcel
                // wrote; its value is ignored.
                parcel.readInt()
                return Home
            }

            override fun newArray(size: Int): Array<Home?> {
                return arrayOfNulls<Home>(size)
            }
        }
    }

    object Work : FavType(
        "WORK"
    ) {
        @JvmField
        val CREATOR: Parcelable.Creator<Work?> = object : Parcelable.Creator<Work?> {
            override fun createFromParcel(parcel: Parcel): Work {
                parcel.readInt()
                return Work
            }

            override fun newArray(size: Int): Array<Work?> {
                return arrayOfNulls<Work>(size)
            }
        }
    }

    object Other : FavType("OTHER") {
        @JvmField
        val CREATOR: Parcelable.Creator<Other?> = object : Parcelable.Creator<Other?> {
            override fun createFromParcel(parcel: Parcel): Other {
                parcel.readInt()
                return Other
            }

            override fun newArray(size: Int): Array<Other?> {
                return arrayOfNulls<Other>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

}
