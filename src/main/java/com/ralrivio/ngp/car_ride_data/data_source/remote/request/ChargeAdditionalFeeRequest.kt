/*
 * Data holder for an additional fee charge: the last three fields may be null, and the other five
 * are required.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

data class ChargeAdditionalFeeRequest(
    val transactionId: String,
    val additionalFeeType: String,
    val amount: String,
    val bookingRefId: String,
    val paymentMode: String,
    val cardRegRef: String?,
    val googleToken: String?,
    val netsData: String?
)
