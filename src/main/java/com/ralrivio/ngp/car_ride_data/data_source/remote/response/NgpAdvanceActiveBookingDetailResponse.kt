/*
 * Holds one booking detail read from JSON by Moshi. Reference, status, job type, pickup details
 * and destination text are required. Pickup point, destination reference, destination coordinates
 * and date may be absent and then default to null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpAdvanceActiveBookingDetailResponse(
    val refID: String,
    val status: Int,
    val jobType: String,
    val pickupAddrRef: String,
    val pickupAddrLat: Double,
    val pickupAddrLng: Double,
    val pickupAddrStr: String,
    val pickupPt: String? = null,
    val destAddrRef: String? = null,
    val destAddrLat: Double? = null,
    val destAddrLng: Double? = null,
    val destAddrStr: String,
    val date: String? = null,
)
