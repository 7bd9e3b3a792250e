/*
 * Represents one stored Cabcharge card as a payment option that can be passed between Android
 * components through a Parcel. setDefault and setSelected return data-class copies, so toggling a
 * flag yields a new instance and leaves the original unchanged. Parcel writing and the Parcel
 * constructor must handle the thirteen properties in one fixed order.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcel
import android.os.Parcelable

data class CabchargeEntity(
    var cardRegRef: String = "",
    var isAddNew: Boolean = true,
    var maskCardNo: String? = "",
    var paymentMode: String? = "",
    var expMonth: String? = "",
    var expYear: String? = "",
    var cardHolderName: String? = "",
    var cardType: String? = "",
    var cardTypeId: String? = "",
    var editMode: Boolean = false,
    var deefault: Boolean = false,
    // Renamed setter avoids clashing with the PaymentEntity setSelected override
    @set:JvmName("setSelected_2")
    var selected: Boolean = false,
    var dateAdded: String? = ""
) : PaymentEntity, Parcelable {
    /**
     * Overloads the PaymentEntity comparison and is separate from the data-class equals(Any?). It
     * checks every property except dateAdded, so two cards that differ only in date added compare
     * equal here.
     */
    override fun equals(paymentEntity: PaymentEntity): Boolean {
        return if (paymentEntity is CabchargeEntity) {
            paymentEntity.cardRegRef == this.cardRegRef &&
                    paymentEntity.isAddNew == this.isAddNew &&
                    paymentEntity.maskCardNo == this.maskCardNo &&
                    paymentEntity.paymentMode == this.paymentMode &&
                    paymentEntity.expMonth == this.expMonth &&
                    paymentEntity.expYear == this.expYear &&
                    paymentEntity.cardHolderName == this.cardHolderName &&
                    paymentEntity.cardType == this.cardType &&
                    paymentEntity.cardTypeId == this.cardTypeId &&
                    paymentEntity.editMode == this.editMode &&
                    paymentEntity.selected == this.selected &&
                    paymentEntity.deefault == this.deefault
        } else {
            false
        }
    }

    override fun isSelected(): Boolean = selected


    /**
     * Returns a copy with the new default flag instead of mutating this instance, so callers must
     * keep the returned value.
     */
    override fun setDefault(deefault: Boolean): PaymentEntity = copy(deefault = deefault)

    /**
     * Like setDefault, returns a modified copy and leaves this instance's selected flag untouched.
     */
    override fun setSelected(selected: Boolean): PaymentEntity = copy(selected = selected)

    /**
     * Reads values in exactly the order writeToParcel writes them, and any nonzero int becomes
     * true. The non-null assertion throws if the first string read is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()
    )

    /**
     * Booleans are stored as the ints 1 or 0. Reordering or adding a field needs the same change
     * in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardRegRef)
        parcel.writeInt(if (isAddNew) 1 else 0)
        parcel.writeString(maskCardNo)
        parcel.writeString(paymentMode)
        parcel.writeString(expMonth)
        parcel.writeString(expYear)
        parcel.writeString(cardHolderName)
        parcel.writeString(cardType)
        parcel.writeString(cardTypeId)
        parcel.writeInt(if (editMode) 1 else 0)
        parcel.writeInt(if (deefault) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(dateAdded)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android can find it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CabchargeEntity> {
        override fun createFromParcel(parcel: Parcel): CabchargeEntity {
            return CabchargeEntity(parcel)
        }

        override fun newArray(size: Int): Array<CabchargeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
