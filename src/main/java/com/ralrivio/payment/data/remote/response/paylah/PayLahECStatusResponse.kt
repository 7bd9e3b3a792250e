/*
 * Holds a PayLah status reply: a message, a numeric response code and a setup status.
 */
package com.ralrivio.payment.data.remote.response.paylah

data class PayLahECStatusResponse(
    val message: String,
    val responseCode: Int,
    val setupStatus: String
)
