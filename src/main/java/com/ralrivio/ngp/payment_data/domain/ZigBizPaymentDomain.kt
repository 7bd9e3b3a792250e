/*
 * Packs a payment entry into a Parcel, writing its ZigBizCompanyDomain inline between the name and
 * parentGroupName strings, and rebuilds it in that same order.
 */
package com.ralrivio.ngp.payment_data.domain

import android.os.Parcel
import android.os.Parcelable

data class ZigBizPaymentDomain(
    val id: String,
    val name: String,
    val company: ZigBizCompanyDomain,
    val parentGroupName: String,
    val paymentType: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ZigBizPaymentDomain> {

        override fun createFromParcel(parcel: Parcel): ZigBizPaymentDomain {
            // The company's own CREATOR reads it from the position where writeToParcel placed it,
            // and it consumes its three strings before parentGroupName is read.
            return ZigBizPaymentDomain(
                parcel.readString()!!,
                parcel.readString()!!,
                ZigBizCompanyDomain.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ZigBizPaymentDomain?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        company.writeToParcel(parcel, flags)
        parcel.writeString(parentGroupName)
        parcel.writeString(paymentType)
    }
}
