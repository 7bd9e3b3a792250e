/*
 * Models one outstanding fee entry from a remote response, with its charge, payment state and the
 * trip addresses it belongs to.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

/**
 * Every field is nullable, so values absent from the response stay null here.
 */
data class OutstandingFeeItemResponse(
    val feeId: String?,
    val feeType: String?,
    val remarks: String?,
    val status: String?,
    val paymentType: String?,
    val paymentStatus: String?,
    val createdDate: String?,
    val chargeAmount: Double?,
    val jobNo: String?,
    val pickupPoint: AddressResponse?,
    val dropoffPoint: AddressResponse?,
    val intermediateDropOffPoint: AddressResponse?,
    val paidDate: String?,
    val pickupAddrStr: String?,
    val intermediateAddrStr: String?,
    val destinationAddrStr: String?
)
