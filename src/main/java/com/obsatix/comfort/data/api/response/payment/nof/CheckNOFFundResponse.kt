/*
 * Holds a fund-check reply: an integer response code, plus message, host_rc and info text.
 */
package com.obsatix.comfort.data.api.response.payment.nof

data class CheckNOFFundResponse(
    val responseCode: Int,
    val message: String,
    val host_rc : String,
    val info : String
)
