/*
 * Holds a PayLah pre-auth reply with the same three fields as the status reply.
 */
package com.ralrivio.payment.data.remote.response.paylah

data class PayLahPreAuthResponse(
    val message: String,
    val responseCode: Int,
    val setupStatus: String
)
