package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import unnamed.bg5
import unnamed.xf5

/**
 * The adapter reads and writes this under the single required key "Type".
 */
@bg5(generateAdapter = true)
data class Service(
    @xf5(name = "Type") val type: String
)
