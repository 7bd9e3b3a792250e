package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Only images has a default; name, count and price must always be passed.
 */
@bg5(generateAdapter = true)
data class AddOnDetail(
    @xf5(name = "AddOnName") val name: String?,
    @xf5(name = "Quantity") val count: Int?,
    @xf5(name = "AddOnPrice") val price: Double?,
    @xf5(name = "Images") val images: List<ImageResponse>? = null
)
