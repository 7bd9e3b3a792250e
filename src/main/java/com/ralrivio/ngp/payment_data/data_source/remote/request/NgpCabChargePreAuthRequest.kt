/*
 * Immutable value holding the fields of NgpCabChargePreAuthRequest for Moshi; deviceUDID,
 * cardRegRef and refID are non-null, and every other field is nullable.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi finds NgpCabChargePreAuthRequestJsonAdapter by name instead
 * of using reflection.
 */
@JsonClass(generateAdapter = true)
data class NgpCabChargePreAuthRequest(
    val deviceUDID: String,
    val cardRegRef: String,
    val refID: String,
    val pickupAddrRef: String?,
    val pickupAddrLat: Double?,
    val pickupAddrLng: Double?,
    val destAddrRef: String?,
    val destAddrLat: Double?,
    val destAddrLng: Double?,
    val vehTypeID: Int?,
    val hasTripReason: Boolean?,
    val jobType: String?,
    val advPickupTime: String?,
    val fareType: String?,
    val preauthAmt: Int?,
    val newPreauthCalc: String?
)
