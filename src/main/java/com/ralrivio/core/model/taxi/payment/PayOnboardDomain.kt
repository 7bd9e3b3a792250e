/*
 * Holds the pay-onboard payment option as a `PaymentDomain`, with only default and selected flags.
 * Its setters return changed copies. Parcel support writes the two flags as ints, and
 * `createFromParcel` reads them back in that same order. JSON goes through
 * `PayOnboardDomainJsonAdapter`.
 */
package com.ralrivio.core.model.taxi.payment

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayOnboardDomain(
    var default: Boolean = false,
    var selected: Boolean = false
) : Parcelable, PaymentDomain {
    override val isSelected: Boolean get() = selected
    /**
     * Returns a copy, so the receiver's `selected` value does not change.
     */
    override fun setSelected(selected: Boolean): PaymentDomain {
        return this.copy(selected = selected)
    }

    override fun setDefault(value: Boolean): PaymentDomain {
        return this.copy(default  = value)
    }

    /**
     * Writes `default` first and then `selected`, each as 1 or 0; `createFromParcel` reads them in
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (default) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PayOnboardDomain> {
        /**
         * Any nonzero int is read back as true.
         */
        override fun createFromParcel(parcel: Parcel): PayOnboardDomain = PayOnboardDomain(
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PayOnboardDomain?> = arrayOfNulls(size)
    }
}
