/*
 * Holds a token-status reply: an integer response code, a message, and the masked card number,
 * bank name and card expiry.
 */
package com.obsatix.comfort.data.api.response.payment.nof

data class GetNOFTokenStatusResponse
    (
    val responseCode: Int,
    val message: String,
    val maskedCardNo: String,
    val bankName: String,
    val cardExpMonth: String,
    val cardExpYear: String
)
