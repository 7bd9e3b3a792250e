/*
 * Holds messaging credentials parsed by Moshi; the explicit @Json names keep the JSON keys fixed
 * even if the properties are renamed.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageTokenResponse(
    @Json(name = "channelName") val channelName: String?,
    @Json(name = "pubnubId") val pubnubId: String?,
    @Json(name = "authKey") val authKey: String?
)
