/*
 * Carries one PaymentDomain as a navigation key: writeToParcel flattens it into a Parcel and the
 * CREATOR companion reads the same single value back.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.model.taxi.payment.PaymentDomain

data class DetailPaymentArgs(
    val paymentDomain: PaymentDomain,
) : BaseKey() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel, flags: Int,
    ) {
        dest.writeParcelable(paymentDomain, flags)
    }

    companion object CREATOR : Parcelable.Creator<DetailPaymentArgs> {
        /**
         * Passes this class's loader so the nested PaymentDomain can be resolved; a null read
         * throws at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): DetailPaymentArgs {
            return DetailPaymentArgs(
                parcel.readParcelable<PaymentDomain>(
                    DetailPaymentArgs::class.java.classLoader,
                )!!,
            )
        }

        override fun newArray(size: Int): Array<DetailPaymentArgs?> {
            return arrayOfNulls(size)
        }
    }
}
