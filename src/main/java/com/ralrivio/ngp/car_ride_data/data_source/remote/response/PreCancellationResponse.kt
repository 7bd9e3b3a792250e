/*
 * Moshi response model for a pre-cancellation check, with every field nullable because any may be
 * absent.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreCancellationResponse(
    val cancellationFee: Double?,
    val remainCancellationQuota: Int?,
    val canUseQuota: Boolean?,
    val cancellationEnabled: Boolean?,
)
