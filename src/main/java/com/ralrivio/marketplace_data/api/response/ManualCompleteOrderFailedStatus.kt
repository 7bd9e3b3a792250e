package com.ralrivio.marketplace_data.api.response

import unnamed.jo3

/**
 * Both fields default to null, so an absent key keeps null.
 */
@jo3(generateAdapter = true)
data class ManualCompleteOrderFailedStatus(
    val success: Boolean? = null,
    val message: String? = null
)
