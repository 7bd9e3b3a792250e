/*
 * Models cash as a PaymentEntity with default and selected flags that can be passed through an
 * Android Parcel.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcel
import android.os.Parcelable

data class CashEntity(
    var default: Boolean = false,
    var selected: Boolean = false
) : PaymentEntity, Parcelable {
    /**
     * Returns a changed copy and leaves this one as it is, so callers must keep the result.
     */
    override fun setDefault(boolean: Boolean): PaymentEntity = copy(default = boolean)

    override fun isSelected(): Boolean = selected

    override fun setSelected(boolean: Boolean): PaymentEntity = copy(selected = boolean)

    /**
     * Checks only the type and both flags; it overloads equals with a PaymentEntity parameter, so
     * the data class equals(Any?) still applies.
     */
    override fun equals(paymentEntity: PaymentEntity): Boolean {
        return paymentEntity is CashEntity && paymentEntity.default == default && paymentEntity.selected == selected
    }

    companion object CREATOR : Parcelable.Creator<CashEntity> {
        override fun createFromParcel(parcel: Parcel): CashEntity {
            // Reads default and then selected, the same order writeToParcel writes them; any
            // nonzero int means true.
            return CashEntity(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CashEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean goes in as 1 or 0, in the order createFromParcel reads it back.
        parcel.writeInt(if (default) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
    }
}
