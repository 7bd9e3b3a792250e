/*
 * Holds one payment option's details, with a Moshi-generated JSON adapter and Android Parcelable
 * support for passing it between components. writeToParcel writes the fields in a fixed order and
 * Creator.createFromParcel reads them back in exactly that order, so any field change must be made
 * in both places at once. CREATOR exposes Creator to the platform.
 */
package com.ralrivio.core.model.taxi.payment

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.domain.PaymentMode
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodDomain(
    val paymentMethodCode: PaymentMode,
    val paymentMethodDescription: String,
    val paymentMethodFlag: Int,
    val paymentMethod: String,
    val default: Boolean?,
    var count: Int,
    var defaultAccount: String,
    var isDefault: Boolean,
    var imageResource: Int? = null,
    var expireYear: String? = null,
    var expireMonth: String? = null,
    var suggestion: String? = null,
    var cardType: String? = null,
    val maskedCardNo: String? = null,
    var paymentDomain: PaymentDomain? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum travels by name; on read, PaymentMode.valueOf throws if the name matches no
        // constant.
        dest.writeString(paymentMethodCode.name)
        dest.writeString(paymentMethodDescription)
        dest.writeInt(paymentMethodFlag)
        dest.writeString(paymentMethod)
        // Nullable values are prefixed with a presence marker
        if (default == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, false writes 1 then 0, while null writes only 0, so the reader consumes
            // one or two ints to match.
            dest.writeInt(if (default) 1 else 0)
        }
        dest.writeInt(count)
        dest.writeString(defaultAccount)
        dest.writeInt(if (isDefault) 1 else 0)
        if (imageResource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageResource!!)
        }
        // writeString accepts null and readString returns it, so nullable strings need no presence
        // marker.
        dest.writeString(expireYear)
        dest.writeString(expireMonth)
        dest.writeString(suggestion)
        dest.writeString(cardType)
        dest.writeString(maskedCardNo)
        // The nested value is restored with this class's class loader on read.
        dest.writeParcelable(paymentDomain, flags)
    }

    class Creator : Parcelable.Creator<PaymentMethodDomain> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodDomain {
            // Every read follows the write order; fields read with !! throw NullPointerException
            // if a null string was written.
            return PaymentMethodDomain(
                paymentMethodCode = PaymentMode.valueOf(parcel.readString()!!),
                paymentMethodDescription = parcel.readString()!!,
                paymentMethodFlag = parcel.readInt(),
                paymentMethod = parcel.readString()!!,
                default = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                count = parcel.readInt(),
                defaultAccount = parcel.readString()!!,
                isDefault = parcel.readInt() != 0,
                imageResource = if (parcel.readInt() == 0) null else parcel.readInt(),
                expireYear = parcel.readString(),
                expireMonth = parcel.readString(),
                suggestion = parcel.readString(),
                cardType = parcel.readString(),
                maskedCardNo = parcel.readString(),
                paymentDomain = parcel.readParcelable(PaymentMethodDomain::class.java.classLoader)
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<PaymentMethodDomain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodDomain> = Creator()
    }
}
