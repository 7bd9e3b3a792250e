/*
 * Holds the value of the JSON key Images as a nullable string that defaults to null.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageResponse(
    @Json(name = "Images")
    val images: String? = null
)
