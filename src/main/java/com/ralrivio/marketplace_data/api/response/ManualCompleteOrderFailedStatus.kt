/*
 * Carries an optional success flag and message from JSON, both defaulting to null.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManualCompleteOrderFailedStatus(
    val success: Boolean? = null,
    val message: String? = null
)
