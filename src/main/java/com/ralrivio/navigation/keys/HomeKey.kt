/*
 * Navigation key with two flags and an optional promo code; by default it checks active bookings,
 * is not marked first time and carries no promo.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

data class HomeKey(
    val checkActiveBookings: Boolean = true,
    val isFirstTime: Boolean = false,
    val promoForUse: NgpPromoCode? = null
) : BaseKey() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel, flags: Int,
    ) {
        // The write order must match the reader's positional arguments: checkActiveBookings, then
        // isFirstTime, then promoForUse.
        dest.writeInt(if (checkActiveBookings) 1 else 0)
        dest.writeInt(if (isFirstTime) 1 else 0)
        dest.writeParcelable(promoForUse, flags)
    }

    companion object CREATOR : Parcelable.Creator<HomeKey> {
        override fun createFromParcel(parcel: Parcel): HomeKey {
            // The arguments consume the parcel in write order, so the writes 1, 0 and null rebuild
            // HomeKey(true, false, null).
            return HomeKey(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readParcelable(HomeKey::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<HomeKey?> {
            return arrayOfNulls(size)
        }
    }

}
