/*
 * Holds one PayLah payment option as a `PaymentDomain`, with phone number, unit id, date added,
 * default and selected flags, and a display name. `setSelected` and `setDefault` return changed
 * copies instead of changing this instance. Parcel support is written by hand: `writeToParcel` and
 * `createFromParcel` must list the fields in the same order. JSON goes through
 * `PayLahDomainJsonAdapter`.
 */
package com.ralrivio.core.model.taxi.payment

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.R
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayLahDomain(
    val phoneNumber: String,
    val unitId: String,
    val dateAdded: String,
    var default: Boolean = false,
    var selected: Boolean = false,
    val displayName: String = ""
) : Parcelable, PaymentDomain {
    override val isSelected: Boolean get() = selected

    /**
     * The `selected` field is a `var`, but this returns a new copy, so callers must use the
     * result; the receiver keeps its old flag.
     */
    override fun setSelected(selected: Boolean): PaymentDomain {
        return this.copy(selected = selected)
    }

    override val brandDrawable: Int get() = R.drawable.cdg_logo_payment_paylah

    override fun setDefault(value: Boolean): PaymentDomain {
        return this.copy(default = value)
    }

    /**
     * The field order here must match the reads in `createFromParcel`; booleans go out as 1 or 0
     * ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
        dest.writeString(unitId)
        dest.writeString(dateAdded)
        dest.writeInt(if (default) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(displayName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PayLahDomain> {
        /**
         * Reads values back in write order, and any nonzero int counts as true.
         */
        override fun createFromParcel(parcel: Parcel): PayLahDomain = PayLahDomain(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PayLahDomain?> = arrayOfNulls(size)
    }
}
