/*
 * Serves as a navigation key that holds an optional promo code and an optional deeplink payment,
 * and writes them to a Parcel in the order tag, promo, payment. The Parcel constructor reads them
 * back in that same order, and create builds an instance with the default tag.
 */
package com.ralrivio.navigation.keys.ngp

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

data class StreetHailArgs(
    val tag: String = "StreetHailArgs",
    val selectedPromo: NgpPromoCode? = null,
    val deeplinkPayment: PaymentDomain? = null
) : BaseKey() {
    /**
     * The !! on tag is safe to rely on because writeToParcel always writes a non-null String.
     * Either of the two parcelables can come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(StreetHailArgs::class.java.classLoader),
        parcel.readParcelable(StreetHailArgs::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeParcelable(selectedPromo, flags)
        parcel.writeParcelable(deeplinkPayment, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreetHailArgs> {
        override fun createFromParcel(parcel: Parcel): StreetHailArgs {
            return StreetHailArgs(parcel)
        }

        override fun newArray(size: Int): Array<StreetHailArgs?> {
            return arrayOfNulls(size)
        }

        /**
         * Passes the tag explicitly with the same value as its default, so callers supply only the
         * promo and the payment.
         */
        fun create(promo: NgpPromoCode?, deeplinkPayment: PaymentDomain?): StreetHailArgs {
            return StreetHailArgs(
                "StreetHailArgs",
                promo,
                deeplinkPayment
            )
        }
    }
}
