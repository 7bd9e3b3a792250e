/*
 * Request body for a Google Pay preauthorization. refID and jobType are required, while the token,
 * amount, pickup time, and both addresses' references and coordinates may be null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePayPreauthRequest(
    val refID: String,
    val googlePayToken: String?,
    val chargeAmount: Double?,
    val jobType: String,
    val advPickupTime: String?,
    val pickupAddrRef: String?,
    val pickupAddrLat: Double?,
    val pickupAddrLng: Double?,
    val destAddrRef: String?,
    val destAddrLat: Double?,
    val destAddrLng: Double?
)
