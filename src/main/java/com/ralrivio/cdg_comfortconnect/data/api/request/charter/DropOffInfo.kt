/*
 * Holds one required Location, serialized under the key Location.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DropOffInfo(
    @Json(name = "Location")
    val location: Location,
)
