/*
 * Holds a payment row's default and selected flags. The setters build a changed copy and leave the
 * original alone. The flags travel through a Parcel as two ints, default first, in the same order
 * the Parcel constructor reads them back.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcel
import android.os.Parcelable

data class NetsEntity(
    var default: Boolean = false,
    var selected: Boolean = false
): PaymentEntity, Parcelable {

    /**
     * This overload is separate from the data-class equals(Any?). Any other PaymentEntity type
     * compares false, even if its flags match.
     */
    override fun equals(paymentEntity: PaymentEntity): Boolean {
        return if(paymentEntity is NetsEntity)
            paymentEntity.default == this.default && paymentEntity.selected == this.selected
        else
            false
    }

    override fun isSelected(): Boolean {
        return selected
    }

    /**
     * The result is a new instance, so callers must keep the returned value; this object is not
     * changed.
     */
    override fun setDefault(default: Boolean): PaymentEntity {
        return this.copy(default = default, selected = this.selected)
    }
    override fun setSelected(selected: Boolean): PaymentEntity {
        return this.copy(default = this.default, selected = selected)
    }
    /**
     * Reads the ints in the order writeToParcel writes them, and any nonzero value becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (default) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NetsEntity> = object : Parcelable.Creator<NetsEntity> {
            override fun createFromParcel(parcel: Parcel): NetsEntity {
                return NetsEntity(parcel)
            }

            override fun newArray(size: Int): Array<NetsEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
