/*
 * A parcelable surcharge line that pairs a description with its amount as text.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SurchargeEntity(
    val description: String,
    val amount: String
) : Parcelable
