/*
 * Represents the PayLah payment option as a PaymentEntity that holds only two flags, default and
 * selected. The PaymentEntity setters do not change this object; they return a copy with one flag
 * changed, so callers must keep the result. Both flags are parcelled as ints, 1 for true and 0 for
 * false.
 */
package com.obsatix.comfort.data.local.entities.paylah

import android.os.Parcel
import android.os.Parcelable
import com.obsatix.comfort.data.local.entities.CashEntity
import com.obsatix.comfort.data.local.entities.PaymentEntity

data class PayLahEntity(
    // Setters renamed on the JVM so they don't clash with the PaymentEntity overrides below
    @set:JvmName("setDefaultValue")
    var default: Boolean = false,
    @set:JvmName("setSelectedValue")
    var selected: Boolean = false,
) : PaymentEntity {
    override fun isSelected(): Boolean {
        return selected
    }

    override fun setDefault(default: Boolean): PaymentEntity {
        return copy(default = default)
    }

    override fun setSelected(selected: Boolean): PaymentEntity {
        return copy(selected = selected)
    }

    /**
     * This overload takes a PaymentEntity, so it is separate from the data class equals(Any?); any
     * other PaymentEntity type gives false, even when its flags match.
     */
    override fun equals(paymentEntity: PaymentEntity): Boolean {
        if (paymentEntity is PayLahEntity) {
            return paymentEntity.default == this.default && paymentEntity.selected == this.selected
        }
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Default is written first and selected second; createFromParcel relies on this order.
        parcel.writeInt(if (default) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PayLahEntity> {
        override fun createFromParcel(parcel: Parcel): PayLahEntity {
            // Kotlin evaluates arguments left to right, so the first readInt fills default; any
            // nonzero value reads back as true.
            return PayLahEntity(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PayLahEntity?> {
            return arrayOfNulls(size)
        }
    }
}
