/*
 * Holds the account-restore details that VerifyEmailArgs carries, and writes them to a Parcel
 * field by field. CREATOR reads them back in the same order.
 */
package com.ralrivio.navigation.keys.verifyemail

import android.os.Parcel
import android.os.Parcelable

data class ReclaimAccountData(
    val restoreUserId: Long,
    val salutation: String,
    val paxName: String,
    val birthDate: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            // Parcel values are positional, so this order (a Long, then three Strings) must match
            // the reads in createFromParcel exactly.
            writeLong(restoreUserId)
            writeString(salutation)
            writeString(paxName)
            writeString(birthDate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReclaimAccountData> = object : Parcelable.Creator<ReclaimAccountData> {
            override fun createFromParcel(parcel: Parcel) = ReclaimAccountData(
                restoreUserId = parcel.readLong(),
                salutation = parcel.readString()!!,
                paxName = parcel.readString()!!,
                birthDate = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<ReclaimAccountData?>(size)
        }
    }
}
