/*
 * Holds one stored card record, with a Moshi adapter generated from its constructor properties. As
 * a PaymentDomain, it lets callers mark it selected or default by returning changed copies. It
 * also reports a fixed brand logo. Parceling writes thirteen fields in declaration order, and the
 * nested Creator reads them back in that same order, so the two lists must change together.
 */
package com.ralrivio.core.model.taxi.payment

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.R
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Deprecated("")
data class CabchargeDomain(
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
    var selected: Boolean = false,
    var dateAdded: String? = ""
) : PaymentDomain, Parcelable {
    /**
     * copy leaves the receiver unchanged, so callers must keep the returned object to see the new
     * flag.
     */
    override fun setSelected(selected: Boolean): PaymentDomain = copy(selected = selected)
    override fun setDefault(isDefault: Boolean): PaymentDomain = copy(deefault = isDefault)

    override val isSelected: Boolean get() {
        return selected;
    }

    /**
     * The same drawable is returned for every instance, whatever cardType holds.
     */
    override val brandDrawable: Int get() {
        return R.drawable.cdg_logo_payment_cab_charge;
    }

    /**
     * Booleans go out as ints, 1 for true and 0 for false, because this write sequence has no
     * boolean call.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardRegRef)
        dest.writeInt(if (isAddNew) 1 else 0)
        dest.writeString(maskCardNo)
        dest.writeString(paymentMode)
        dest.writeString(expMonth)
        dest.writeString(expYear)
        dest.writeString(cardHolderName)
        dest.writeString(cardType)
        dest.writeString(cardTypeId)
        dest.writeInt(if (editMode) 1 else 0)
        dest.writeInt(if (deefault) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(dateAdded)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CabchargeDomain> {
        override fun createFromParcel(parcel: Parcel): CabchargeDomain {
            // The arguments are positional, so each read fills the next constructor parameter in
            // declaration order. The !! on cardRegRef throws if that string was written as null.
            // Any nonzero int reads back as true.
            return CabchargeDomain(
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
        }

        override fun newArray(size: Int): Array<CabchargeDomain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CabchargeDomain> = Creator()
    }
}
