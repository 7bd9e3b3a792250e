package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName as gla

/**
 * The three flags are nullable Int, not Boolean, so null stays distinct from zero.
 */
data class UpdateOptInResponse(
    @gla("responseCode") val responseCode: Int,
    @gla("message") val message: String,
    @gla("insuranceActivated") val insuranceActivated: Int?,
    @gla("freeInsurance") val freeInsurance: Int?,
    @gla("userEligibility") val userEligibility: Int?
)
