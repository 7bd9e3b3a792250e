/*
 * Holds an optional resultCode, null when the JSON omits it.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdyenResponse(
    val resultCode: String? = null,
)
