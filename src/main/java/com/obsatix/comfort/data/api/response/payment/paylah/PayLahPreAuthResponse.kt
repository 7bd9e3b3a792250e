/*
 * Carries a message, integer response code and setup status as one immutable value.
 */
package com.obsatix.comfort.data.api.response.payment.paylah

data class PayLahPreAuthResponse(
    val message: String,
    val responseCode: Int,
    val setupStatus: String
)
