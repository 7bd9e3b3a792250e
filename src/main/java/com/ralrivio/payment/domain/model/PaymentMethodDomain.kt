/*
 * Holds one selectable payment method, with its saved accounts and the default among them, and
 * serializes it through a Parcel with hand-written code. writeToParcel and createFromParcel must
 * visit the fields in exactly the same order, and PaymentMethodGroupDomain reuses both.
 */
package com.ralrivio.payment.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain

data class PaymentMethodDomain(
    val paymentMode: PaymentMode,
    val paymentMethodDescription: String,
    val paymentMethodFlag: Int,
    val paymentMethodTitle: String,
    val payments: List<PaymentDomain> = emptyList(),
    val defaultAccount: PaymentDomain? = null,
    val isDefault: Boolean = false,
    val suggestion: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(
            paymentMode.name
        )
        parcel.writeString(
            paymentMethodDescription
        )
        parcel.writeInt(paymentMethodFlag)
        parcel.writeString(
            paymentMethodTitle
        )
        parcel.writeInt(
            payments.size
        )
        for (data in payments) {
            parcel.writeParcelable(data, flags)
        }
        // A null default account is allowed: writeParcelable records a null marker and
        // readParcelable returns null when reading.
        parcel.writeParcelable(defaultAccount, flags)
        // The flag is stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeString(suggestion)
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodDomain> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PaymentMethodDomain {
            // Throws if the stored name matches no PaymentMode constant; the !! reads throw a
            // NullPointerException if a required string was written as null.
            val type1 = PaymentMode.valueOf(parcel.readString()!!)
            val desc1 = parcel.readString()!!
            val flag1 = parcel.readInt()
            val title1 = parcel.readString()!!
            val size1 = parcel.readInt()
            val payList: MutableList<PaymentDomain?> = ArrayList(size1)
            // Reads as many accounts as the count prefix says; a count of 0 gives an empty list.
            for (i in 0..<size1) {
                payList.add(parcel.readParcelable(PaymentMethodDomain::class.java.classLoader))
            }
            // Arguments follow the write order: the default account comes after the accounts list,
            // then the flag, then the suggestion.
            return PaymentMethodDomain(
                type1,
                desc1,
                flag1,
                title1,
                payList as List<PaymentDomain>,
                parcel.readParcelable(PaymentMethodDomain::class.java.classLoader),
                (parcel.readInt() != 0),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodDomain?> {
            return arrayOfNulls(size)
        }
    }
}
