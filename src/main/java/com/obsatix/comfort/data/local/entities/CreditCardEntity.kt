/*
 * Represents a stored credit card as a PaymentEntity that can be passed between Android components
 * through a Parcel, together with the UI flags for edit mode, selection and default. setSelected
 * and setDefault return a modified copy instead of changing the receiver. equals(PaymentEntity)
 * compares every field, the flags included. writeToParcel and CREATOR read and write the fields in
 * the same order.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcel
import android.os.Parcelable

data class CreditCardEntity(
        var cardRegRef: String = "",
        var maskedCardNo: String = "",
        var expMonth: String = "",
        var expYear: String = "",
        var cardHolderName: String = "",
        var cardType: String = "",
        var bankName: String = "",
        var editMode: Boolean = false,
        var selected: Boolean = false,
        var deefault: Boolean = false,
        var dateAdded: String = ""
) : PaymentEntity, Parcelable {
    /**
     * Returns a new copy with only selected changed and leaves the receiver as it was, so callers
     * must keep the returned value.
     */
    override fun setSelected(selected: Boolean): PaymentEntity {
        return copy(selected = selected)
    }

    override fun setDefault(default: Boolean): PaymentEntity {
        return copy(deefault = default)
    }

    override fun isSelected(): Boolean {
        return selected
    }

    /**
     * Matches only another CreditCardEntity whose eleven fields all agree, so two copies of the
     * same card that differ only in selected or deefault compare unequal.
     */
    override fun equals(paymentEntity: PaymentEntity): Boolean {
        if(paymentEntity is CreditCardEntity) {
            if(paymentEntity.cardRegRef == this.cardRegRef
                    &&paymentEntity.maskedCardNo == this.maskedCardNo
                    &&paymentEntity.expMonth == this.expMonth
                    &&paymentEntity.expYear == this.expYear
                    &&paymentEntity.cardHolderName == this.cardHolderName
                    &&paymentEntity.cardType == this.cardType
                    &&paymentEntity.bankName == this.bankName
                    &&paymentEntity.editMode == this.editMode
                    &&paymentEntity.selected == this.selected
                    &&paymentEntity.deefault == this.deefault
                    &&paymentEntity.dateAdded == this.dateAdded) {
                return true
            }else{
                return false
            }

        }
        // Any other PaymentEntity implementation gives false.
        return false
    }

    /**
     * True when any of the five identifying fields is blank, for example a card with only expYear
     * empty; cardHolderName, bankName and dateAdded are not checked.
     */
    fun isEmpty(): Boolean {
        return cardRegRef.isEmpty() || maskedCardNo.isEmpty() || expMonth.isEmpty() || expYear.isEmpty() || cardType.isEmpty()
    }

    fun isNotEmpty(): Boolean{
        return !isEmpty()
    }

    /**
     * Writes seven strings, then three booleans as ints, then dateAdded. createFromParcel reads in
     * exactly this order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardRegRef)
        parcel.writeString(maskedCardNo)
        parcel.writeString(expMonth)
        parcel.writeString(expYear)
        parcel.writeString(cardHolderName)
        parcel.writeString(cardType)
        parcel.writeString(bankName)
        // Each flag is stored as 1 or 0, and reading treats any non-zero value as true.
        parcel.writeInt(if (editMode) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (deefault) 1 else 0)
        parcel.writeString(dateAdded)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditCardEntity> {
            override fun createFromParcel(parcel: Parcel): CreditCardEntity {
                // Arguments are read by position in constructor order; each !! throws if a string
                // slot reads back as null.
                return CreditCardEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CreditCardEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
