/*
 * Holds insurance settings as four strings, parcels them in a fixed field order through a
 * hand-written Creator, and converts to and from InsuranceDomain. The comfortProtectEnabled
 * extension derives a single on/off value from two of the flags.
 */
package com.ralrivio.taxi_data.local.entities.comfortprotect

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.model.taxi.annotations.EntityMapper
import com.ralrivio.core.model.taxi.insurance.InsuranceDomain

data class InsuranceEntity(
    val insuranceEnabled: String = "0",
    val freeInsurance: String = "0",
    val userEligiblity: String = "0",
    val insurancePrice: String = "0.0"
): Parcelable {
    class Creator : Parcelable.Creator<InsuranceEntity> {
        override fun createFromParcel(parcel: Parcel): InsuranceEntity {
            // Reads the four strings in writeToParcel's order; the !! throws if a null string was
            // read.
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

/**
 * True only when both insuranceEnabled and userEligiblity are "1". For example,
 * ("1","0","1","9.9") gives true, while the all-default values give false; freeInsurance and
 * insurancePrice are ignored.
 */
val InsuranceEntity.comfortProtectEnabled: Boolean
    get() = insuranceEnabled.equals("1", true) && userEligiblity.equals("1", true)

@DomainMapper
fun InsuranceEntity.toDomain(): InsuranceDomain {
    // Copies the fields by position, so they must line up with InsuranceDomain's constructor
    // order.
    return InsuranceDomain(
        insuranceEnabled,
        freeInsurance,
        userEligiblity,
        insurancePrice
    )
}

@EntityMapper
fun InsuranceDomain.toEntity(): InsuranceEntity {
    return InsuranceEntity(
        insuranceEnabled,
        freeInsurance,
        userEligiblity,
        insurancePrice
    )
}
