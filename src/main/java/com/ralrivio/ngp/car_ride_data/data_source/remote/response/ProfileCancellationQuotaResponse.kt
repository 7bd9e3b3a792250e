/*
 * Holds whether the cancellation quota is enabled and the nested quota object; both are optional
 * in JSON.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileCancellationQuotaResponse(
    val cancellationQuotaEnabled: Boolean?,
    val cancellationQuota: CancellationQuotaResponse?,
)
