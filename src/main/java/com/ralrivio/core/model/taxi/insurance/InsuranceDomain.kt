/*
 * Carries a ride's insurance settings as four strings: an enabled flag, a free flag, an
 * eligibility flag and a price. The object is written to and rebuilt from an Android Parcel in one
 * fixed field order. The extension property at the end reads two of the flags to decide whether
 * protection applies.
 */
package com.ralrivio.core.model.taxi.insurance

import android.os.Parcel
import android.os.Parcelable

data class InsuranceDomain(
    val insuranceEnabled: String = "0",
    val freeInsurance: String = "0",
    val userEligiblity: String = "0",
    val insurancePrice: String = "0.0"
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A null read becomes "" rather than
     * the "0" default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(insuranceEnabled)
        dest.writeString(freeInsurance)
        dest.writeString(userEligiblity)
        dest.writeString(insurancePrice)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InsuranceDomain> {
        override fun createFromParcel(parcel: Parcel): InsuranceDomain =
            InsuranceDomain(parcel)

        override fun newArray(size: Int): Array<InsuranceDomain?> =
            arrayOfNulls(size)
    }

}

/**
 * True only when both insuranceEnabled and userEligiblity are exactly "1"; freeInsurance and
 * insurancePrice play no part.
 */
val InsuranceDomain.comfortProtectEnabled: Boolean
    get() = insuranceEnabled.equals("1", ignoreCase = true) &&
            userEligiblity.equals("1", ignoreCase = true)
