/*
 * Describes one payment method with its code, description, flag, count, default account and
 * default marker. It is Parcelable so it can be passed between components.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodItemEntity(
    val paymentMethodCode: Int,
    val paymentMethodDescription: String,
    val paymentMethodFlag: Int,
    val paymentMethod: String,
    var count: Int,
    var defaultAccount: String,
    var isDefault: Boolean
): Parcelable {
    /**
     * The order here must match writeToParcel exactly: int, string, int, string, int, string, then
     * isDefault as an int where nonzero means true. A null string fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paymentMethodCode)
        parcel.writeString(paymentMethodDescription)
        parcel.writeInt(paymentMethodFlag)
        parcel.writeString(paymentMethod)
        parcel.writeInt(count)
        parcel.writeString(defaultAccount)
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because this companion is named CREATOR, it appears as the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PaymentMethodItemEntity> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodItemEntity {
            return PaymentMethodItemEntity(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethodItemEntity?> {
            return arrayOfNulls(size)
        }
    }
}
