/*
 * Carries one insurance policy record as four strings that can be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR handle the same four fields in the same
 * order.
 */
package com.obsatix.comfort.data.local.entities.comfortprotect

import android.os.Parcel
import android.os.Parcelable

data class PolicyHistoryEntity(
    val policyNumber: String,
    val tripNumber: String,
    val policyStartDate: String,
    val policyEndDate: String,
) : Parcelable {

    /**
     * The write order here is the read order in createFromParcel; reordering one side alone would
     * swap fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(policyNumber)
        parcel.writeString(tripNumber)
        parcel.writeString(policyStartDate)
        parcel.writeString(policyEndDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolicyHistoryEntity> {
        override fun createFromParcel(parcel: Parcel): PolicyHistoryEntity {
            // Each !! throws if a null string was parcelled, so all four values must be non-null.
            return PolicyHistoryEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PolicyHistoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
