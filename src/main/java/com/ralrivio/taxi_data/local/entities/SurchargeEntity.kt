/*
 * One surcharge line; @Parcelize generates the Parcelable code so it can go into a Bundle.
 */
package com.ralrivio.taxi_data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SurchargeEntity(
    val description: String,
    val amount: String
) : Parcelable
