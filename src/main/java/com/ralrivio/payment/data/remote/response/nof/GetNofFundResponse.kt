/*
 * Immutable data class holding a response code and message, with fareInCents kept as a String
 * rather than a number.
 */
package com.ralrivio.payment.data.remote.response.nof

data class GetNofFundResponse(
    val responseCode: Int,
    val message: String,
    val fareInCents: String
)
