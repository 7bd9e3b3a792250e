/*
 * Immutable data class with the same fields as GetNOFTokenStatusResponse: response code, message,
 * masked card number, bank name, and string expiry month and year.
 */
package com.ralrivio.payment.data.remote.response.nof

data class RegisterNofResponse(
    val responseCode: Int,
    val message: String,
    val maskedCardNo: String,
    val bankName: String,
    val cardExpMonth: String,
    val cardExpYear: String,
)
