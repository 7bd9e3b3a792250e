/*
 * Holds one saved card payment method and lets it move between Android components as a Parcel and
 * to or from JSON through Moshi. Through PaymentDomain, the default and selected flags are changed
 * by making copies rather than in place. writeToParcel and CREATOR.createFromParcel must handle
 * the same ten fields in the same order.
 */
package com.ralrivio.core.model.taxi.payment

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.R
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetsDomain(
    val muid: String,
    val expiredMonth: String,
    val expiredYear: String,
    val maskedCard: String,
    val bankName: String,
    val netsData: String,
    val dateAdded: String,
    var default: Boolean = false,
    var selected: Boolean = false,
    val displayName: String = ""
) : PaymentDomain, Parcelable {
    /**
     * Returns a changed copy, and this instance keeps its old flag even though default and
     * selected are var; setSelected works the same way.
     */
    override fun setDefault(default: Boolean): PaymentDomain = copy(default = default)

    override fun setSelected(selected: Boolean): PaymentDomain = copy(selected = selected)

    override val brandDrawable: Int
        get() = R.drawable.cdg_logo_payment_nets

    override val isSelected: Boolean get() = this.selected

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints, 1 for true and 0 for false, and createFromParcel treats any
     * nonzero int as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(muid)
        dest.writeString(expiredMonth)
        dest.writeString(expiredYear)
        dest.writeString(maskedCard)
        dest.writeString(bankName)
        dest.writeString(netsData)
        dest.writeString(dateAdded)
        dest.writeInt(if (default) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(displayName)
    }

    companion object CREATOR : Parcelable.Creator<NetsDomain> {
        override fun createFromParcel(parcel: Parcel): NetsDomain {
            // Reads in exactly the order writeToParcel wrote. Each !! throws if a string comes
            // back null, so a parcel with a different layout fails here rather than yielding a
            // half-filled object.
            return NetsDomain(
                muid = parcel.readString()!!,
                expiredMonth = parcel.readString()!!,
                expiredYear = parcel.readString()!!,
                maskedCard = parcel.readString()!!,
                bankName = parcel.readString()!!,
                netsData = parcel.readString()!!,
                dateAdded = parcel.readString()!!,
                default = parcel.readInt() != 0,
                selected = parcel.readInt() != 0,
                displayName = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<NetsDomain?> {
            return arrayOfNulls(size)
        }
    }

}
