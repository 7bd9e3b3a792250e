/*
 * Packs a company's id, name and appId into a Parcel as three strings and rebuilds the object from
 * them.
 */
package com.ralrivio.ngp.payment_data.domain

import android.os.Parcel
import android.os.Parcelable

data class ZigBizCompanyDomain(
    val id: String,
    val name: String,
    val appId: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ZigBizCompanyDomain> {

        /**
         * Reads the strings in the same order writeToParcel wrote them, and a null string throws
         * at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): ZigBizCompanyDomain {
            return ZigBizCompanyDomain(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ZigBizCompanyDomain?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(appId)
    }
}
