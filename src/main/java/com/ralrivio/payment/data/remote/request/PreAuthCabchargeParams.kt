/*
 * Groups the inputs for a Cabcharge pre-authorization: cardRegRef, referenceId, fareType, jobType,
 * hasTripReason and paymentMode must be given, and the other fields fall back to defaults.
 */
package com.ralrivio.payment.data.remote.request

/**
 * Coordinates, times and the amount are strings, so an omitted one is empty rather than zero; only
 * vehicleTypeId can be null.
 */
data class PreAuthCabchargeParams(
    val cardRegRef: String,
    val referenceId: String,
    val pickupAddrRef: String = "",
    val pickupAddrLat: String = "",
    val pickupAddrLng: String = "",
    val destAddrRef: String = "",
    val destAddrLat: String = "",
    val destAddrLng: String = "",
    val advancePickupTime: String = "",
    val fareType: String,
    val jobType: String,
    val vehicleTypeId: Int? = null,
    val hasTripReason: Boolean,
    val preAuthAmount: String = "",
    val paymentMode: Int,
)
