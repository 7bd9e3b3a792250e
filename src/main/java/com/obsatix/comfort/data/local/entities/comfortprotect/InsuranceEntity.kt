/*
 * Insurance flags and price are kept as strings that default to "0" and "0.0", so a no-argument
 * instance is all zeros.
 */
package com.obsatix.comfort.data.local.entities.comfortprotect

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InsuranceEntity(
    val insuranceEnabled: String = "0",
    val freeInsurance: String = "0",
    val userEligiblity: String = "0",
    val insurancePrice: String = "0.0"
) : Parcelable
