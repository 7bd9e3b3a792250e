/*
 * Service block of a charter request, holding one required string under the JSON key "Type".
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Service(
    @Json(name = "Type") val type: String
)
