/*
 * Holds one booking add-on read from the JSON keys AddOnName, Quantity, AddOnPrice and Images,
 * with images defaulting to null.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AddOnDetail(
    @Json(name = "AddOnName") val name: String?,
    @Json(name = "Quantity") val count: Int?,
    @Json(name = "AddOnPrice") val price: Double?,
    @Json(name = "Images") val images: List<ImageResponse>? = null
)
