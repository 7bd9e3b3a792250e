/*
 * Top-level profile envelope: message may be absent, but data is non-null and required.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZigBizProfileResponse(
    @Json(name = "message") val message: String?,
    @Json(name = "data") val data: ZigBizProfileV1Data
)
