package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.Json

/** A store's coordinates. */
data class StoreLocation(
    @Json(name = "lat") val lat: Double? = null,
    @Json(name = "lng") val lng: Double? = null,
)
