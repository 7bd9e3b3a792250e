/*
 * Holds fund-reply fields. The JSON key host_rc maps to hostRC. When additionalFeeInCents is
 * absent, it defaults to an empty list rather than null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpNOFFundResponse(
    val responseCode: Int?,
    val message: String?,
    val fareInCents: String? = null,
    @Json(name = "host_rc") val hostRC: String? = null,
    val info: String? = null,
    val additionalFeeInCents: List<String>? = emptyList()
)
