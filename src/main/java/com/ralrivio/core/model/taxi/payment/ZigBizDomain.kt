/*
 * Models one corporate billing group as a payment option that a Moshi adapter can decode and that
 * can travel between Android components as a Parcelable. The default and selected flags are
 * mutable vars, but the PaymentDomain methods setDefault and setSelected return modified copies
 * instead of changing this instance. Parcel writing and reading are hand-written and depend on the
 * same field order. The top-level extensions classify groups by comparing paymentType with the
 * corporate billing type value.
 */
package com.ralrivio.core.model.taxi.payment

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.R
import com.ralrivio.core.extensions.lastFour
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZigBizDomain(
    val source: String,
    val userId: String,
    val companyId: String,
    val companyName: String,
    val name: String,
    val parentGroupName: String,
    val groupId: String,
    val paymentType: String,
    val isDefaultGroup: Boolean = false,
    @set:JvmName("setDefault_2")
    var default: Boolean = false,
    @set:JvmName("setSelected_2")
    var selected: Boolean = false,
) : PaymentDomain, Parcelable {
    override val brandDrawable: Int
        get() = R.drawable.cdg_logo_payment_cab_charge

    /**
     * Returns a copy rather than assigning the var. The var's own setter is renamed to
     * setDefault_2 on the JVM because otherwise it would share this method's name and Boolean
     * parameter, differing only in return type.
     */
    override fun setDefault(default: Boolean): PaymentDomain = copy(default = default)

    /**
     * Same pattern as setDefault: the receiver stays unchanged and the setter for selected is
     * exposed as setSelected_2.
     */
    override fun setSelected(selected: Boolean): PaymentDomain = copy(selected = selected)

    override fun describeContents(): Int = 0

    /**
     * True only on an exact match of paymentType with the CORP_BILLING value; displayPaymentType
     * repeats this test and hasAnyCorpBilling reuses it.
     */
    fun isCorpBilling() = paymentType == ZigBizGroupType.CORP_BILLING.value

    override val isSelected: Boolean get() = selected

    /**
     * Joins companyName, parentGroupName and name with hyphens, shows groupId only through
     * lastFour, and leaves out source and userId.
     */
    override fun toString(): String =
        "ZigBizDomain(companyId='$companyId', companyName='$companyName-$parentGroupName-$name', " +
            "groupId='${groupId.lastFour()}', isDefaultGroup=$isDefaultGroup, default=$default, selected=$selected, paymentType=$paymentType)"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ): Unit =
        dest.run {
            // The write order must match the read order in Creator.createFromParcel exactly, since
            // a Parcel carries no field names.
            writeString(source)
            writeString(userId)
            writeString(companyId)
            writeString(companyName)
            writeString(name)
            writeString(parentGroupName)
            writeString(groupId)
            writeString(paymentType)
            // Booleans are stored as 1 or 0 and read back as true for any non-zero int.
            writeInt(if (isDefaultGroup) 1 else 0)
            writeInt(if (default) 1 else 0)
            writeInt(if (selected) 1 else 0)
        }

    class Creator : Parcelable.Creator<ZigBizDomain> {
        override fun createFromParcel(parcel: Parcel): ZigBizDomain =
            parcel.run {
                // Each readString result is force-unwrapped, so a parcel holding null at any
                // string position throws NullPointerException.
                ZigBizDomain(
                    source = readString()!!,
                    userId = readString()!!,
                    companyId = readString()!!,
                    companyName = readString()!!,
                    name = readString()!!,
                    parentGroupName = readString()!!,
                    groupId = readString()!!,
                    paymentType = readString()!!,
                    isDefaultGroup = readInt() != 0,
                    default = readInt() != 0,
                    selected = readInt() != 0,
                )
            }

        override fun newArray(size: Int): Array<ZigBizDomain?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZigBizDomain> = Creator()
    }
}

val ZigBizDomain.displayPaymentType: String
    get() = if (paymentType == ZigBizGroupType.CORP_BILLING.value) "Corp Billing" else ""

/**
 * Returns false for an empty list.
 */
val List<ZigBizDomain>.hasAnyCorpBilling: Boolean
    get() = any { it.isCorpBilling() }
