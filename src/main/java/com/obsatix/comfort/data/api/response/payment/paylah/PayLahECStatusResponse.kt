/*
 * Carries a reply's message, integer response code and setup status text.
 */
package com.obsatix.comfort.data.api.response.payment.paylah

data class PayLahECStatusResponse(
    val message: String,
    val responseCode: Int,
    val setupStatus: String
)
