/*
 * Holds a profile's remaining cancellation quota and whether it is enabled.
 */
package com.ralrivio.ngp.car_ride_data.domain

data class ProfileCancellationQuota(
    val quotaLeft: Int = 0,
    val isEnabled: Boolean = false
)
