/*
 * Drop-off point wrapping one required Location under JSON key Location.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.location

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DropoffLocation(
    @Json(name = "Location") val location: Location
)
