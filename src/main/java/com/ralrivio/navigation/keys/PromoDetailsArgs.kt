/*
 * Carries a promo code, two flags and a tag as a navigation key that Android can flatten into a
 * Parcel and rebuild. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so both sides must
 * change together.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

data class PromoDetailsArgs(
    val promoCode: NgpPromoCode,
    val fromBooking: Boolean,
    val fromStreetHail: Boolean,
    val tag: String
) : BaseKey(), Parcelable {
    /**
     * Each flag comes back true for any nonzero int, so 1 gives true and 0 gives false; a null
     * promo code or tag in the Parcel makes its !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PromoDetailsArgs::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(promoCode, flags)
        parcel.writeInt(if (fromBooking) 1 else 0)
        parcel.writeInt(if (fromStreetHail) 1 else 0)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoDetailsArgs> {
        override fun createFromParcel(parcel: Parcel): PromoDetailsArgs {
            return PromoDetailsArgs(parcel)
        }

        override fun newArray(size: Int): Array<PromoDetailsArgs?> {
            return arrayOfNulls(size)
        }
    }
}
