package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * The adapter reads and writes this under the single required key "Type".
 */
@bg5(generateAdapter = true)
data class Service(
    @xf5(name = "Type") val type: String
)
