/*
 * Holds one advance booking's reference, status, job type, and pickup and destination addresses.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class NgpAdvanceActiveBookingDetail(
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
    val date: String? = null
)
