/*
 * Navigation key for a promo details screen, holding one promo and two flags for where it was
 * opened from. writeToParcel and CREATOR must keep the same field order, because fields are read
 * back positionally.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.taxi_data.local.entities.PromoEntity

data class PromoDetailsKey(
    val tag: String,
    val promoEntity: PromoEntity,
    val fromBooking: Boolean,
    val fromStreetHail: Boolean
) : BaseKey() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeParcelable(promoEntity, flags)
        // The flags are written as 1 or 0, and the reader takes any nonzero value as true.
        dest.writeInt(if (fromBooking) 1 else 0)
        dest.writeInt(if (fromStreetHail) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromoDetailsKey> {
            override fun createFromParcel(parcel: Parcel): PromoDetailsKey {
                // The promo is asserted non-null with !!, so a parcel whose promo reads back as
                // null throws NullPointerException instead of producing a key.
                return PromoDetailsKey(
                    parcel.readString()!!,
                    parcel.readParcelable<PromoEntity>(PromoDetailsKey::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PromoDetailsKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
