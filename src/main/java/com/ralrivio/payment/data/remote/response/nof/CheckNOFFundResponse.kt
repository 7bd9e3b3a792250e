/*
 * Immutable data class holding a numeric response code alongside message, hostRC and info strings.
 */
package com.ralrivio.payment.data.remote.response.nof

data class CheckNOFFundResponse(
    val responseCode: Int,
    val message: String,
    val hostRC: String,
    val info: String,
)
