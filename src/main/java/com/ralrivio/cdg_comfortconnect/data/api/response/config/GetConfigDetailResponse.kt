/*
 * Models a config detail reply. The Meta block is optional and the Response body must be present.
 * Moshi reads and writes it through GetConfigDetailResponseJsonAdapter.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.config

import com.ralrivio.cdg_comfortconnect.data.api.response.common.Meta
import com.ralrivio.cdg_comfortconnect.data.model.misc.config.ConfigDetailDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetConfigDetailResponse(
    @Json(name = "Meta")
    val meta: Meta?,
    @Json(name = "Response")
    val response: ConfigDetailDto
)
