/*
 * Carries one policy's number, trip number and date range as a Parcelable value; the dates stay
 * unparsed strings.
 */
package com.ralrivio.taxi_data.local.entities.comfortprotect

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PolicyHistoryEntity(
    val policyNumber: String,
    val tripNumber: String,
    val policyStartDate: String,
    val policyEndDate: String,
) : Parcelable
