/*
 * Holds the two flags of a cash payment choice as an immutable value that Moshi can read and write
 * and Android can pass in a Parcel. Its setters return modified copies rather than changing the
 * instance.
 */
package com.ralrivio.core.model.taxi.payment

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CashDomain(
    public val default: Boolean = false,
    public val selected: Boolean = false,
) : PaymentDomain, Parcelable {

    /**
     * True only for another CashDomain with both flags equal; any other PaymentDomain type never
     * matches.
     */
    public fun isSameItem(paymentDomain: PaymentDomain): Boolean = when {
        paymentDomain is CashDomain -> paymentDomain.default == default &&
                paymentDomain.selected == selected
        else -> false
    }

    public fun withSelected(selected: Boolean): PaymentDomain = copy(
        selected = selected,
    )

    override val isSelected: Boolean get() = selected

    override fun setSelected(selected: Boolean): PaymentDomain = withSelected(selected)

    override fun setDefault(isDefault: Boolean): PaymentDomain = copy(default = isDefault)

    public override fun describeContents(): Int = 0

    /**
     * Booleans are written as ints, default first and then selected; createFromParcel must read
     * them back in this same order.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (default) 1 else 0)
        out.writeInt(if (selected) 1 else 0)
    }

    public class Creator : Parcelable.Creator<CashDomain> {
        public override fun createFromParcel(parcel: Parcel): CashDomain =
            CashDomain(parcel.readInt() != 0, parcel.readInt() != 0)

        public override fun newArray(size: Int): Array<CashDomain?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CashDomain> = Creator()
    }
}
