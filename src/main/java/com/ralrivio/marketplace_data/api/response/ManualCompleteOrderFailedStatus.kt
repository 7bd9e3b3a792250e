package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass as jo3

/**
 * Both fields default to null, so an absent key keeps null.
 */
@jo3(generateAdapter = true)
data class ManualCompleteOrderFailedStatus(
    val success: Boolean? = null,
    val message: String? = null
)
