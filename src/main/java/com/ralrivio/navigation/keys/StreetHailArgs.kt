/*
 * Carries an optional promo code and an optional payment as a navigation key. Both are written as
 * nested parcelables and rebuilt by the CREATOR companion in the same order.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

data class StreetHailArgs(
    val selectedPromo: NgpPromoCode? = null,
    val deeplinkPayment: PaymentDomain? = null
) : BaseKey() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(selectedPromo, flags)
        parcel.writeParcelable(deeplinkPayment, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreetHailArgs> {
        override fun createFromParcel(parcel: Parcel): StreetHailArgs {
            // Reads back in write order, promo first and then payment. Either read can give null,
            // which matches the nullable fields and their null defaults.
            return StreetHailArgs(
                parcel.readParcelable(StreetHailArgs::class.java.classLoader),
                parcel.readParcelable(StreetHailArgs::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<StreetHailArgs?> {
            return arrayOfNulls(size)
        }
    }
}
