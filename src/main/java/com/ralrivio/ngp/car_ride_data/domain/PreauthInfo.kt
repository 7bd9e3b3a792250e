/*
 * Groups a preauth status with its trigger and grace-expiry time strings and an optional message.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class PreauthInfo(
    val status: PreauthStatus = PreauthStatus.UNKNOWN,
    val preauthTriggerAt: String = "",
    val gracePeriodExpiresAt: String = "",
    val message: String? = null,
)
