/*
 * Holds a registration reply: an integer response code, a message, and the masked card, bank and
 * expiry fields, all as strings.
 */
package com.obsatix.comfort.data.api.response.payment.nof

data class RegisterNofResponse(
    val responseCode: Int,
    val message: String,
    val maskedCardNo : String,
    val bankName : String,
    val cardExpMonth : String,
    val cardExpYear : String
)
