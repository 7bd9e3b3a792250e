/*
 * Moshi-decoded payment error carrying a nullable response code and message.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentError (
    val responseCode: Int?,
    val message: String?
)
