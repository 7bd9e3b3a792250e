/*
 * Parcelable holder for a user's source, company, group and payment-type strings, generated by
 * Parcelize for Android bundles.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZigBizProfilePayload(
    val source: String,
    val userId: String,
    val companyId: String,
    val companyName: String,
    val groupId: String,
    val paymentType: String
) : Parcelable
