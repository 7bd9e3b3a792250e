/*
 * Nullable server data for one fee block; every field may be absent.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

data class ApplicableBlockResponse(
    val paxChargeFee: Double?,
    val nextChargeAt: String?,
    val additionalFeeConfigId: Int?,
    val waitedTimeMin: Int?,
    val isMaxBlock: Boolean?
)
