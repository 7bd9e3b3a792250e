/*
 * A title-only row among PaymentEntity items. It ignores the default and selected flags, never
 * reports itself selected, and parcels only its title string.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcel
import android.os.Parcelable

data class PaymentHeaderEntity(
    val title: String
): PaymentEntity, Parcelable {
    /**
     * Matches only another header with the same title.
     */
    override fun equals(paymentEntity: PaymentEntity): Boolean {
        return if(paymentEntity is PaymentHeaderEntity) {
            paymentEntity.title == this.title
        } else {
            false
        }
    }

    /**
     * The flag is ignored; an equal copy is returned so code handling every PaymentEntity alike
     * still gets a value back.
     */
    override fun setDefault(default: Boolean): PaymentEntity {
        return this.copy()
    }

    override fun setSelected(selected: Boolean): PaymentEntity {
        return this.copy()
    }

    override fun isSelected(): Boolean {
        return false
    }

    /**
     * Reads the single string written by writeToParcel, and a null string throws at the !!
     * assertion.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentHeaderEntity> {
            override fun createFromParcel(parcel: Parcel): PaymentHeaderEntity {
                return PaymentHeaderEntity(parcel)
            }

            override fun newArray(size: Int): Array<PaymentHeaderEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
