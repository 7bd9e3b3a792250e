package com.ralrivio.ngp.car_ride_data.data_source.remote.response

data class WaitingFeeBlockResponse(
    val applicableBlocks: List<ApplicableBlockResponse>?,
    val toolTip: String?
)
