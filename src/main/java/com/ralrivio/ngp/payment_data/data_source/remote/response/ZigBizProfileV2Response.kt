/*
 * Wraps a response message and the optional profile data; either one may be absent or null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZigBizProfileV2Response(
    @Json(name = "message")
    val message: String?,
    @Json(name = "data")
    val data: ZigBizProfileV2Data?,
)
