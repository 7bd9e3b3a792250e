/*
 * Immutable data class pairing a numeric response code and message with card details: masked
 * number, bank name, and expiry month and year as strings.
 */
package com.ralrivio.payment.data.remote.response.nof

data class GetNOFTokenStatusResponse(
    val responseCode: Int,
    val message: String,
    val maskedCardNo: String,
    val bankName: String,
    val cardExpMonth: String,
    val cardExpYear: String,
)
