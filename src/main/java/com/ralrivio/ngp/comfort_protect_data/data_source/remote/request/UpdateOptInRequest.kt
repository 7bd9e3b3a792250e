/*
 * Carries a booking's insurance opt-in with its premium and eligibility flags.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.remote.request

data class UpdateOptInRequest(
    val bookingReference: String,
    val comfortProtectPremium: Double,
    val isFreeInsurance: Boolean,
    val userEligibility: Boolean,
)
