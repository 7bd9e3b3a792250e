/*
 * Holds a fund reply with a code and message; the fare in cents arrives as text, not a number.
 */
package com.obsatix.comfort.data.api.response.payment.nof

data class GetNofFundResponse
    (
    val responseCode: Int,
    val message: String,
    val fareInCents: String
)
