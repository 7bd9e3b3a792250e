/*
 * Holds the optional status, preauth timing, grace period and message strings read from JSON; any
 * of them may be null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreauthInfoResponse(
    val status: String?,
    val preauthTriggerAt: String?,
    val gracePeriodExpiresAt: String?,
    val message: String?,
)
