package com.ralrivio.taxi_data.local.entities.comfortprotect

import android.os.Parcel
import android.os.Parcelable

/**
 * Flags and price are kept as strings; defaults give "0" for each flag and "0.0" for the price.
 */
data class InsuranceEntity(
    val insuranceEnabled: String = "0",
    val freeInsurance: String = "0",
    val userEligiblity: String = "0",
    val insurancePrice: String = "0.0"
): Parcelable {
    class Creator : Parcelable.Creator<InsuranceEntity> {
        override fun createFromParcel(parcel: Parcel): InsuranceEntity {
            // The four strings are read back in declaration order, matching writeToParcel;
            // reordering either side swaps fields.
            return InsuranceEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InsuranceEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceEntity> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(insuranceEnabled)
        parcel.writeString(freeInsurance)
        parcel.writeString(userEligiblity)
        parcel.writeString(insurancePrice)
    }

    override fun describeContents(): Int {
        return 0
    }
}
